/*
 * Button that applies the font from index 4 of the fontable attribute set, the text shadow and the
 * styled text in both constructors that take attributes. Font loading is skipped in the layout
 * editor; the shadow and styled text are applied there too. The one-argument constructor calls the
 * two-argument one with null attributes.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.zennevia.cra.widget.StyleableIds;

import cra.sysdata.com.craapp.utils.TypefaceUtils;

public class SDFButton extends Button {
    public SDFButton(Context context) {
        this(context, null);
    }

    public SDFButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            TypefaceUtils.applyFontFromAttributes(this, context, attrs, StyleableIds.FontableView, 4);
        }
        TypefaceUtils.applyTextShadow(this, context, attrs);
        TypefaceUtils.applyStyledText(this, context);
    }

    /**
     * Subclasses that pass a theme style attribute, such as RoundButton, come through this
     * constructor.
     */
    public SDFButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            TypefaceUtils.applyFontFromAttributes(this, context, attrs, StyleableIds.FontableView, 4);
        }
        TypefaceUtils.applyTextShadow(this, context, attrs);
        TypefaceUtils.applyStyledText(this, context);
    }
}
