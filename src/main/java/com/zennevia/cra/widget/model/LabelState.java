/*
 * Holds observable texts, a radius and enabled and loading flags for a label widget. Builder.build
 * passes the Builder to the constructor, which copies each value through its public setter, and
 * the same setters later update single values and notify bound views. The two flags are
 * independent: setLoading does not touch enabled, and setEnabled does not touch loading.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class LabelState {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> caption = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    /**
     * Any int, including negatives; 0 unless withRadius or setRadius supplies a value.
     */
    public final ObservableInt radius = new ObservableInt();
    public final ObservableBoolean enabled = new ObservableBoolean();
    public final ObservableBoolean loading = new ObservableBoolean();

    /**
     * Package-private and called from Builder.build. enabled always comes out false here, because
     * the Builder field starts false and no with-method writes it; setEnabled changes it
     * afterwards.
     */
    LabelState(Builder builder) {
        setTitle(builder.title);
        setCaption(builder.caption);
        setDescription(builder.description);
        setRadius(builder.radius);
        setEnabled(builder.enabled);
        setLoading(builder.loading);
    }

    public void setDescription(String description) {
        this.description.set(description);
    }

    public void setRadius(int radius) {
        this.radius.set(radius);
    }

    public void setCaption(String caption) {
        this.caption.set(caption);
    }

    public void setLoading(boolean loading) {
        this.loading.set(loading);
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    public void setTitle(String title) {
        this.title.set(title);
    }

    public static final class Builder {
        private String title;
        private String caption;
        private String description;
        private int radius;
        private boolean enabled = false;
        /**
         * False unless withLoading(true) is called before build.
         */
        private boolean loading = false;

        public LabelState build() {
            return new LabelState(this);
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder withCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder withLoading(boolean loading) {
            this.loading = loading;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
