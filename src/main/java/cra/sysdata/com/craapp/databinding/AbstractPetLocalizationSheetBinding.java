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

/**
 * Base for the pet localization sheet binding. Twenty of the views passed in are kept as public
 * fields.
 */
public abstract class AbstractPetLocalizationSheetBinding extends ViewDataBinding {

  // views
  public final TextView titleText;
  public final AppCompatImageView headerIconImage;
  public final AppCompatImageView menuImage;
  public final View overlayView;
  public final ConstraintLayout bottomSheetLayout;
  public final SDPetLocalizationRadioButton firstRadioButton;
  public final ImageView mapImage;
  public final ScrollView detailsScroll;
  public final LinearLayout listContainer;
  public final TextView addressText;
  public final TextView timeText;
  public final TextView batteryText;
  public final TextView statusText;
  public final SDPetLocalizationRadioButton secondRadioButton;
  public final View dividerView;
  public final ConstraintLayout panelContent;
  public final SlidingUpPanelLayout slidingPanel;
  public final TextView emptyStateText;
  public final SDPetLocalizationRadioButton thirdRadioButton;
  public final SDPetLocalizationRadioButton fourthRadioButton;

  /**
   * Twenty-eight views arrive in a fixed order. Many share the TextView, ConstraintLayout or
   * SDPetLocalizationRadioButton type, so a reordered argument still compiles and binds the wrong
   * view.
   */
  protected AbstractPetLocalizationSheetBinding(Object _bindingComponent,
                                                View _root,
                                                int _localFieldCount,
                                                TextView titleText,
                                                TextView gpsSignalText,
                                                AppCompatImageView headerIconImage,
                                                TextView gsmSignalText,
                                                AppCompatImageView menuImage,
                                                View overlayView,
                                                ConstraintLayout bottomSheetLayout,
                                                SDPetLocalizationRadioButton firstRadioButton,
                                                ConstraintLayout headerLayout,
                                                ConstraintLayout contentLayout,
                                                ImageView mapImage,
                                                ScrollView detailsScroll,
                                                LinearLayout listContainer,
                                                TextView addressText,
                                                TextView timeText,
                                                TextView placeLabelText,
                                                TextView batteryText,
                                                TextView updateLabelText,
                                                TextView statusText,
                                                SDPetLocalizationRadioButton secondRadioButton,
                                                View dividerView,
                                                SpinKitView loadingView,
                                                ConstraintLayout panelContent,
                                                SlidingUpPanelLayout slidingPanel,
                                                TextView emptyStateText,
                                                LinearLayout footerLayout,
                                                SDPetLocalizationRadioButton thirdRadioButton,
                                                SDPetLocalizationRadioButton fourthRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.headerIconImage = headerIconImage;
    this.menuImage = menuImage;
    this.overlayView = overlayView;
    this.bottomSheetLayout = bottomSheetLayout;
    // The radio buttons are not adjacent in the argument list. First, second, third and fourth sit
    // at view positions 8, 20, 27 and 28.
    this.firstRadioButton = firstRadioButton;
    this.mapImage = mapImage;
    this.detailsScroll = detailsScroll;
    this.listContainer = listContainer;
    this.addressText = addressText;
    this.timeText = timeText;
    this.batteryText = batteryText;
    this.statusText = statusText;
    this.secondRadioButton = secondRadioButton;
    this.dividerView = dividerView;
    this.panelContent = panelContent;
    this.slidingPanel = slidingPanel;
    this.emptyStateText = emptyStateText;
    this.thirdRadioButton = thirdRadioButton;
    this.fourthRadioButton = fourthRadioButton;
  }

}
