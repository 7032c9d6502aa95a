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
     * collarUnitSecond is stored. petProfileSubhead, petProfileTitle and profileInfoUser are
     * received but not kept.
     */
    public final TextView collarUnitSecond;
    public final SDEditTextErrorWidget collarValueFirst;
    public final SDEditTextErrorWidget collarValueSecond;
    public final ImageView header;
    public final AnyViewIndicator pageIndicator;
    public final ScrollView scroll;

  /**
   * blackBoxContainer, the guidelines, the three dividers, petDataInfoLabel, petColorQuestionLabel,
   * petWeightQuestionLabel, the containers and petImagePager are taken but not stored.
   */
  protected PetCollarBinding(Object _bindingComponent, View _root, int localFieldCount
  , ConstraintLayout blackBoxContainer, AnyViewIndicator pageIndicator, SDCollarColorWidget collarColorPicker, Guideline endGuideline, Guideline guideline, TextView collarLabelFirst, TextView collarLabelSecond, TextView petChipNumberLabel, TextView caption, TextView petColorQuestionLabel, TextView petDataInfoLabel, ImageView header, RelativeLayout petImagePager, SDButtonWidget buttonFirst, SDButtonWidget buttonSecond, SDEditTextErrorWidget collarValueFirst, TextView collarUnitSecond, TextView petNatureQuestionLabel, ImageButton collarBack, ImageView collarMinusFirst, ImageView collarPlusFirst, ImageView collarMinusSecond, TextView petProfileSubhead, TextView petProfileTitle, ImageView collarMinusThird, TextView petWeightQuestionLabel, View profileInfoDivider, View profileInfoDivider2, View profileInfoDivider3, SDEditTextErrorWidget collarValueSecond, TextView profileInfoUser, FrameLayout rootBtnBack, ScrollView scroll, LinearLayout tutorialBtnContent) {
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
