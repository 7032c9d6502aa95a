/*
 * Maps an inflated layout's resource id to the ViewDataBinding class that wraps it, for the
 * Android data binding library. A static SparseIntArray first turns each of 90 resource ids into a
 * dense index from 1 to 90. getDataBinder reads the root view's tag and hands the index to
 * bindFirstGroup or bindSecondGroup. That method switches on the index, checks that the tag names
 * the same layout, and either constructs the binding or throws. collectDependencies returns the
 * mappers of three other modules, whose layouts this table does not hold. The only shared state is
 * the lookup table: the static initializer fills it once before any call, and afterwards it is
 * only read.
 */
package cra.sysdata.com.craapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cra.sysdata.com.craapp.databinding.AppBarBinding;
import cra.sysdata.com.craapp.databinding.AskMoreModalBindingImpl;
import cra.sysdata.com.craapp.databinding.BaseModalBindingImpl;
import cra.sysdata.com.craapp.databinding.BaseModalBindingImpl2;
import cra.sysdata.com.craapp.databinding.CameraWifiConfigBinding;
import cra.sysdata.com.craapp.databinding.CameraWifiConfigBindingImpl;
import cra.sysdata.com.craapp.databinding.CameraWifiConfigBindingImpl2;
import cra.sysdata.com.craapp.databinding.ChangePasswordBindingImpl;
import cra.sysdata.com.craapp.databinding.ChangePhotoDialogBindingImpl;
import cra.sysdata.com.craapp.databinding.ChatLayoutBindingImpl;
import cra.sysdata.com.craapp.databinding.ConfirmViewBindingImpl;
import cra.sysdata.com.craapp.databinding.ConfirmViewBindingImpl2;
import cra.sysdata.com.craapp.databinding.ContainerBinding2;
import cra.sysdata.com.craapp.databinding.ContainerBinding3;
import cra.sysdata.com.craapp.databinding.ContainerBindingImpl;
import cra.sysdata.com.craapp.databinding.ContainerLayoutBindingImpl;
import cra.sysdata.com.craapp.databinding.CraConfirmViewBinding;
import cra.sysdata.com.craapp.databinding.DashboardBinding;
import cra.sysdata.com.craapp.databinding.DeleteAccountInfoBindingImpl;
import cra.sysdata.com.craapp.databinding.DetailsSegnalazioneBindingImpl;
import cra.sysdata.com.craapp.databinding.DialogBaseBindingImpl;
import cra.sysdata.com.craapp.databinding.DialogBinding;
import cra.sysdata.com.craapp.databinding.DialogContainerBindingImpl;
import cra.sysdata.com.craapp.databinding.DisambiguationBindingImpl;
import cra.sysdata.com.craapp.databinding.DocumentationBinding;
import cra.sysdata.com.craapp.databinding.EditGeofenceBinding;
import cra.sysdata.com.craapp.databinding.EventHistoryBinding;
import cra.sysdata.com.craapp.databinding.FabConstraintLayoutBindingImpl;
import cra.sysdata.com.craapp.databinding.FloatingActionButtonBinding;
import cra.sysdata.com.craapp.databinding.FlowContentBinding;
import cra.sysdata.com.craapp.databinding.ForgetPasswordBindingImpl;
import cra.sysdata.com.craapp.databinding.FrequencyChoiceBindingImpl;
import cra.sysdata.com.craapp.databinding.GeofenceBinding;
import cra.sysdata.com.craapp.databinding.HomeSensorBinding;
import cra.sysdata.com.craapp.databinding.IncidentDetailBindingImpl;
import cra.sysdata.com.craapp.databinding.LiveViewBindingImpl;
import cra.sysdata.com.craapp.databinding.LoadingViewBindingImpl;
import cra.sysdata.com.craapp.databinding.LoginBindingImpl;
import cra.sysdata.com.craapp.databinding.LoginBindingImpl2;
import cra.sysdata.com.craapp.databinding.ModalContentBindingImpl;
import cra.sysdata.com.craapp.databinding.ModalFormBinding;
import cra.sysdata.com.craapp.databinding.ModalHeaderBinding;
import cra.sysdata.com.craapp.databinding.ModalHeaderInfoBinding;
import cra.sysdata.com.craapp.databinding.ModalHeaderPromotionBindingImpl;
import cra.sysdata.com.craapp.databinding.ModalListBindingImpl;
import cra.sysdata.com.craapp.databinding.ModalPriceBindingImpl;
import cra.sysdata.com.craapp.databinding.ModalTextBinding;
import cra.sysdata.com.craapp.databinding.ModalTitleBindingImpl;
import cra.sysdata.com.craapp.databinding.NewScheduleBinding;
import cra.sysdata.com.craapp.databinding.NewScheduleBinding2;
import cra.sysdata.com.craapp.databinding.NotificationListBindingImpl;
import cra.sysdata.com.craapp.databinding.OnBoardingBinding;
import cra.sysdata.com.craapp.databinding.OpenDocumentationDialogBinding;
import cra.sysdata.com.craapp.databinding.PersonProfileBinding;
import cra.sysdata.com.craapp.databinding.PetDetailsBindingImpl;
import cra.sysdata.com.craapp.databinding.PetLocalizationBinding;
import cra.sysdata.com.craapp.databinding.PetLocalizationBindingImpl;
import cra.sysdata.com.craapp.databinding.PetProfileBindingImpl;
import cra.sysdata.com.craapp.databinding.PetProfileEditBindingImpl;
import cra.sysdata.com.craapp.databinding.PolicyDashboardBinding;
import cra.sysdata.com.craapp.databinding.ProfileBinding;
import cra.sysdata.com.craapp.databinding.ProfileBinding2;
import cra.sysdata.com.craapp.databinding.ProfileContactBinding;
import cra.sysdata.com.craapp.databinding.ProfileInfoBindingImpl;
import cra.sysdata.com.craapp.databinding.RangeSeekBarBinding;
import cra.sysdata.com.craapp.databinding.RegistrationBinding;
import cra.sysdata.com.craapp.databinding.RegistrationSuccessBindingImpl;
import cra.sysdata.com.craapp.databinding.RelativeContainerBindingImpl;
import cra.sysdata.com.craapp.databinding.RelativeContentBindingImpl;
import cra.sysdata.com.craapp.databinding.RelativeLayoutAltBindingImpl;
import cra.sysdata.com.craapp.databinding.RelativeLayoutBinding3;
import cra.sysdata.com.craapp.databinding.RelativeLayoutBindingImpl;
import cra.sysdata.com.craapp.databinding.RelativeLayoutBindingImpl2;
import cra.sysdata.com.craapp.databinding.RelativeLayoutRootBinding;
import cra.sysdata.com.craapp.databinding.ScheduleListBinding;
import cra.sysdata.com.craapp.databinding.ScrollContainerBindingImpl;
import cra.sysdata.com.craapp.databinding.ScrollLinearContainerBindingImpl;
import cra.sysdata.com.craapp.databinding.SimpleModuleTemplateBinding;
import cra.sysdata.com.craapp.databinding.SimpleRelativeLayoutBindingImpl;
import cra.sysdata.com.craapp.databinding.SingleRelativeBinding;
import cra.sysdata.com.craapp.databinding.SingleRelativeBinding2;
import cra.sysdata.com.craapp.databinding.SingleRelativeOverlayBinding;
import cra.sysdata.com.craapp.databinding.SingleTextBinding2;
import cra.sysdata.com.craapp.databinding.SolutionBindingImpl;
import cra.sysdata.com.craapp.databinding.StatoSinistriBindingImpl;
import cra.sysdata.com.craapp.databinding.TabbedModuleTemplateBinding;
import cra.sysdata.com.craapp.databinding.ToolbarModuleBindingImpl;
import cra.sysdata.com.craapp.databinding.TutorialBindingImpl;
import cra.sysdata.com.craapp.databinding.WheelBinding;
import cra.sysdata.com.craapp.databinding.WifiConfigBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of DataBinderMapper whose two getDataBinder overloads and collectDependencies are the
 * entry points the data binding runtime calls. The class declares no instance fields, so every
 * instance works from the same static table and behaves identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids; values are the local indices used as case labels further down.
   * SparseIntArray.get returns 0 for a key that is absent, which is why the indices start at 1: a
   * lookup result of 0 means the layout does not belong to this mapper. The initial capacity of 90
   * equals the number of puts in the static block, so the array is sized once and never has to
   * grow.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(90);

  static {
    // The indices must stay in step with the case labels. An index stored here selects, through
    // getDataBinder, the case with the same number, and that case checks the tag for this same
    // layout name. Entries follow the layout names in alphabetical order. A new layout would take
    // index 91, which still lands in bindSecondGroup because (91 - 1) / 50 = 1. Index 101 would
    // give a quotient of 2, which has no branch.
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_base_module_template, 1);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_camera_live_view, 2);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_chat, 3);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_consumption_threshold, 4);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_dashboard, 5);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_delete_account_informative, 6);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_dialog, 7);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_disambiguation, 8);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_disclaimer, 9);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_event_history, 10);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_flow, 11);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_login, 12);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_modal, 13);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_notification, 14);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_on_boarding, 15);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_pet_history, 16);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_pet_localization, 17);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_pet_virtual_geofence, 18);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_profile, 19);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_que_domanda_test, 20);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_registration, 21);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_schedule, 22);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_simple_module_template, 23);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_tabbed_module_template, 24);
    layoutIdLookup.put(it.allianz.mycare.R.layout.activity_tracking_sinistri, 25);
    layoutIdLookup.put(it.allianz.mycare.R.layout.base_dialog_cra, 26);
    layoutIdLookup.put(it.allianz.mycare.R.layout.base_module_template_content, 27);
    layoutIdLookup.put(it.allianz.mycare.R.layout.dialog_change_photo, 28);
    layoutIdLookup.put(it.allianz.mycare.R.layout.dialog_open_documentation, 29);
    layoutIdLookup.put(it.allianz.mycare.R.layout.dialog_wheel, 30);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_camera_wifi_config, 31);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_camera_wifi_config_intro, 32);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_camera_wifi_config_outro, 33);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_change_password, 34);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_chat, 35);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_consumption_threshold, 36);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_dashboard, 37);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_delete_account_informative, 38);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_details_segnalazione, 39);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_disambiguation, 40);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_disclaimer, 41);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_documentation, 42);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_edit_add_virtual_geofence, 43);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_event_list, 44);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_flow, 45);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_forget_password, 46);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_forget_password_success, 47);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_frequency, 48);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_home_profile, 49);
    // Index 50 is the last one routed to bindFirstGroup, because (50 - 1) / 50 = 0. The next
    // entry, 51, gives (51 - 1) / 50 = 1 and is handled by bindSecondGroup.
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_home_sensor, 50);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_incident_detail, 51);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_login, 52);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_modal, 53);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_notification, 54);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_on_boarding, 55);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_on_boarding_success, 56);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_person_profile, 57);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_pet_activity, 58);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_pet_localization, 59);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_pet_onboading_profile, 60);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_pet_profile, 61);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_popup, 62);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_profile, 63);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_profile_info, 64);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_registration, 65);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_registration_policy_info, 66);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_registration_result, 67);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_schedule_category, 68);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_schedule_detail, 69);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_schedule_list, 70);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_schedule_success, 71);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_solutions, 72);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_stato_sinistri, 73);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_tutorial, 74);
    layoutIdLookup.put(it.allianz.mycare.R.layout.fragment_virtual_geofence, 75);
    layoutIdLookup.put(it.allianz.mycare.R.layout.layout_base_dialog_template, 76);
    layoutIdLookup.put(it.allianz.mycare.R.layout.layout_base_modal_template, 77);
    layoutIdLookup.put(it.allianz.mycare.R.layout.layout_image_description, 78);
    layoutIdLookup.put(it.allianz.mycare.R.layout.layout_modal_button, 79);
    layoutIdLookup.put(it.allianz.mycare.R.layout.layout_modal_button_ask_more, 80);
    layoutIdLookup.put(it.allianz.mycare.R.layout.layout_modal_form, 81);
    layoutIdLookup.put(it.allianz.mycare.R.layout.layout_modal_header, 82);
    layoutIdLookup.put(it.allianz.mycare.R.layout.layout_modal_header_info, 83);
    layoutIdLookup.put(it.allianz.mycare.R.layout.layout_modal_header_promotion, 84);
    layoutIdLookup.put(it.allianz.mycare.R.layout.layout_modal_list, 85);
    layoutIdLookup.put(it.allianz.mycare.R.layout.layout_modal_price, 86);
    layoutIdLookup.put(it.allianz.mycare.R.layout.layout_modal_text, 87);
    layoutIdLookup.put(it.allianz.mycare.R.layout.layout_pet_localization_item, 88);
    layoutIdLookup.put(it.allianz.mycare.R.layout.layout_profile_contact, 89);
    // Index 90 is the highest value stored. Since (90 - 1) / 50 = 1, this last entry is still
    // handled by bindSecondGroup.
    layoutIdLookup.put(it.allianz.mycare.R.layout.view_progress_large, 90);
  }

  /**
   * Builds the binding for indices 1 to 50. Every case follows one shape: it compares the view's
   * tag with the literal "layout/<name>_0" for the layout registered under that index. On a match
   * it constructs the binding from the component and the root view; otherwise it throws
   * IllegalArgumentException naming the layout and quoting the tag received. An index outside 1 to
   * 50 matches no case and yields null, but getDataBinder only sends indices from 1 to 50 here.
   */
  private final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch (layoutId) {
      case 1: {
        // The literal is on the left of equals, so String.equals does the comparison. A tag that
        // is not a String, such as an Integer, simply fails to match and leads to the throw below
        // instead of a ClassCastException.
        if ("layout/activity_base_module_template_0".equals(tag)) {
          return new ToolbarModuleBindingImpl(component, view);
        }
        // A root whose tag names anything other than this layout fails loudly here rather than
        // being bound to the class built above. For example, an activity_chat root reaching this
        // case would produce a message ending in "Received: layout/activity_chat_0".
        throw new IllegalArgumentException("The tag for activity_base_module_template is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_camera_live_view_0".equals(tag)) {
          return new LiveViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_live_view is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new ContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_consumption_threshold_0".equals(tag)) {
          return new SingleRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumption_threshold is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_dashboard_0".equals(tag)) {
          return new DashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_delete_account_informative_0".equals(tag)) {
          return new BaseModalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_delete_account_informative is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_dialog_0".equals(tag)) {
          return new DialogContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_disambiguation_0".equals(tag)) {
          return new RelativeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_disambiguation is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_disclaimer_0".equals(tag)) {
          return new RelativeLayoutBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_disclaimer is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_event_history_0".equals(tag)) {
          return new FloatingActionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_history is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_flow_0".equals(tag)) {
          return new FlowContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flow is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_login_0".equals(tag)) {
          return new SingleRelativeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_modal_0".equals(tag)) {
          return new ContainerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modal is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_notification_0".equals(tag)) {
          return new RelativeContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_on_boarding_0".equals(tag)) {
          return new SimpleRelativeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_pet_history_0".equals(tag)) {
          return new AppBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pet_history is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_pet_localization_0".equals(tag)) {
          return new RelativeLayoutRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pet_localization is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_pet_virtual_geofence_0".equals(tag)) {
          return new RelativeLayoutBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pet_virtual_geofence is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new RelativeContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_que_domanda_test_0".equals(tag)) {
          return new ScrollLinearContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_que_domanda_test is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_registration_0".equals(tag)) {
          return new RelativeLayoutAltBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_schedule_0".equals(tag)) {
          return new FabConstraintLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_schedule is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_simple_module_template_0".equals(tag)) {
          return new SimpleModuleTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_simple_module_template is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_tabbed_module_template_0".equals(tag)) {
          return new TabbedModuleTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tabbed_module_template is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_tracking_sinistri_0".equals(tag)) {
          return new SingleRelativeOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tracking_sinistri is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/base_dialog_cra_0".equals(tag)) {
          return new DialogBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_dialog_cra is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/base_module_template_content_0".equals(tag)) {
          return new ContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_module_template_content is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/dialog_change_photo_0".equals(tag)) {
          return new ChangePhotoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_photo is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/dialog_open_documentation_0".equals(tag)) {
          return new OpenDocumentationDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_open_documentation is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/dialog_wheel_0".equals(tag)) {
          return new WheelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wheel is invalid. Received: " + tag);
      }
      // Indices 31, 32 and 33 are three separate layouts, each with its own tag literal and its
      // own binding class. Because the check is exact equality and not a prefix match, a tag for
      // the intro or outro layout that reached case 31 would throw here.
      case 31: {
        if ("layout/fragment_camera_wifi_config_0".equals(tag)) {
          return new CameraWifiConfigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_wifi_config is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_camera_wifi_config_intro_0".equals(tag)) {
          return new CameraWifiConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_wifi_config_intro is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_camera_wifi_config_outro_0".equals(tag)) {
          return new CameraWifiConfigBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_wifi_config_outro is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new ChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_chat_0".equals(tag)) {
          return new ChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_consumption_threshold_0".equals(tag)) {
          return new RangeSeekBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_consumption_threshold is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new PolicyDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_delete_account_informative_0".equals(tag)) {
          return new DeleteAccountInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_account_informative is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_details_segnalazione_0".equals(tag)) {
          return new DetailsSegnalazioneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_details_segnalazione is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_disambiguation_0".equals(tag)) {
          return new DisambiguationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_disambiguation is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_disclaimer_0".equals(tag)) {
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_disclaimer is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_documentation_0".equals(tag)) {
          return new DocumentationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_documentation is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_edit_add_virtual_geofence_0".equals(tag)) {
          return new EditGeofenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_add_virtual_geofence is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/fragment_event_list_0".equals(tag)) {
          return new EventHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_list is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_flow_0".equals(tag)) {
          return new ScrollContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flow is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_forget_password_0".equals(tag)) {
          return new ForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
      }
      // The success layout gets its own index and its own exact tag.
      // "layout/fragment_forget_password_success_0" therefore never satisfies case 46, and
      // "layout/fragment_forget_password_0" never satisfies this case.
      case 47: {
        if ("layout/fragment_forget_password_success_0".equals(tag)) {
          return new ConfirmViewBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_password_success is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_frequency_0".equals(tag)) {
          return new FrequencyChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_frequency is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_home_profile_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_profile is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/fragment_home_sensor_0".equals(tag)) {
          return new HomeSensorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_sensor is invalid. Received: " + tag);
      }
    }
    // Reached only for an index that has no case between 1 and 50. Every index from 1 to 50 in
    // layoutIdLookup has a case, and getDataBinder routes only those indices here, so lookups from
    // the table do not end up on this line.
    return null;
  }

  /**
   * Same tag check and construction as bindFirstGroup, for indices 51 to 90, the entries whose
   * (index - 1) / 50 equals 1. Most cases pass the single root view to the binding. Index 78 is
   * the exception: its binding is built from a View array.
   */
  private final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch (layoutId) {
      case 51: {
        if ("layout/fragment_incident_detail_0".equals(tag)) {
          return new IncidentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_incident_detail is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_modal_0".equals(tag)) {
          return new ModalContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modal is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new NotificationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_on_boarding_0".equals(tag)) {
          return new OnBoardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_on_boarding is invalid. Received: " + tag);
      }
      case 56: {
        // fragment_on_boarding and fragment_on_boarding_success are registered separately as 55
        // and 56. Only the exact literal below reaches the success binding; a tag for index 55
        // arriving here throws.
        if ("layout/fragment_on_boarding_success_0".equals(tag)) {
          return new CraConfirmViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_on_boarding_success is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_person_profile_0".equals(tag)) {
          return new PersonProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_profile is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/fragment_pet_activity_0".equals(tag)) {
          return new PetDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pet_activity is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_pet_localization_0".equals(tag)) {
          return new PetLocalizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pet_localization is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_pet_onboading_profile_0".equals(tag)) {
          return new PetProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pet_onboading_profile is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/fragment_pet_profile_0".equals(tag)) {
          return new PetProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pet_profile is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fragment_popup_0".equals(tag)) {
          return new DialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_popup is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/fragment_profile_info_0".equals(tag)) {
          return new ProfileInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_info is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/fragment_registration_0".equals(tag)) {
          return new RegistrationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/fragment_registration_policy_info_0".equals(tag)) {
          return new WifiConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_policy_info is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/fragment_registration_result_0".equals(tag)) {
          return new RegistrationSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_result is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/fragment_schedule_category_0".equals(tag)) {
          return new NewScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_category is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/fragment_schedule_detail_0".equals(tag)) {
          return new NewScheduleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_detail is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/fragment_schedule_list_0".equals(tag)) {
          return new ScheduleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_list is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/fragment_schedule_success_0".equals(tag)) {
          return new ConfirmViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_success is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/fragment_solutions_0".equals(tag)) {
          return new SolutionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_solutions is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/fragment_stato_sinistri_0".equals(tag)) {
          return new StatoSinistriBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stato_sinistri is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/fragment_tutorial_0".equals(tag)) {
          return new TutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/fragment_virtual_geofence_0".equals(tag)) {
          return new GeofenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_virtual_geofence is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/layout_base_dialog_template_0".equals(tag)) {
          return new ContainerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_base_dialog_template is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/layout_base_modal_template_0".equals(tag)) {
          return new BaseModalBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_base_modal_template is invalid. Received: " + tag);
      }
      // Index 78 is also the only layout handled by the View[] overload of getDataBinder. Both
      // places must accept the same tag literal and build the same class, or the two entry paths
      // would disagree for this layout.
      case 78: {
        if ("layout/layout_image_description_0".equals(tag)) {
          // The single root is wrapped in a one-element array because this binding is constructed
          // from an array of views. That is the same form the View[] overload passes for this
          // layout, where views[0] plays the role that view plays here.
          return new SingleTextBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_image_description is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/layout_modal_button_0".equals(tag)) {
          return new ModalTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_modal_button is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/layout_modal_button_ask_more_0".equals(tag)) {
          return new AskMoreModalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_modal_button_ask_more is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/layout_modal_form_0".equals(tag)) {
          return new ModalFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_modal_form is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/layout_modal_header_0".equals(tag)) {
          return new ModalHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_modal_header is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/layout_modal_header_info_0".equals(tag)) {
          return new ModalHeaderInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_modal_header_info is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/layout_modal_header_promotion_0".equals(tag)) {
          return new ModalHeaderPromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_modal_header_promotion is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/layout_modal_list_0".equals(tag)) {
          return new ModalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_modal_list is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/layout_modal_price_0".equals(tag)) {
          return new ModalPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_modal_price is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/layout_modal_text_0".equals(tag)) {
          return new ModalTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_modal_text is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/layout_pet_localization_item_0".equals(tag)) {
          return new PetLocalizationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pet_localization_item is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/layout_profile_contact_0".equals(tag)) {
          return new ProfileContactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_contact is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/view_progress_large_0".equals(tag)) {
          return new LoadingViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_progress_large is invalid. Received: " + tag);
      }
    }
    // As in the first group, only an index with no case gives null. Every index from 51 to 90 has
    // a case here, so any index routed in from layoutIdLookup either produces a binding or throws.
    return null;
  }

  /**
   * Returns the mappers of three other modules, with the data binding library's base adapters
   * first. A fresh list and fresh mapper instances are created on every call, and the capacity of
   * 3 matches the three adds. Layouts from those modules are absent from layoutIdLookup, so this
   * mapper returns null for them and they must be resolved through the mappers listed here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The two module mappers after this line are instantiated by fully qualified name. Every
    // module's mapper is called DataBinderMapperImpl, the same simple name as this class, so none
    // of them could be imported by that simple name without a clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zennevia.cra.widget.DataBinderMapperImpl());
    result.add(new com.zennevia.extmodule_network_aznow.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for one inflated root view. Example: for a resource id registered with
   * index 52, the index passes the > 0 check and the root's tag is read. Then (52 - 1) / 50 = 1
   * picks bindSecondGroup, and case 52 builds the binding if the tag is "layout/fragment_login_0".
   * A resource id missing from the table yields 0, and the method returns null without reading the
   * view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get without a default value returns 0 for an unknown id, so 0 doubles as "not handled here".
    // No registered index is 0 or negative.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper. Views inflated from
      // other modules' layouts are therefore never inspected or rejected here.
      final Object tag = view.getTag();
      // A root without a tag cannot be matched against any case. This path fails with a plain
      // RuntimeException, unlike the IllegalArgumentException the group methods throw when a tag
      // is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50
      switch((localizedLayoutId - 1) / 50) {
        // Indices 1 to 50 give 0 (for example 50: 49 / 50 = 0); indices 51 to 90 give 1 (51: 50 /
        // 50 = 1, and 90: 89 / 50 = 1). Integer division truncates, and indices never drop below
        // 1, so the quotient is never negative. A quotient of 2 or more would fall out of the
        // switch and reach the final return null.
        case 0: {
          return bindFirstGroup(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindSecondGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for ids absent from layoutIdLookup. It would also be reached for a registered index
    // whose group has no branch in the switch above.
    return null;
  }

  /**
   * Resolves a binding for a layout whose inflation produced several root views, with the tag
   * taken from the first one. Only index 78 has a case here. Any other registered id passes the
   * lookup, falls out of the switch and returns null, as an unregistered id does.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup. This also keeps views[0] below from
    // being read on an empty array, which would throw ArrayIndexOutOfBoundsException.
    if (views == null || views.length == 0) {
      return null;
    }
    // Same table and same rule as the single-view overload: a result of 0 means the id is not
    // handled by this mapper.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views are passed to the binding as
      // they are, without any tag check of their own.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch uses the local index directly instead of the group division, because 78 is its
      // only case and no group method is involved.
      switch (localizedLayoutId) {
        case  78: {
          if ("layout/layout_image_description_0".equals(tag)) {
            // The whole array is handed over as received. By contrast, the single-view path for
            // index 78 wraps its one view into an array itself.
            return new SingleTextBinding2(component, views);
          }
          // A first view whose tag is not the layout_image_description literal throws, with the
          // same message as case 78 of bindSecondGroup. Both entry paths therefore report a wrong
          // tag identically.
          throw new IllegalArgumentException("The tag for layout_image_description is invalid. Received: " + tag);
      }
      }
    }
    // Reached for an unregistered id and for any registered index other than 78. A null or empty
    // array returns earlier.
    return null;
  }
}
