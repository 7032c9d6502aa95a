/*
 * Abstract binding that keeps seventeen of the thirty-four views passed to its constructor as
 * public final fields. Callers use these fields to reach buttons, labels, images, the two
 * SDEditTextErrorWidget inputs, the SDCollarColorWidget, the page indicator and the scroll view
 * without looking them up by id. A subclass must pass every view in the constructor's parameter
 * order. Several parameters share a type such as TextView or ImageView, so a misplaced argument
 * compiles and quietly points a field at the wrong view.
 */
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

public abstract class PetCollarBinding extends ViewDataBinding {

    /**
     * Each field is final and assigned once in the constructor, so it refers to the same view for
     * the life of the binding; a different view tree needs a new binding.
     */
    public final SDButtonWidget petInfoBtnBack;
    public final SDButtonWidget petInfoBtnNext;
    public final TextView petChipNumberValue;
    public final ImageButton petProfileChangeImage;
    public final SDCollarColorWidget collarColorPicker;
    public final TextView petAgeLabel;
    public final TextView petBreedLabel;
    /**
     * The current pet image, the next one (right), the sex icon and the previous one (left).
     */
    public final ImageView petProfileImage;
    public final ImageView petProfileImageRight;
    public final ImageView petSexIcon;
    public final ImageView petProfileImageLeft;
    /**
     * petNameLabel is stored. petProfileSubhead, petProfileTitle and profileInfoUser are
     * received but not kept.
     */
    public final TextView petNameLabel;
    /**
     * These two inputs are SDEditTextErrorWidget, not TextView, so callers read their content
     * through that widget's own API.
     */
    public final SDEditTextErrorWidget petInfoWeight;
    public final SDEditTextErrorWidget profileInfoNature;
    public final ImageView petIcon;
    public final AnyViewIndicator pageIndicator;
    /**
     * Typed ScrollView, so callers can scroll the content through this field directly.
     */
    public final ScrollView scroll;

  /**
   * blackBoxContainer, the guidelines, the three dividers, petDataInfoLabel, petColorQuestionLabel,
   * petWeightQuestionLabel, the containers and petImagePager are taken but not stored.
   */
  protected PetCollarBinding(Object _bindingComponent, View _root, int localFieldCount
  , ConstraintLayout blackBoxContainer, AnyViewIndicator pageIndicator, SDCollarColorWidget collarColorPicker, Guideline endGuideline, Guideline guideline, TextView petAgeLabel, TextView petBreedLabel, TextView petChipNumberLabel, TextView petChipNumberValue, TextView petColorQuestionLabel, TextView petDataInfoLabel, ImageView petIcon, RelativeLayout petImagePager, SDButtonWidget petInfoBtnBack, SDButtonWidget petInfoBtnNext, SDEditTextErrorWidget petInfoWeight, TextView petNameLabel, TextView petNatureQuestionLabel, ImageButton petProfileChangeImage, ImageView petProfileImage, ImageView petProfileImageLeft, ImageView petProfileImageRight, TextView petProfileSubhead, TextView petProfileTitle, ImageView petSexIcon, TextView petWeightQuestionLabel, View profileInfoDivider, View profileInfoDivider2, View profileInfoDivider3, SDEditTextErrorWidget profileInfoNature, TextView profileInfoUser, FrameLayout rootBtnBack, ScrollView scroll, LinearLayout tutorialBtnContent) {
        // ViewDataBinding must be initialised before any field is set, as Java requires the super
        // call first; localFieldCount is passed through unchanged.
        super(_bindingComponent, _root, localFieldCount);
        this.petInfoBtnBack = petInfoBtnBack;
        this.petInfoBtnNext = petInfoBtnNext;
        this.petChipNumberValue = petChipNumberValue;
        this.petProfileChangeImage = petProfileChangeImage;
        this.collarColorPicker = collarColorPicker;
        this.petAgeLabel = petAgeLabel;
        this.petBreedLabel = petBreedLabel;
        this.petProfileImage = petProfileImage;
        this.petProfileImageRight = petProfileImageRight;
        this.petSexIcon = petSexIcon;
        this.petProfileImageLeft = petProfileImageLeft;
        this.petNameLabel = petNameLabel;
        this.petInfoWeight = petInfoWeight;
        this.profileInfoNature = profileInfoNature;
        this.petIcon = petIcon;
        this.pageIndicator = pageIndicator;
        this.scroll = scroll;
  }

}
