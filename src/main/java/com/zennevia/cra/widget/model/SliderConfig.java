/*
 * Observable slider settings (title, progress, maximum progress and footer), created through a
 * Builder and a private constructor that pushes each value through the matching setter. The
 * setters store values exactly as given: setProgress(150) with maxProgress 100 stores 150, and
 * neither field is checked against the other. Unset Builder values give null strings and 0.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class SliderConfig {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableInt progress = new ObservableInt();
    public final ObservableInt maxProgress = new ObservableInt();
    public final ObservableField<String> footer = new ObservableField<>();

    public void setTitle(String value) {
        title.set(value);
    }

    public void setProgress(int value) {
        progress.set(value);
    }

    public void setMaxProgress(int value) {
        maxProgress.set(value);
    }

    public void setFooter(String value) {
        footer.set(value);
    }

    /**
     * No setter reads another field, so setting progress before maxProgress has no effect on
     * either stored value.
     */
    private SliderConfig(Builder builder) {
        this.setTitle(builder.title);
        this.setProgress(builder.progress);
        this.setMaxProgress(builder.maxProgress);
        this.setFooter(builder.footer);
    }


    public static final class Builder {
        private String title;
        private int progress;
        private int maxProgress;
        private String footer;

        public SliderConfig build() {
            return new SliderConfig(this);
        }

        public Builder setProgress(int val) {
            progress = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setMaxProgress(int val) {
            maxProgress = val;
            return this;
        }

        public Builder setFooter(String val) {
            footer = val;
            return this;
        }
    }
}
