/*
 * Observable form field settings for data binding: title, hint, error and helper text, label and
 * suffix, plus width, height and columns. The private constructor pushes every Builder value
 * through the matching setter, so construction and later updates take the same path, and views
 * bound to the public fields see each later set call. Builder fields left unset before build()
 * give null strings and 0 numbers; for example, a Builder with only setTitle("Name") gives a null
 * hint and a width of 0.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class FormConfig {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableField<String> errorText = new ObservableField<>();
    public final ObservableField<String> helperText = new ObservableField<>();
    /**
     * width, height and columns are stored as plain ints with no unit conversion or range check
     * here.
     */
    public final ObservableInt width = new ObservableInt();
    public final ObservableInt height = new ObservableInt();
    public final ObservableInt columns = new ObservableInt();
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<String> suffix = new ObservableField<>();

    public void setColumns(int value) {
        columns.set(value);
    }

    public void setLabel(String value) {
        label.set(value);
    }

    public void setSuffix(String value) {
        suffix.set(value);
    }

    public void setHeight(int value) {
        height.set(value);
    }

    public void setTitle(String value) {
        title.set(value);
    }

    public void setHelperText(String value) {
        helperText.set(value);
    }

    public void setWidth(int value) {
        width.set(value);
    }

    public void setErrorText(String value) {
        errorText.set(value);
    }

    public void setHint(String value) {
        hint.set(value);
    }

    /**
     * All nine values are copied; no setter reads another field, so the order of calls has no
     * effect.
     */
    private FormConfig(Builder builder) {
        this.setTitle(builder.title);
        this.setHint(builder.hint);
        this.setErrorText(builder.errorText);
        this.setHelperText(builder.helperText);
        this.setWidth(builder.width);
        this.setHeight(builder.height);
        this.setColumns(builder.columns);
        this.setLabel(builder.label);
        this.setSuffix(builder.suffix);
    }

    /**
     * Builder fields are package-private, so code in this package can read them directly as well
     * as through build(). Each setter returns the same Builder for chaining, and build() can be
     * called again for another independent FormConfig.
     */
    public static final class Builder {
        String title;
        String hint;
        String errorText;
        String helperText;
        int width;
        int height;
        int columns;
        String label;
        String suffix;

        public FormConfig build() {
            return new FormConfig(this);
        }

        public Builder setColumns(int val) {
            columns = val;
            return this;
        }

        public Builder setLabel(String val) {
            label = val;
            return this;
        }

        public Builder setSuffix(String val) {
            suffix = val;
            return this;
        }

        public Builder setHeight(int val) {
            height = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setHelperText(String val) {
            helperText = val;
            return this;
        }

        public Builder setWidth(int val) {
            width = val;
            return this;
        }

        public Builder setErrorText(String val) {
            errorText = val;
            return this;
        }

        public Builder setHint(String val) {
            hint = val;
            return this;
        }
    }
}
