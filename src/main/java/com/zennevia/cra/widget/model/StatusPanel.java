/*
 * Observable panel state with a count, title, subtitle and selected and visible flags, built
 * through a Builder and a private constructor that sends each value through its setter. The two
 * flags are ObservableField<Boolean> rather than ObservableBoolean, so they hold boxed values that
 * can be null before a set call.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class StatusPanel {
    public final ObservableInt count = new ObservableInt();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    /**
     * Starts null, but the constructor always calls setSelected, so after build() it holds false
     * unless the Builder set true.
     */
    public final ObservableField<Boolean> selected = new ObservableField<>();
    /**
     * The initial TRUE matches the Builder default, so a panel is visible unless the Builder says
     * otherwise; setVisible boxes the boolean before storing it.
     */
    public final ObservableField<Boolean> visible = new ObservableField<>(Boolean.TRUE);

    public void setCount(int value) {
        count.set(value);
    }

    public void setSubtitle(String value) {
        subtitle.set(value);
    }

    public void setTitle(String value) {
        title.set(value);
    }

    public void setVisible(boolean value) {
        visible.set(value);
    }

    public void setSelected(boolean value) {
        selected.set(value);
    }

    /**
     * Each setter writes only its own field, so the call order does not change the built state.
     */
    private StatusPanel(Builder builder) {
        this.setCount(builder.count);
        this.setTitle(builder.title);
        this.setSubtitle(builder.subtitle);
        this.setSelected(builder.selected);
        this.setVisible(builder.visible);
    }


    public static final class Builder {
        private int count;
        private String title;
        private String subtitle;
        private boolean selected;
        private boolean visible = true;

        public StatusPanel build() {
            return new StatusPanel(this);
        }

        public Builder setCount(int val) {
            count = val;
            return this;
        }

        public Builder setSubtitle(String val) {
            subtitle = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setVisible(boolean val) {
            visible = val;
            return this;
        }

        public Builder setSelected(boolean val) {
            selected = val;
            return this;
        }
    }
}
