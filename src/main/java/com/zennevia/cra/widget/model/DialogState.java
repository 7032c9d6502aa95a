/*
 * Holds observable texts, flags and dimensions that describe a dialog, for data-binding layouts to
 * read and watch. The Builder collects values through chained with-methods and build passes it to
 * the constructor, which copies each of the sixteen Builder values into its observable through a
 * setter. Five of those setters are private, so footer, helper, hint, tagLabel and note change
 * after construction only through set on their public fields. The public setters update single
 * values and notify bound observers.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class DialogState {
    public final ObservableField<String> iconName = new ObservableField<>();
    public final ObservableBoolean dismissible = new ObservableBoolean();
    public final ObservableField<String> helper = new ObservableField<>();
    public final ObservableField<String> actionLabel = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean();
    public final ObservableField<String> tag = new ObservableField<>();
    /**
     * Every text field is null unless its with-method was called before build.
     */
    public final ObservableField<String> caption = new ObservableField<>();
    public ObservableField<String> note = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> tagLabel = new ObservableField<>();
    /**
     * Starts at -1 after a build without withHeight, while width starts at 0; the value is passed
     * through unchanged.
     */
    public final ObservableInt height = new ObservableInt();
    public final ObservableInt gravity = new ObservableInt();
    public final ObservableField<String> footer = new ObservableField<>();
    public final ObservableInt width = new ObservableInt();

    /**
     * Package-private and called from Builder.build; each setter call copies one value and none
     * reads another field, so their order does not matter.
     */
    DialogState(Builder builder) {
        setTitle(builder.title);
        setVisible(builder.visible);
        setSubtitle(builder.subtitle);
        setCaption(builder.caption);
        setActionLabel(builder.actionLabel);
        setWidth(builder.width);
        setHeight(builder.height);
        setIconName(builder.iconName);
        setDismissible(builder.dismissible);
        setTag(builder.tag);
        setGravity(builder.gravity);
        setFooter(builder.footer);
        setTagLabel(builder.tagLabel);
        setHint(builder.hint);
        setHelper(builder.helper);
        setNote(builder.note);

    }

    /**
     * Private, as are setHelper, setHint, setTagLabel and setNote, so only the constructor calls
     * them.
     */
    private void setFooter(String footer) {
        this.footer.set(footer);
    }

    private void setHelper(String helper) {
        this.helper.set(helper);
    }

    private void setHint(String hint) {
        this.hint.set(hint);
    }

    private void setTagLabel(String tagLabel) {
        this.tagLabel.set(tagLabel);
    }

    private void setNote(String note) {
        this.note.set(note);
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel.set(actionLabel);
    }

    /**
     * Takes the flag under the name showing and stores it into visible.
     */
    public void setVisible(boolean showing) {
        this.visible.set(showing);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
    }

    public void setTag(String tag) {
        this.tag.set(tag);
    }

    /**
     * gravity is 0 after every build, so this public setter is how it gets any other value.
     */
    public void setGravity(int gravity) {
        this.gravity.set(gravity);
    }

    public void setWidth(int width) {
        this.width.set(width);
    }

    public void setHeight(int height) {
        this.height.set(height);
    }

    public void setIconName(String iconName) {
        this.iconName.set(iconName);
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible.set(dismissible);
    }

    public void setCaption(String caption) {
        this.caption.set(caption);
    }

    public void setTitle(String title) {
        this.title.set(title);
    }

    /**
     * Each with-method overwrites one field and returns this, so calls chain and a repeated call
     * keeps the last value.
     */
    public static final class Builder {
        private String title;
        private boolean visible;
        private String subtitle;
        private String caption;
        private String actionLabel;
        private int width;
        /**
         * -1 by default, unlike width, which defaults to 0; withHeight replaces it with any int.
         */
        private int height = -1;
        private String iconName;
        private boolean dismissible;
        private String tag;
        /**
         * None of the with-methods writes this field, so build always passes 0 to setGravity.
         */
        private int gravity;
        private String footer;
        private String tagLabel;
        private String hint;
        private String helper;
        private String note;

        public Builder withIconName(String iconName) {
            this.iconName = iconName;
            return this;
        }

        public Builder withTagLabel(String tagLabel) {
            this.tagLabel = tagLabel;
            return this;
        }

        public Builder withDismissible(boolean dismissible) {
            this.dismissible = dismissible;
            return this;
        }

        public Builder withCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withNote(String note) {
            this.note = note;
            return this;
        }

        /**
         * Creates a new DialogState on each call, leaving the Builder reusable.
         */
        public DialogState build() {
            return new DialogState(this);
        }

        public Builder withActionLabel(String actionLabel) {
            this.actionLabel = actionLabel;
            return this;
        }

        public Builder withVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder withFooter(String footer) {
            this.footer = footer;
            return this;
        }

        public Builder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder withHelper(String helper) {
            this.helper = helper;
            return this;
        }

        public Builder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder withWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * Accepts any int, including -1 or other negatives, without checks.
         */
        public Builder withHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder withHint(String hint) {
            this.hint = hint;
            return this;
        }
    }
}
