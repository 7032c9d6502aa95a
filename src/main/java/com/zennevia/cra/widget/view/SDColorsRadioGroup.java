/*
 * Shows five color swatches as radio buttons, each paired with an image view holding a circle
 * tinted by getColorForIndex, and reports the chosen index to an OnColorSelectedListener. The
 * selection lives in selectedColor. setSelectedColor checks the matching button and notifies the
 * listener with that field, so callers assign the field first. onCheckedChanged sends a user tap
 * down the same path. setAvailableColors sets the selection, then redraws each swatch as enabled
 * or crossed out.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.zennevia.cra.widget.ColorIds;
import com.zennevia.cra.widget.DrawableIds;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.WidgetViewIds;

import java.util.List;

public class SDColorsRadioGroup extends RadioGroup implements CompoundButton.OnCheckedChangeListener {

    /**
     * These are the indices walked by setAvailableColors. -1 matches no case in setColorEnabled,
     * so it changes nothing, while 0 to 4 each map to one button and one circle.
     */
    private static final int[] COLOR_INDICES = {
            -1,
            0,
            1,
            2,
            3,
            4
    };

    private Context context;

    private RadioButton orangeButton;
    private RadioButton magentaButton;
    private RadioButton cyanButton;
    private RadioButton greenButton;
    private RadioButton purpleButton;

    private ImageView orangeCircle;
    private ImageView magentaCircle;
    private ImageView cyanCircle;
    private ImageView greenCircle;
    private ImageView purpleCircle;

    private OnColorSelectedListener listener;
    /**
     * Holds the last selected index and stays 0 until a selection is made; setSelectedColor
     * reports this field rather than its argument.
     */
    private int selectedColor;

    public SDColorsRadioGroup(Context context) {
        super(context);

        initView(context);
    }

    public SDColorsRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public interface OnColorSelectedListener {

        /**
         * Receives the selected index, 0 to 4, not a color value; getColorForIndex turns it into a
         * color.
         */
        void onColorSelected(int colorId);
    }

    /**
     * Maps an index to a resolved color int: 0 blue, 1 green, 2 red, 3 black, 4 light blue. Any
     * other index, including -1, falls through to white.
     */
    public static int getColorForIndex(final Context context, final int colorId) {
        switch (colorId) {
            case 0:
                return ContextCompat.getColor(context, ColorIds.collar_color_blue);

            case 1:
                return ContextCompat.getColor(context, ColorIds.collar_color_green);

            case 2:
                return ContextCompat.getColor(context, ColorIds.collar_color_red);

            case 3:
                return ContextCompat.getColor(context, ColorIds.collar_color_black);

            case 4:
                return ContextCompat.getColor(context, ColorIds.collar_color_light_blue);
        }
        return ContextCompat.getColor(context, android.R.color.white);
    }

    /**
     * Layer 0 is the white circle tinted with the index's color. A disabled swatch gets a second
     * layer, the cancel icon, inset on every side so it sits inside the circle. The array has two
     * slots only when disabled, so layer 1 is set and inset only then.
     */
    private LayerDrawable buildIndicatorDrawable(int colorIndex, boolean isEnabled) {
        Drawable circle = ContextCompat.getDrawable(context, DrawableIds.shape_circle_background_white);
        if (circle != null) {
            final int color = getColorForIndex(getContext(), colorIndex);
            // SRC_ATOP keeps the circle's shape and alpha while replacing its color;
            // BlendModeColorFilter exists from API 29, so older versions use the PorterDuff
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                circle.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
            } else {
                circle.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
        Drawable cancel = ContextCompat.getDrawable(context, DrawableIds.ic_cancel_white);

        Drawable[] layers = new Drawable[!isEnabled ? 2 : 1];
        layers[0] = circle;
        if (!isEnabled)
            layers[1] = cancel;

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        if (!isEnabled) {
            // Converts 5dp to pixels using the screen density, for example 15px at density 3.
            int inset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            layerDrawable.setLayerInset(1, inset, inset, inset, inset);
        }

        return layerDrawable;
    }

    /**
     * Inflation comes first so findViewById can find the buttons and circles; listeners are
     * attached only after every button reference is set.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.layout_collar_colors_radiogroup, this, true);

        this.setOrientation(HORIZONTAL);
        orangeButton = (RadioButton) findViewById(WidgetViewIds.orange);
        magentaButton = (RadioButton) findViewById(WidgetViewIds.magenta);
        cyanButton = (RadioButton) findViewById(WidgetViewIds.cyan);
        greenButton = (RadioButton) findViewById(WidgetViewIds.green);
        purpleButton = (RadioButton) findViewById(WidgetViewIds.purple);

        orangeCircle = (ImageView) findViewById(WidgetViewIds.circle_orange);
        magentaCircle = (ImageView) findViewById(WidgetViewIds.circle_magenta);
        cyanCircle = (ImageView) findViewById(WidgetViewIds.circle_cyan);
        greenCircle = (ImageView) findViewById(WidgetViewIds.circle_green);
        purpleCircle = (ImageView) findViewById(WidgetViewIds.circle_purple);

        orangeButton.setOnCheckedChangeListener(this);
        magentaButton.setOnCheckedChangeListener(this);
        cyanButton.setOnCheckedChangeListener(this);
        greenButton.setOnCheckedChangeListener(this);
        purpleButton.setOnCheckedChangeListener(this);
    }

    /**
     * Indices outside 0 to 4 leave both references null, so nothing happens. A disabled button is
     * also ignored by onCheckedChanged even when checked.
     */
    public void setColorEnabled(int colorIndex, boolean isEnabled) {
        RadioButton button = null;
        ImageView circle = null;
        switch (colorIndex) {
            case 0:
                button = orangeButton;
                circle = orangeCircle;
                break;

            case 1:
                button = magentaButton;
                circle = magentaCircle;
                break;

            case 2:
                button = cyanButton;
                circle = cyanCircle;
                break;

            case 3:
                button = greenButton;
                circle = greenCircle;
                break;

            case 4:
                button = purpleButton;
                circle = purpleCircle;
                break;
        }

        if (button != null && circle != null) {
            circle.setImageDrawable(buildIndicatorDrawable(colorIndex, isEnabled));
            button.setEnabled(isEnabled);
        }
    }

    /**
     * A swatch is enabled only when availableColors is null or does not contain its index, so
     * listed indices are crossed out. Example: colorId 2 with list [1, 3] checks index 2, disables
     * 1 and 3, and enables 0, 2 and 4. Selection runs before enabled states change, so
     * onCheckedChanged sees each button's earlier state.
     */
    public void setAvailableColors(int colorId, List<Integer> availableColors) {
        selectedColor = colorId;
        setSelectedColor(colorId);
        for (int id : COLOR_INDICES) {
            boolean isEnabled = availableColors == null || !availableColors.contains(id);
            setColorEnabled(id, isEnabled);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecks, which setSelectedColor causes on the other buttons, are ignored, as are checks
        // of disabled buttons. An id matching no button falls back to index 0.
        if (isChecked && buttonView.isEnabled()) {
            int colorId = 0;

            if (buttonView.getId() == orangeButton.getId()) {
                colorId = 0;
            } else if (buttonView.getId() == magentaButton.getId()) {
                colorId = 1;
            } else if (buttonView.getId() == cyanButton.getId()) {
                colorId = 2;
            } else if (buttonView.getId() == greenButton.getId()) {
                colorId = 3;
            } else if (buttonView.getId() == purpleButton.getId()) {
                colorId = 4;
            }

            selectedColor = colorId;
            setSelectedColor(colorId);
        }
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Checking a button that was unchecked fires onCheckedChanged, which calls back here with the
     * same index. The inner call finds the states already set, so recursion stops after one level,
     * and the listener can be notified by both calls.
     */
    public void setSelectedColor(int colorId) {
        cyanButton.setChecked(colorId == 2);
        greenButton.setChecked(colorId == 3);
        magentaButton.setChecked(colorId == 1);
        orangeButton.setChecked(colorId == 0);
        purpleButton.setChecked(colorId == 4);

        if (listener != null) listener.onColorSelected(selectedColor);
    }
}
