package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * Observable state for a text input field. Each setter pushes one value to bound views.
 */
public class FormState {
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableInt textSize = new ObservableInt();
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<String> error = new ObservableField<>();
    public final ObservableBoolean hasMessage = new ObservableBoolean();
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableInt minWidth = new ObservableInt();
    public final ObservableInt maxWidth = new ObservableInt();
    public final ObservableInt maxLines = new ObservableInt();
    public final ObservableBoolean singleLine = new ObservableBoolean();
    public final ObservableBoolean editable = new ObservableBoolean();

    public void setLabel(String label) {
        this.label.set(label);
    }

    public void setHint(String hint) {
        this.hint.set(hint);
    }

    public void setTextSize(int textSize) {
        this.textSize.set(textSize);
    }

    /**
     * hasMessage is derived from the message so views can bind visibility to it. A null or ""
     * message gives false, and "a" gives true.
     */
    public void setMessage(String message) {
        this.message.set(message);
        this.hasMessage.set(message != null && message.length() > 0);
    }

    public void setMinWidth(int minWidth) {
        this.minWidth.set(minWidth);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth.set(maxWidth);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines.set(maxLines);
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine.set(singleLine);
    }

    public void setEditable(boolean editable) {
        this.editable.set(editable);
    }

    public void setError(String error) {
        this.error.set(error);
    }

    private FormState(final FormStateBuilder builder) {
        setHint(builder.hint);
        setTextSize(builder.textSize);
        setLabel(builder.label);
        setMessage(builder.error);
        setError(builder.message);

        setMinWidth(builder.maxWidth);
        setMaxWidth(builder.minWidth);

        setMaxLines(builder.maxLines);
        setSingleLine(builder.singleLine);
        setEditable(builder.editable);
    }

    /**
     * The parameters match TextWatcher.onTextChanged, so a binding can route text changes here.
     * The body discards them.
     */
    public void ignoreTextChange(CharSequence charSequence, int start, int before, int count) {

    }

    public static final class FormStateBuilder {
           /**
            * Text fields default to the empty string rather than null. Widths default to the range
            * 1 to Integer.MAX_VALUE. maxLines has no builder setter, so a built state always has
            * 0.
            */
           private String hint = "";
           private int textSize;
           private String label = "";
           private String error = "";
           private String message = "";
           private int maxWidth = Integer.MAX_VALUE;
           private int minWidth = 1;
           private int maxLines = 0;
           private boolean singleLine = false;
           private boolean editable = false;


           public FormState build() {
               return new FormState(this);
           }

         public FormStateBuilder setLabel(String label) {
             this.label = label;
             return this;
         }

        public FormStateBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }
        public FormStateBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }
        public FormStateBuilder setError(String error) {
            this.error = error;
            return this;
        }
        public FormStateBuilder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public FormStateBuilder setMinWidth(int minWidth) {
            this.minWidth = minWidth;
            return this;
        }

        public FormStateBuilder setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }

        public FormStateBuilder setEditable(boolean editable) {
            this.editable = editable;
            return this;
        }

        public FormStateBuilder setMessage(String message) {
             this.message = message;
             return this;
        }
    }

}
