/*
 * Abstract data binding for a pet localization sheet built around a SlidingUpPanelLayout. It keeps
 * twenty views in public final fields: the battery and GPS and GSM signal indicators, an overlay,
 * and the info area with its image, name, place, update time and scrollable last-places list. It
 * also keeps a progress area, a lock tab, a snack TextView and four SDPetLocalizationRadioButton
 * controls. A subclass maps the views from its layout and passes them through the single
 * constructor, which writes each field once. Because the fields are final, they cannot be
 * reassigned after construction.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zennevia.cra.widget.view.SDPetLocalizationRadioButton;

public abstract class AbstractPetLocalizationSheetBinding extends ViewDataBinding {

  // views
  public final TextView batteryPercentage;
  /**
   * Both signal icons are AppCompatImageView, so their constructor arguments must stay in
   * GPS-then-GSM order.
   */
  public final AppCompatImageView locationGpsSignalIcon;
  public final AppCompatImageView locationGsmSignalIcon;
  /**
   * overlayView and petLocalizationLockTab are typed as plain View, so any widget-specific call on
   * them needs a cast.
   */
  public final View overlayView;
  public final ConstraintLayout rootLayout;
  public final SDPetLocalizationRadioButton petLocalizationGoToMyPet;
  public final ImageView petLocalizationInfoImage;
  public final ScrollView petLocalizationInfoLastPlaces;
  public final LinearLayout petLocalizationInfoLastPlacesContent;
  public final TextView petLocalizationInfoLastPlacesLabel;
  public final TextView petLocalizationInfoName;
  public final TextView petLocalizationInfoPlaceValue;
  public final TextView petLocalizationInfoUpdateValue;
  public final SDPetLocalizationRadioButton petLocalizationLastPlaces;
  public final View petLocalizationLockTab;
  /**
   * This is a ConstraintLayout, like rootLayout, so the two must not be swapped in the constructor
   * call.
   */
  public final ConstraintLayout petLocalizationProgressContent;
  public final SlidingUpPanelLayout slidingPanel;
  public final TextView petLocalizationSnack;
  public final SDPetLocalizationRadioButton petLocalizationWhereIsHe;
  public final SDPetLocalizationRadioButton petLocalizationWhereIsHeGoing;

  /**
   * Takes twenty-eight views after the three ViewDataBinding arguments, purely by position. Ten
   * are TextViews, four are ConstraintLayouts and four are radio buttons, so a misordered call
   * still compiles. For example, swapping placeLabelText and petLocalizationInfoPlaceValue would
   * store the label view in petLocalizationInfoPlaceValue. Each label comes right before its
   * value: placeLabelText then the place value, and updateLabelText then the update value. Adding
   * a parameter shifts every later position, so each caller must change with it.
   */
  protected AbstractPetLocalizationSheetBinding(Object _bindingComponent,
                                                View _root,
                                                int _localFieldCount,
                                                TextView batteryPercentage,
                                                TextView gpsSignalText,
                                                AppCompatImageView locationGpsSignalIcon,
                                                TextView gsmSignalText,
                                                AppCompatImageView locationGsmSignalIcon,
                                                View overlayView,
                                                ConstraintLayout rootLayout,
                                                SDPetLocalizationRadioButton petLocalizationGoToMyPet,
                                                ConstraintLayout headerLayout,
                                                ConstraintLayout contentLayout,
                                                ImageView petLocalizationInfoImage,
                                                ScrollView petLocalizationInfoLastPlaces,
                                                LinearLayout petLocalizationInfoLastPlacesContent,
                                                TextView petLocalizationInfoLastPlacesLabel,
                                                TextView petLocalizationInfoName,
                                                TextView placeLabelText,
                                                TextView petLocalizationInfoPlaceValue,
                                                TextView updateLabelText,
                                                TextView petLocalizationInfoUpdateValue,
                                                SDPetLocalizationRadioButton petLocalizationLastPlaces,
                                                View petLocalizationLockTab,
                                                SpinKitView loadingView,
                                                ConstraintLayout petLocalizationProgressContent,
                                                SlidingUpPanelLayout slidingPanel,
                                                TextView petLocalizationSnack,
                                                LinearLayout petLocalizationTab,
                                                SDPetLocalizationRadioButton petLocalizationWhereIsHe,
                                                SDPetLocalizationRadioButton petLocalizationWhereIsHeGoing) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned from the argument of the same name, in field declaration order; no
    // argument is checked, so a null view is stored as null.
    this.batteryPercentage = batteryPercentage;
    this.locationGpsSignalIcon = locationGpsSignalIcon;
    this.locationGsmSignalIcon = locationGsmSignalIcon;
    this.overlayView = overlayView;
    this.rootLayout = rootLayout;
    // The radio buttons are not adjacent in the argument list. Go to my pet, last places, where is
    // he and where is he going sit at view positions 8, 20, 27 and 28.
    this.petLocalizationGoToMyPet = petLocalizationGoToMyPet;
    this.petLocalizationInfoImage = petLocalizationInfoImage;
    this.petLocalizationInfoLastPlaces = petLocalizationInfoLastPlaces;
    this.petLocalizationInfoLastPlacesContent = petLocalizationInfoLastPlacesContent;
    this.petLocalizationInfoLastPlacesLabel = petLocalizationInfoLastPlacesLabel;
    this.petLocalizationInfoName = petLocalizationInfoName;
    this.petLocalizationInfoPlaceValue = petLocalizationInfoPlaceValue;
    this.petLocalizationInfoUpdateValue = petLocalizationInfoUpdateValue;
    this.petLocalizationLastPlaces = petLocalizationLastPlaces;
    this.petLocalizationLockTab = petLocalizationLockTab;
    this.petLocalizationProgressContent = petLocalizationProgressContent;
    // slidingPanel is stored like every other view; this class neither reads nor changes its panel
    // state.
    this.slidingPanel = slidingPanel;
    this.petLocalizationSnack = petLocalizationSnack;
    this.petLocalizationWhereIsHe = petLocalizationWhereIsHe;
    this.petLocalizationWhereIsHeGoing = petLocalizationWhereIsHeGoing;
  }

}
