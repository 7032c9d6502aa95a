/*
 * Abstract data binding for a pet details screen that keeps nine views in public final fields.
 * They are the root LinearLayout, a collar widget, three SDHeaderDetailWidget headers named after
 * the activity status, info content and virtual geofence widgets they pair with, those three
 * widgets, and an instruction manual button. The constructor assigns each field once from the
 * argument of the same name.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDCollarWidget;
import com.zennevia.cra.widget.view.SDHeaderDetailWidget;
import com.zennevia.cra.widget.view.SDPetActivityInfoHeaderWidget;
import com.zennevia.cra.widget.view.SDPetInfoContentWidget;
import com.zennevia.cra.widget.view.SDVirtualGeofenceWidget;

public abstract class AbstractPetDetailsBinding extends ViewDataBinding {

  // views
  public final SDHeaderDetailWidget headerPetActivityStatus;
  public final SDHeaderDetailWidget headerPetInfoContent;
  public final SDHeaderDetailWidget headerPetVirtualGeofence;
  public final SDCollarWidget petActivityCollar;
  public final LinearLayout rootLayout;
  public final SDPetActivityInfoHeaderWidget petActivityStatus;
  public final SDPetInfoContentWidget petInfoContent;
  public final SDButtonWidget petInstructionManualButton;
  public final SDVirtualGeofenceWidget petVirtualGeofence;

  /**
   * The three header arguments share SDHeaderDetailWidget, so only their position ties each one to
   * its section; PetDetailsBindingImpl passes slots 2, 4 and 6 here, matching status, info and
   * geofence.
   */
  protected AbstractPetDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      SDHeaderDetailWidget headerPetActivityStatus,
                                      SDHeaderDetailWidget headerPetInfoContent,
                                      SDHeaderDetailWidget headerPetVirtualGeofence,
                                      SDCollarWidget petActivityCollar,
                                      LinearLayout rootLayout,
                                      SDPetActivityInfoHeaderWidget petActivityStatus,
                                      SDPetInfoContentWidget petInfoContent,
                                      SDButtonWidget petInstructionManualButton,
                                      SDVirtualGeofenceWidget petVirtualGeofence) {
    super(_bindingComponent, _root, _localFieldCount);
    // No argument is checked, so a view missing from the layout is stored as null and fails only
    // when it is used.
    this.headerPetActivityStatus = headerPetActivityStatus;
    this.headerPetInfoContent = headerPetInfoContent;
    this.headerPetVirtualGeofence = headerPetVirtualGeofence;
    this.petActivityCollar = petActivityCollar;
    this.rootLayout = rootLayout;
    this.petActivityStatus = petActivityStatus;
    this.petInfoContent = petInfoContent;
    this.petInstructionManualButton = petInstructionManualButton;
    this.petVirtualGeofence = petVirtualGeofence;
  }

}
