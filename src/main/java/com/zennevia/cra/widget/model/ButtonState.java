/*
 * Holds the observable display and interaction values of a button-like widget, for data-binding
 * layouts to read and watch. A caller fills a Builder through chained with-methods, and build
 * passes that Builder to the constructor, which copies each Builder value into its matching
 * observable field through a setter. Values left unset in the Builder arrive as null, 0 or false.
 * After construction, the public setters or set on the public observable fields change single
 * values and notify bound observers, while the presenter is a plain reference whose changes notify
 * no one.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class ButtonState {
    /**
     * Each observable starts at null, 0 or false and receives its first real value when the
     * constructor copies it in from the Builder; the field objects are final, so bindings made to
     * them stay valid while their values change.
     */
    public final ObservableField<String> color = new ObservableField<>();
    public final ObservableField<String> username = new ObservableField<>();
    /**
     * viewId and iconRes are plain ints passed through unchanged, with no check on their range.
     */
    public final ObservableInt viewId = new ObservableInt();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> caption = new ObservableField<>();
    /**
     * clickable, enabled, focusable, pressed, selected, checked, expanded, visible and configuring
     * are separate flags; no setter here changes one when another changes.
     */
    public final ObservableBoolean clickable = new ObservableBoolean();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableBoolean checked = new ObservableBoolean();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableInt iconRes = new ObservableInt();
    public final ObservableBoolean visible = new ObservableBoolean();
    public final ObservableBoolean expanded = new ObservableBoolean();
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableField<String> actionTitle = new ObservableField<>();
    public final ObservableField<String> tooltip = new ObservableField<>();
    /**
     * Independent of iconRes: setting one of the two leaves the other as it was.
     */
    public final ObservableField<String> icon = new ObservableField<>();
    public final ObservableBoolean enabled = new ObservableBoolean();
    public final ObservableField<String> actionText = new ObservableField<>();
    public final ObservableBoolean configuring = new ObservableBoolean();
    public final ObservableBoolean focusable = new ObservableBoolean();
    public final ObservableField<String> background = new ObservableField<>();
    public final ObservableField<String> footer = new ObservableField<>();
    public final ObservableField<String> headline = new ObservableField<>();
    public final ObservableBoolean pressed = new ObservableBoolean();
    public ObservableField<String> placeholder = new ObservableField<>();
    public final ObservableBoolean selected = new ObservableBoolean();
    public ObservableField<String> message = new ObservableField<>();
    public final ObservableField<String> label = new ObservableField<>();
    /**
     * Not observable, so replacing it through setPresenter does not notify bound views; null
     * unless withPresenter or setPresenter supplied one.
     */
    private StatusViewModel presenter;

    /**
     * Package-private, so instances come from Builder.build or from code in this package. Every
     * setter call copies one Builder value and none reads another field, so the order of the calls
     * does not matter; a field whose setter call is dropped from this list would keep its default
     * even when the Builder holds a value.
     */
    ButtonState(Builder builder) {
        setTitle(builder.title);
        setSubtitle(builder.subtitle);
        setCaption(builder.caption);
        setVisible(builder.visible);
        setEnabled(builder.enabled);
        setHint(builder.hint);
        setPresenter(builder.presenter);
        setSelected(builder.selected);
        setConfiguring(builder.configuring);
        setLabel(builder.label);
        setIcon(builder.icon);
        setClickable(builder.clickable);
        setPressed(builder.pressed);
        setFocusable(builder.focusable);
        setHeadline(builder.headline);
        setFooter(builder.footer);
        setUsername(builder.username);
        setPassword(builder.password);
        setTooltip(builder.tooltip);
        setColor(builder.color);
        setBackground(builder.background);
        setViewId(builder.viewId);
        setActionTitle(builder.actionTitle);
        setActionText(builder.actionText);
        setIconRes(builder.iconRes);
        setPlaceholder(builder.placeholder);
        setMessage(builder.message);
        setChecked(builder.checked);
        setExpanded(builder.expanded);
    }

    public void setLabel(String value) {
        this.label.set(value);
    }

    public void setHeadline(String headline) {
        this.headline.set(headline);
    }

    public void setFooter(String footer) {
        this.footer.set(footer);
    }

    /**
     * Private, like setColor, setActionText, setTooltip, setExpanded, setMessage, setActionTitle
     * and setPlaceholder, so after construction these eight values change only through set on
     * their public fields.
     */
    private void setChecked(boolean checked) {
        this.checked.set(checked);
    }

    /**
     * Changes only clickable; enabled, focusable and pressed keep their values.
     */
    public void setClickable(boolean clickable) {
        this.clickable.set(clickable);
    }

    private void setColor(String color) {
        this.color.set(color);
    }

    public void setIcon(String icon) {
        this.icon.set(icon);
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    public void setUsername(String username) {
        this.username.set(username);
    }

    public void setViewId(int viewId) {
        this.viewId.set(viewId);
    }

    /**
     * Stores the string as given in a public observable, where any bound view or listener can read
     * it.
     */
    public void setPassword(String password) {
        this.password.set(password);
    }

    private void setActionText(String actionText) {
        this.actionText.set(actionText);
    }

    public void setBackground(String background) {
        this.background.set(background);
    }

    private void setTooltip(String tooltip) {
        this.tooltip.set(tooltip);
    }

    /**
     * Replaces the stored reference only; null is accepted, after which getPresenter returns null.
     */
    public void setPresenter(StatusViewModel presenter) {
        this.presenter = presenter;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
    }

    private void setExpanded(boolean expanded) {
        this.expanded.set(expanded);
    }

    public void setHint(String hint) {
        this.hint.set(hint);
    }

    public void setCaption(String caption) {
        this.caption.set(caption);
    }

    public void setFocusable(boolean focusable) {
        this.focusable.set(focusable);
    }

    private void setMessage(String message) {
        this.message.set(message);
    }

    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    public void setIconRes(int iconRes) {
        this.iconRes.set(iconRes);
    }

    public void setVisible(boolean visible) {
        this.visible.set(visible);
    }

    /**
     * Like the other public setters, callable at any time after build to update a single value.
     */
    public void setTitle(String title) {
        this.title.set(title);
    }

    public void setConfiguring(boolean configuring) {
        this.configuring.set(configuring);
    }

    private void setActionTitle(String actionTitle) {
        this.actionTitle.set(actionTitle);
    }

    public void setPressed(boolean pressed) {
        this.pressed.set(pressed);
    }

    /**
     * Returns whichever reference the Builder or a later setPresenter stored, or null if neither
     * did.
     */
    public StatusViewModel getPresenter() {
        return presenter;
    }

    private void setPlaceholder(String placeholder) {
        this.placeholder.set(placeholder);
    }

    /**
     * Collects values in plain fields that start at null, 0 or false; each with-method overwrites
     * one field and returns this, so chained calls work and a repeated call keeps only the last
     * value.
     */
    public static final class Builder {
        private String username;
        private int viewId;
        private String caption;
        private String headline;
        private boolean visible;
        private String footer;
        private boolean clickable;
        private String subtitle;
        private String password;
        private boolean checked;
        private String title;
        private boolean expanded;
        private boolean enabled;
        private boolean selected;
        private String icon;
        private String label;
        /**
         * Held by reference, so every ButtonState built from this Builder shares the same
         * presenter object.
         */
        private StatusViewModel presenter;
        private int iconRes;
        private String tooltip;
        private String color;
        private String hint;
        private boolean focusable;
        private String background;
        private boolean pressed;
        private String placeholder;
        private String message;
        private boolean configuring;
        private String actionText;
        private String actionTitle;

        /**
         * Creates a new ButtonState from the current values on each call; the Builder stays
         * usable, so later with-calls affect only states built afterwards.
         */
        public ButtonState build() {
            return new ButtonState(this);
        }

        public Builder withActionText(String actionText) {
            this.actionText = actionText;
            return this;
        }

        public Builder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder withPlaceholder(String placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder withBackground(String background) {
            this.background = background;
            return this;
        }

        public Builder withHeadline(String headline) {
            this.headline = headline;
            return this;
        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder withConfiguring(boolean configuring) {
            this.configuring = configuring;
            return this;
        }

        public Builder withPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder withChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder withUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder withSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder withPressed(boolean pressed) {
            this.pressed = pressed;
            return this;
        }

        /**
         * Takes a resource int, separate from the String passed to withIcon; both may be set and
         * are stored independently.
         */
        public Builder withIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder withTooltip(String tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Builder withActionTitle(String actionTitle) {
            this.actionTitle = actionTitle;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public Builder withVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder withViewId(int viewId) {
            this.viewId = viewId;
            return this;
        }

        public Builder withCaption(String caption) {
            this.caption = caption;
            return this;
        }

        /**
         * Accepts null, which leaves the built state without a presenter.
         */
        public Builder withPresenter(StatusViewModel presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder withClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public Builder withColor(String color) {
            this.color = color;
            return this;
        }

        public Builder withFooter(String footer) {
            this.footer = footer;
            return this;
        }

        public Builder withHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder withIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder withFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }
    }
}
