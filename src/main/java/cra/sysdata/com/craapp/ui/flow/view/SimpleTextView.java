package cra.sysdata.com.craapp.ui.flow.view;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleTextView extends SDFTextView {

    public SimpleTextView(Context context) {
        this(context, null);
    }

    public SimpleTextView(Context context, AttributeSet attrs) {
        // Passes the theme's textViewStyle to the three-argument SDFTextView constructor, which applies the same
        // font, shadow and styled text as the two-argument one.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SimpleTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);
    }

    /**
     * A String overload that always uses BufferType.NORMAL.
     */
    public void setText(String text) {
        setText(text, BufferType.NORMAL);
    }


}
