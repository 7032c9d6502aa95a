package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.kingfisher.easyviewindicator.AnyViewIndicator;
import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDCollarColorWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

/**
 * Base binding for the pet collar layout. It keeps 17 of the views its constructor receives as
 * public final fields.
 */
public abstract class PetCollarBinding extends ViewDataBinding {

    public final SDButtonWidget buttonFirst;
    public final SDButtonWidget buttonSecond;
    public final TextView caption;
    public final ImageButton collarBack;
    public final SDCollarColorWidget collarColorPicker;
    public final TextView collarLabelFirst;
    public final TextView collarLabelSecond;
    /**
     * All three minus views are stored, but only the first plus view.
     */
    public final ImageView collarMinusFirst;
    public final ImageView collarMinusSecond;
    public final ImageView collarMinusThird;
    public final ImageView collarPlusFirst;
    /**
     * collarUnitSecond is stored. collarUnitFirst, collarUnitThird and collarUnitSecond3 are
     * received but not kept.
     */
    public final TextView collarUnitSecond;
    public final SDEditTextErrorWidget collarValueFirst;
    public final SDEditTextErrorWidget collarValueSecond;
    public final ImageView header;
    public final AnyViewIndicator pageIndicator;
    public final ScrollView scroll;

  /**
   * buttonsBottom, the guidelines, the three line views, collarTitle, captionText, caption3, the
   * containers and collarBottom are taken but not stored.
   */
  protected PetCollarBinding(Object _bindingComponent, View _root, int localFieldCount
  , ConstraintLayout buttonsBottom, AnyViewIndicator pageIndicator, SDCollarColorWidget collarColorPicker, Guideline collarColorPickerEnd, Guideline collarColorPickerStart, TextView collarLabelFirst, TextView collarLabelSecond, TextView collarLabelThird, TextView caption, TextView captionText, TextView collarTitle, ImageView header, RelativeLayout collarBottom, SDButtonWidget buttonFirst, SDButtonWidget buttonSecond, SDEditTextErrorWidget collarValueFirst, TextView collarUnitSecond, TextView collarColorPickerContainer, ImageButton collarBack, ImageView collarMinusFirst, ImageView collarPlusFirst, ImageView collarMinusSecond, TextView collarUnitFirst, TextView collarUnitThird, ImageView collarMinusThird, TextView caption3, View collarLineFirst, View collarLineSecond, View collarLineThird, SDEditTextErrorWidget collarValueSecond, TextView collarUnitSecond3, FrameLayout colorPickerContainer, ScrollView scroll, LinearLayout valuesContainer) {
        super(_bindingComponent, _root, localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.caption = caption;
        this.collarBack = collarBack;
        this.collarColorPicker = collarColorPicker;
        this.collarLabelFirst = collarLabelFirst;
        this.collarLabelSecond = collarLabelSecond;
        this.collarMinusFirst = collarMinusFirst;
        this.collarMinusSecond = collarMinusSecond;
        this.collarMinusThird = collarMinusThird;
        this.collarPlusFirst = collarPlusFirst;
        this.collarUnitSecond = collarUnitSecond;
        this.collarValueFirst = collarValueFirst;
        this.collarValueSecond = collarValueSecond;
        this.header = header;
        this.pageIndicator = pageIndicator;
        this.scroll = scroll;
  }

}
