/*
 * Builds a data-binding object for an inflated view from that view's layout resource id. A static
 * table turns each of 81 layout ids into an index from 1 to 81. getDataBinder reads that index,
 * rejects a view with no tag, and sends the call to one of two switch methods in blocks of fifty
 * indexes. In each case the view's tag is compared with one expected string, and the case either
 * throws or constructs one binding class from the component and the view. Layout ids not in the
 * table give null, and createMappers returns one further library mapper.
 */
package com.zennevia.cra.widget;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.binding.ActionButtonBinding;
import com.zennevia.cra.widget.binding.ActionRowBinding;
import com.zennevia.cra.widget.binding.AdvertisingBinding;
import com.zennevia.cra.widget.binding.ArrowItemBinding;
import com.zennevia.cra.widget.binding.ArrowRowLayoutBinding;
import com.zennevia.cra.widget.binding.BannerBindingImpl;
import com.zennevia.cra.widget.binding.BatteryPanelBindingImpl;
import com.zennevia.cra.widget.binding.BorderlessButtonLayoutBinding;
import com.zennevia.cra.widget.binding.ButtonBindingImpl;
import com.zennevia.cra.widget.binding.CalendarYearBinding;
import com.zennevia.cra.widget.binding.CardActionBinding;
import com.zennevia.cra.widget.binding.CardItemBinding;
import com.zennevia.cra.widget.binding.CardNotificationBinding2;
import com.zennevia.cra.widget.binding.CardStatusBinding;
import com.zennevia.cra.widget.binding.CardTextIconBinding;
import com.zennevia.cra.widget.binding.CarouselItemBindingImpl;
import com.zennevia.cra.widget.binding.CarouselModuleBinding;
import com.zennevia.cra.widget.binding.CarouselPagerBinding;
import com.zennevia.cra.widget.binding.ChatBotItemBinding;
import com.zennevia.cra.widget.binding.ChatListBindingImpl;
import com.zennevia.cra.widget.binding.CollarSelectorBinding;
import com.zennevia.cra.widget.binding.CollarStatusBinding;
import com.zennevia.cra.widget.binding.CollarWidgetBinding;
import com.zennevia.cra.widget.binding.ColorDotBinding;
import com.zennevia.cra.widget.binding.ColorPickerBinding;
import com.zennevia.cra.widget.binding.DashboardHomeBinding;
import com.zennevia.cra.widget.binding.EventHistoryTabBinding;
import com.zennevia.cra.widget.binding.GeofenceSettingsBinding;
import com.zennevia.cra.widget.binding.HeaderBinding;
import com.zennevia.cra.widget.binding.HistoryListBindingImpl;
import com.zennevia.cra.widget.binding.HomeCameraBinding;
import com.zennevia.cra.widget.binding.HomeSensorGroupBinding;
import com.zennevia.cra.widget.binding.ImageLayoutBinding;
import com.zennevia.cra.widget.binding.ImageTextCardBindingImpl;
import com.zennevia.cra.widget.binding.InputFieldBindingImpl;
import com.zennevia.cra.widget.binding.InputFormFieldsBinding;
import com.zennevia.cra.widget.binding.InterestWidgetItemBinding;
import com.zennevia.cra.widget.binding.ItemCardBindingImpl;
import com.zennevia.cra.widget.binding.LabelPairBinding;
import com.zennevia.cra.widget.binding.ListLoadingBinding;
import com.zennevia.cra.widget.binding.LoadingListBinding;
import com.zennevia.cra.widget.binding.MonthHeaderBinding;
import com.zennevia.cra.widget.binding.MonthItemBinding;
import com.zennevia.cra.widget.binding.MyPetBinding;
import com.zennevia.cra.widget.binding.NavigationDrawerBinding;
import com.zennevia.cra.widget.binding.NotificationBinding;
import com.zennevia.cra.widget.binding.NotificationBinding2;
import com.zennevia.cra.widget.binding.NotificationCardBinding;
import com.zennevia.cra.widget.binding.NotificationCardBindingImpl;
import com.zennevia.cra.widget.binding.OnBoardingBinding;
import com.zennevia.cra.widget.binding.OnBoardingBinding2;
import com.zennevia.cra.widget.binding.OnBoardingGuidelineBinding;
import com.zennevia.cra.widget.binding.OtherSolutionCardBinding;
import com.zennevia.cra.widget.binding.PetCaloriesBindingImpl;
import com.zennevia.cra.widget.binding.PetInfoBinding;
import com.zennevia.cra.widget.binding.PolicyCardBinding;
import com.zennevia.cra.widget.binding.ProgressButtonBinding;
import com.zennevia.cra.widget.binding.RadioGroupBinding;
import com.zennevia.cra.widget.binding.RangeSeekbarBindingImpl;
import com.zennevia.cra.widget.binding.RatingCardBinding2;
import com.zennevia.cra.widget.binding.RecyclerEmptyBinding;
import com.zennevia.cra.widget.binding.ScheduleBinding;
import com.zennevia.cra.widget.binding.ScheduleCategoryBinding;
import com.zennevia.cra.widget.binding.ScheduleItemBinding;
import com.zennevia.cra.widget.binding.ScheduleItemBinding2;
import com.zennevia.cra.widget.binding.ScheduleRenewBinding;
import com.zennevia.cra.widget.binding.SecondHomeControlBinding;
import com.zennevia.cra.widget.binding.SecondHomeSegmentBinding;
import com.zennevia.cra.widget.binding.SelectIconBinding;
import com.zennevia.cra.widget.binding.SensorCheckboxBinding;
import com.zennevia.cra.widget.binding.SensorManagementBinding;
import com.zennevia.cra.widget.binding.SensorSettingsEditBinding;
import com.zennevia.cra.widget.binding.SingleTextBinding;
import com.zennevia.cra.widget.binding.SolutionCardBinding;
import com.zennevia.cra.widget.binding.SolutionItemBinding;
import com.zennevia.cra.widget.binding.SolutionPagerBinding;
import com.zennevia.cra.widget.binding.StepIndicatorBinding;
import com.zennevia.cra.widget.binding.StepIndicatorBinding2;
import com.zennevia.cra.widget.binding.StepIndicatorBindingImpl;
import com.zennevia.cra.widget.binding.ToggleItemBinding;
import com.zennevia.cra.widget.binding.VirtualGeofenceBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id, valued by a 1-based index that selects a case in bindFirstGroup
     * or bindSecondGroup. The indexes start at 1 because SparseIntArray.get returns 0 for a key it
     * does not hold, so 0 means the layout is not one of these and the > 0 checks below rely on
     * that. The capacity of 81 is only a starting size. It equals the number of entries put in the
     * static block, so filling the table needs no growth.
     */
    private static final SparseIntArray layoutTagIndexes = new SparseIntArray(81);

    static {
        // Runs once at class load, so the table is complete before any getDataBinder call can read
        // it, and nothing writes to it afterwards. The indexes run from 1 to 81 without gaps,
        // following the alphabetical order of the layout names. A new layout needs a fresh index
        // here and a case with the same number in the group method that covers it. Reusing an
        // index would send two layouts to the same case and the same expected tag.
        layoutTagIndexes.put(R.layout.layout_advertising, 1);
        layoutTagIndexes.put(R.layout.layout_alert_scroll, 2);
        layoutTagIndexes.put(R.layout.layout_awp, 3);
        layoutTagIndexes.put(R.layout.layout_base_alert_view, 4);
        layoutTagIndexes.put(R.layout.layout_base_header_module, 5);
        layoutTagIndexes.put(R.layout.layout_button, 6);
        layoutTagIndexes.put(R.layout.layout_button_borderless, 7);
        layoutTagIndexes.put(R.layout.layout_call_operator_action, 8);
        layoutTagIndexes.put(R.layout.layout_carousel_card_item, 9);
        layoutTagIndexes.put(R.layout.layout_carousel_module_item, 10);
        layoutTagIndexes.put(R.layout.layout_carousel_widget, 11);
        layoutTagIndexes.put(R.layout.layout_chat, 12);
        layoutTagIndexes.put(R.layout.layout_chat_bot_item, 13);
        layoutTagIndexes.put(R.layout.layout_chat_uc, 14);
        layoutTagIndexes.put(R.layout.layout_chat_user_item, 15);
        layoutTagIndexes.put(R.layout.layout_collar_color_widget, 16);
        layoutTagIndexes.put(R.layout.layout_collar_colors_radiogroup, 17);
        layoutTagIndexes.put(R.layout.layout_collar_widget, 18);
        layoutTagIndexes.put(R.layout.layout_control_interval_widget, 19);
        layoutTagIndexes.put(R.layout.layout_control_status_alarm, 20);
        layoutTagIndexes.put(R.layout.layout_cra_confirm_view, 21);
        layoutTagIndexes.put(R.layout.layout_dashboard_home, 22);
        layoutTagIndexes.put(R.layout.layout_dashboard_my_pet, 23);
        layoutTagIndexes.put(R.layout.layout_dashboard_second_home, 24);
        layoutTagIndexes.put(R.layout.layout_edit_text, 25);
        layoutTagIndexes.put(R.layout.layout_edit_text_error, 26);
        layoutTagIndexes.put(R.layout.layout_empty_state, 27);
        layoutTagIndexes.put(R.layout.layout_enable_sensor_item, 28);
        layoutTagIndexes.put(R.layout.layout_event_history_month_item, 29);
        layoutTagIndexes.put(R.layout.layout_event_history_tab, 30);
        layoutTagIndexes.put(R.layout.layout_event_info_heder_widget, 31);
        layoutTagIndexes.put(R.layout.layout_fragment_history_pet, 32);
        layoutTagIndexes.put(R.layout.layout_header_detail, 33);
        layoutTagIndexes.put(R.layout.layout_home_camera, 34);
        layoutTagIndexes.put(R.layout.layout_home_other_sensors, 35);
        layoutTagIndexes.put(R.layout.layout_home_sensor_group, 36);
        layoutTagIndexes.put(R.layout.layout_home_settings_sensor, 37);
        layoutTagIndexes.put(R.layout.layout_interest_card, 38);
        layoutTagIndexes.put(R.layout.layout_interest_scroll_widget, 39);
        layoutTagIndexes.put(R.layout.layout_model_scroll_widget, 40);
        layoutTagIndexes.put(R.layout.layout_navigation_drawer, 41);
        layoutTagIndexes.put(R.layout.layout_notification_card, 42);
        layoutTagIndexes.put(R.layout.layout_notification_card_alert, 43);
        layoutTagIndexes.put(R.layout.layout_notification_card_default, 44);
        layoutTagIndexes.put(R.layout.layout_notification_card_front, 45);
        layoutTagIndexes.put(R.layout.layout_notification_card_rating, 46);
        layoutTagIndexes.put(R.layout.layout_notification_center_widget, 47);
        layoutTagIndexes.put(R.layout.layout_notification_icon, 48);
        layoutTagIndexes.put(R.layout.layout_on_boarding_checkable, 49);
        // Index 50 is the last one that bindFirstGroup handles, because (50 - 1) / 50 is 0. Moving
        // this entry to a higher number would send it to bindSecondGroup instead.
        layoutTagIndexes.put(R.layout.layout_on_boarding_footer, 50);
        // Index 51 is the first one that bindSecondGroup handles, because (51 - 1) / 50 is 1.
        // Every index from here to the end of the table must have its case in that method.
        layoutTagIndexes.put(R.layout.layout_on_boarding_header, 51);
        layoutTagIndexes.put(R.layout.layout_on_boarding_photo, 52);
        layoutTagIndexes.put(R.layout.layout_on_boarding_title, 53);
        layoutTagIndexes.put(R.layout.layout_other_solution_card, 54);
        layoutTagIndexes.put(R.layout.layout_pet_activity_widget, 55);
        layoutTagIndexes.put(R.layout.layout_pet_info_content_widget, 56);
        layoutTagIndexes.put(R.layout.layout_pet_localization, 57);
        layoutTagIndexes.put(R.layout.layout_pet_localization_radio_button, 58);
        layoutTagIndexes.put(R.layout.layout_policy_card, 59);
        layoutTagIndexes.put(R.layout.layout_range_seekbark_widget, 60);
        layoutTagIndexes.put(R.layout.layout_schedule, 61);
        layoutTagIndexes.put(R.layout.layout_schedule_category, 62);
        layoutTagIndexes.put(R.layout.layout_schedule_category_item, 63);
        layoutTagIndexes.put(R.layout.layout_schedule_item, 64);
        layoutTagIndexes.put(R.layout.layout_schedule_renew, 65);
        layoutTagIndexes.put(R.layout.layout_sd_radio_button, 66);
        layoutTagIndexes.put(R.layout.layout_second_home_segment_control, 67);
        layoutTagIndexes.put(R.layout.layout_select_icon, 68);
        layoutTagIndexes.put(R.layout.layout_select_icon_item, 69);
        layoutTagIndexes.put(R.layout.layout_sensor_management, 70);
        layoutTagIndexes.put(R.layout.layout_solution_card, 71);
        layoutTagIndexes.put(R.layout.layout_solution_scroll_widget, 72);
        layoutTagIndexes.put(R.layout.layout_status_banner, 73);
        layoutTagIndexes.put(R.layout.layout_step_pager_indicator_widget, 74);
        layoutTagIndexes.put(R.layout.layout_tab, 75);
        layoutTagIndexes.put(R.layout.layout_text_image_widget, 76);
        layoutTagIndexes.put(R.layout.layout_toolbar, 77);
        layoutTagIndexes.put(R.layout.layout_toolbar_hamburger, 78);
        layoutTagIndexes.put(R.layout.layout_uc, 79);
        layoutTagIndexes.put(R.layout.layout_virtual_geofence, 80);
        // 81 is the highest index, and (81 - 1) / 50 is 1, so it still falls in the second group.
        // A table that reached 101 would produce group 2, which neither getDataBinder switch
        // handles, so it would return null.
        layoutTagIndexes.put(R.layout.layout_virtual_geofence_radio_button, 81);
    }



    /**
     * Handles indexes 1 to 50, the ones getDataBinder routes here when (index - 1) / 50 is 0. The
     * caller has already rejected a null tag, so dataTag is the view's non-null tag. Each case
     * either throws IllegalArgumentException for a tag mismatch or returns a new binding built
     * from the given component and view. It returns no shared instance.
     */
    private final ViewDataBinding bindFirstGroup(DataBindingComponent dataBindingComponent, View view, int localizedLayoutId, Object dataTag) {
        // The switch value is the table index, not the layout resource id. A caller that passed a
        // raw R.layout value would almost always miss every case and get null.
        switch(localizedLayoutId) {
            // Index 1, put in the table for layout_advertising. Every case below follows the same
            // two steps: compare the tag with one fixed string, then construct one class.
            case 1: {
                // equals is called on the string literal, so a tag that is not a String, or any
                // other text, compares false and goes to the throw. The comparison is exact and
                // case-sensitive, so the string must match in full.
                if (!"layout/layout_advertising_0".equals(dataTag)) {
                    // The message includes the received tag through string concatenation, so the
                    // wrong value shows up in the exception text. Nothing is constructed when this
                    // throws.
                    throw new IllegalArgumentException("The tag for layout_advertising is invalid. Received: " + dataTag);
                }
                // The binding class for each index is fixed by its case alone. Changing which
                // class a layout gets means editing the case, not the table.
                return new AdvertisingBinding(dataBindingComponent, view);
            }
            // Index 2 comes from layout_alert_scroll in the table. This layout produces a
            // LoadingListBinding.
            case 2: {
                if (!"layout/layout_alert_scroll_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_alert_scroll is invalid. Received: " + dataTag);
                }
                return new LoadingListBinding(dataBindingComponent, view);
            }
            // Index 3 belongs to layout_awp. A view carrying any tag other than the one checked
            // below throws here, even though its layout id was found in the table.
            case 3: {
                if (!"layout/layout_awp_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_awp is invalid. Received: " + dataTag);
                }
                return new StepIndicatorBinding(dataBindingComponent, view);
            }
            // Index 4 comes from layout_base_alert_view and produces a ButtonBindingImpl.
            case 4: {
                if (!"layout/layout_base_alert_view_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_base_alert_view is invalid. Received: " + dataTag);
                }
                return new ButtonBindingImpl(dataBindingComponent, view);
            }
            case 5: {
                if (!"layout/layout_base_header_module_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_base_header_module is invalid. Received: " + dataTag);
                }
                return new HeaderBinding(dataBindingComponent, view);
            }
            // Index 6 is layout_button. Index 7, layout_button_borderless, comes next. The two
            // expect different tags and build different classes, so a view from one layout can't
            // pass the check of the other.
            case 6: {
                if (!"layout/layout_button_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_button is invalid. Received: " + dataTag);
                }
                return new ProgressButtonBinding(dataBindingComponent, view);
            }
            case 7: {
                if (!"layout/layout_button_borderless_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_button_borderless is invalid. Received: " + dataTag);
                }
                return new SingleTextBinding(dataBindingComponent, view);
            }
            // Index 8 is layout_call_operator_action. The case constructs CardStatusBinding with
            // the same two arguments as every other case.
            case 8: {
                if (!"layout/layout_call_operator_action_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_call_operator_action is invalid. Received: " + dataTag);
                }
                return new CardStatusBinding(dataBindingComponent, view);
            }
            case 9: {
                if (!"layout/layout_carousel_card_item_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_carousel_card_item is invalid. Received: " + dataTag);
                }
                return new CarouselItemBindingImpl(dataBindingComponent, view);
            }
            // Index 10 comes from layout_carousel_module_item, which follows
            // layout_carousel_card_item at 9 in the table.
            case 10: {
                if (!"layout/layout_carousel_module_item_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_carousel_module_item is invalid. Received: " + dataTag);
                }
                return new CarouselModuleBinding(dataBindingComponent, view);
            }
            case 11: {
                if (!"layout/layout_carousel_widget_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_carousel_widget is invalid. Received: " + dataTag);
                }
                return new ListLoadingBinding(dataBindingComponent, view);
            }
            // Index 12, layout_chat, produces ChatListBindingImpl. Index 14, layout_chat_uc, is a
            // separate entry with its own tag check further down.
            case 12: {
                if (!"layout/layout_chat_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_chat is invalid. Received: " + dataTag);
                }
                return new ChatListBindingImpl(dataBindingComponent, view);
            }
            case 13: {
                if (!"layout/layout_chat_bot_item_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_chat_bot_item is invalid. Received: " + dataTag);
                }
                return new ChatBotItemBinding(dataBindingComponent, view);
            }
            case 14: {
                if (!"layout/layout_chat_uc_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_chat_uc is invalid. Received: " + dataTag);
                }
                return new ImageLayoutBinding(dataBindingComponent, view);
            }
            // Index 15 belongs to layout_chat_user_item and produces SolutionItemBinding.
            case 15: {
                if (!"layout/layout_chat_user_item_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_chat_user_item is invalid. Received: " + dataTag);
                }
                return new SolutionItemBinding(dataBindingComponent, view);
            }
            case 16: {
                if (!"layout/layout_collar_color_widget_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_collar_color_widget is invalid. Received: " + dataTag);
                }
                return new CollarSelectorBinding(dataBindingComponent, view);
            }
            // Index 17 is layout_collar_colors_radiogroup. A tag string that differs by even one
            // character from the one below throws rather than falling through to another case.
            case 17: {
                if (!"layout/layout_collar_colors_radiogroup_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_collar_colors_radiogroup is invalid. Received: " + dataTag);
                }
                return new ColorPickerBinding(dataBindingComponent, view);
            }
            case 18: {
                if (!"layout/layout_collar_widget_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_collar_widget is invalid. Received: " + dataTag);
                }
                return new CollarWidgetBinding(dataBindingComponent, view);
            }
            // Index 19 comes from layout_control_interval_widget and builds
            // BatteryPanelBindingImpl.
            case 19: {
                if (!"layout/layout_control_interval_widget_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_control_interval_widget is invalid. Received: " + dataTag);
                }
                return new BatteryPanelBindingImpl(dataBindingComponent, view);
            }
            case 20: {
                if (!"layout/layout_control_status_alarm_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_control_status_alarm is invalid. Received: " + dataTag);
                }
                return new ToggleItemBinding(dataBindingComponent, view);
            }
            // Index 21, layout_cra_confirm_view, produces CardActionBinding.
            case 21: {
                if (!"layout/layout_cra_confirm_view_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_cra_confirm_view is invalid. Received: " + dataTag);
                }
                return new CardActionBinding(dataBindingComponent, view);
            }
            case 22: {
                if (!"layout/layout_dashboard_home_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_dashboard_home is invalid. Received: " + dataTag);
                }
                return new DashboardHomeBinding(dataBindingComponent, view);
            }
            case 23: {
                if (!"layout/layout_dashboard_my_pet_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_dashboard_my_pet is invalid. Received: " + dataTag);
                }
                return new MyPetBinding(dataBindingComponent, view);
            }
            // Index 24, layout_dashboard_second_home, returns a SecondHomeSegmentBinding.
            // layout_second_home_segment_control at index 67 builds a different class,
            // SecondHomeControlBinding.
            case 24: {
                if (!"layout/layout_dashboard_second_home_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_dashboard_second_home is invalid. Received: " + dataTag);
                }
                return new SecondHomeSegmentBinding(dataBindingComponent, view);
            }
            // Index 25 is layout_edit_text. The next entry, layout_edit_text_error at 26, has its
            // own tag and class. Both names share a prefix, but the exact equals comparison keeps
            // them apart.
            case 25: {
                if (!"layout/layout_edit_text_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_edit_text is invalid. Received: " + dataTag);
                }
                return new InputFieldBindingImpl(dataBindingComponent, view);
            }
            case 26: {
                if (!"layout/layout_edit_text_error_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_edit_text_error is invalid. Received: " + dataTag);
                }
                return new InputFormFieldsBinding(dataBindingComponent, view);
            }
            // Index 27 belongs to layout_empty_state. The case builds
            // BorderlessButtonLayoutBinding.
            case 27: {
                if (!"layout/layout_empty_state_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_empty_state is invalid. Received: " + dataTag);
                }
                return new BorderlessButtonLayoutBinding(dataBindingComponent, view);
            }
            case 28: {
                if (!"layout/layout_enable_sensor_item_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_enable_sensor_item is invalid. Received: " + dataTag);
                }
                return new SensorCheckboxBinding(dataBindingComponent, view);
            }
            case 29: {
                if (!"layout/layout_event_history_month_item_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_event_history_month_item is invalid. Received: " + dataTag);
                }
                return new MonthItemBinding(dataBindingComponent, view);
            }
            // Index 30, layout_event_history_tab, produces CalendarYearBinding.
            // EventHistoryTabBinding is returned only for index 77.
            case 30: {
                if (!"layout/layout_event_history_tab_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_event_history_tab is invalid. Received: " + dataTag);
                }
                return new CalendarYearBinding(dataBindingComponent, view);
            }
            // Index 31 comes from layout_event_info_heder_widget. Both the table key and the
            // expected tag use that spelling, so the two must change together.
            case 31: {
                if (!"layout/layout_event_info_heder_widget_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_event_info_heder_widget is invalid. Received: " + dataTag);
                }
                return new MonthHeaderBinding(dataBindingComponent, view);
            }
            case 32: {
                if (!"layout/layout_fragment_history_pet_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_fragment_history_pet is invalid. Received: " + dataTag);
                }
                return new HistoryListBindingImpl(dataBindingComponent, view);
            }
            case 33: {
                if (!"layout/layout_header_detail_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_header_detail is invalid. Received: " + dataTag);
                }
                return new LabelPairBinding(dataBindingComponent, view);
            }
            // Index 34 is layout_home_camera. Indexes 35 to 37 are the other home layouts, and
            // each builds a different class.
            case 34: {
                if (!"layout/layout_home_camera_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_home_camera is invalid. Received: " + dataTag);
                }
                return new HomeCameraBinding(dataBindingComponent, view);
            }
            case 35: {
                if (!"layout/layout_home_other_sensors_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_home_other_sensors is invalid. Received: " + dataTag);
                }
                return new ArrowItemBinding(dataBindingComponent, view);
            }
            case 36: {
                if (!"layout/layout_home_sensor_group_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_home_sensor_group is invalid. Received: " + dataTag);
                }
                return new HomeSensorGroupBinding(dataBindingComponent, view);
            }
            case 37: {
                if (!"layout/layout_home_settings_sensor_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_home_settings_sensor is invalid. Received: " + dataTag);
                }
                return new SensorSettingsEditBinding(dataBindingComponent, view);
            }
            // Index 38, layout_interest_card, produces ItemCardBindingImpl. Index 39, the interest
            // scroll widget, is handled by the next case.
            case 38: {
                if (!"layout/layout_interest_card_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_interest_card is invalid. Received: " + dataTag);
                }
                return new ItemCardBindingImpl(dataBindingComponent, view);
            }
            case 39: {
                if (!"layout/layout_interest_scroll_widget_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_interest_scroll_widget is invalid. Received: " + dataTag);
                }
                return new InterestWidgetItemBinding(dataBindingComponent, view);
            }
            case 40: {
                if (!"layout/layout_model_scroll_widget_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_model_scroll_widget is invalid. Received: " + dataTag);
                }
                return new CarouselPagerBinding(dataBindingComponent, view);
            }
            // Index 41, layout_navigation_drawer, builds NavigationDrawerBinding.
            case 41: {
                if (!"layout/layout_navigation_drawer_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_navigation_drawer is invalid. Received: " + dataTag);
                }
                return new NavigationDrawerBinding(dataBindingComponent, view);
            }
            // Indexes 42 to 47 cover the notification card layouts. Each one checks its own tag
            // and builds a different class, so a view inflated from one variant fails the checks
            // of the others.
            case 42: {
                if (!"layout/layout_notification_card_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_notification_card is invalid. Received: " + dataTag);
                }
                return new NotificationBinding(dataBindingComponent, view);
            }
            case 43: {
                if (!"layout/layout_notification_card_alert_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_notification_card_alert is invalid. Received: " + dataTag);
                }
                return new CardItemBinding(dataBindingComponent, view);
            }
            case 44: {
                if (!"layout/layout_notification_card_default_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_notification_card_default is invalid. Received: " + dataTag);
                }
                return new NotificationCardBinding(dataBindingComponent, view);
            }
            // Index 45 is layout_notification_card_front. It builds NotificationCardBindingImpl,
            // while index 44 builds NotificationCardBinding.
            case 45: {
                if (!"layout/layout_notification_card_front_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_notification_card_front is invalid. Received: " + dataTag);
                }
                return new NotificationCardBindingImpl(dataBindingComponent, view);
            }
            case 46: {
                if (!"layout/layout_notification_card_rating_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_notification_card_rating is invalid. Received: " + dataTag);
                }
                return new RatingCardBinding2(dataBindingComponent, view);
            }
            case 47: {
                if (!"layout/layout_notification_center_widget_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_notification_center_widget is invalid. Received: " + dataTag);
                }
                return new CardNotificationBinding2(dataBindingComponent, view);
            }
            // Index 48, layout_notification_icon, produces ActionRowBinding.
            case 48: {
                if (!"layout/layout_notification_icon_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_notification_icon is invalid. Received: " + dataTag);
                }
                return new ActionRowBinding(dataBindingComponent, view);
            }
            case 49: {
                if (!"layout/layout_on_boarding_checkable_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_on_boarding_checkable is invalid. Received: " + dataTag);
                }
                return new OnBoardingBinding2(dataBindingComponent, view);
            }
            // Index 50 is the last case in this method. The table gives index 51 to
            // layout_on_boarding_header, which is handled in bindSecondGroup.
            case 50: {
                if (!"layout/layout_on_boarding_footer_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_on_boarding_footer is invalid. Received: " + dataTag);
                }
                return new OnBoardingGuidelineBinding(dataBindingComponent, view);
            }
        }
        // Reached only for an index that matches none of the cases 1 to 50. getDataBinder calls
        // this method only with indexes in that range, so a null from here means the table and the
        // cases have fallen out of step.
        return null;
    }

    /**
     * Handles indexes 51 to 81, the ones for which (index - 1) / 50 is 1. Its contract is the same
     * as bindFirstGroup's: a non-null tag comes in, and the method returns a new binding, throws
     * on a tag mismatch, or returns null for an index without a case.
     */
    private final ViewDataBinding bindSecondGroup(DataBindingComponent dataBindingComponent, View view, int localizedLayoutId, Object dataTag) {
        switch(localizedLayoutId) {
            // Index 51, layout_on_boarding_header, is the first case of the second group and
            // constructs StepIndicatorBindingImpl.
            case 51: {
                if (!"layout/layout_on_boarding_header_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_on_boarding_header is invalid. Received: " + dataTag);
                }
                return new StepIndicatorBindingImpl(dataBindingComponent, view);
            }
            // Index 52 is layout_on_boarding_photo and produces ScheduleItemBinding2.
            // ScheduleItemBinding, without the suffix, belongs to index 64.
            case 52: {
                if (!"layout/layout_on_boarding_photo_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_on_boarding_photo is invalid. Received: " + dataTag);
                }
                return new ScheduleItemBinding2(dataBindingComponent, view);
            }
            case 53: {
                if (!"layout/layout_on_boarding_title_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_on_boarding_title is invalid. Received: " + dataTag);
                }
                return new OnBoardingBinding(dataBindingComponent, view);
            }
            case 54: {
                if (!"layout/layout_other_solution_card_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_other_solution_card is invalid. Received: " + dataTag);
                }
                return new OtherSolutionCardBinding(dataBindingComponent, view);
            }
            // Index 55, layout_pet_activity_widget, builds CollarStatusBinding.
            case 55: {
                if (!"layout/layout_pet_activity_widget_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_pet_activity_widget is invalid. Received: " + dataTag);
                }
                return new CollarStatusBinding(dataBindingComponent, view);
            }
            case 56: {
                if (!"layout/layout_pet_info_content_widget_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_pet_info_content_widget is invalid. Received: " + dataTag);
                }
                return new PetInfoBinding(dataBindingComponent, view);
            }
            case 57: {
                if (!"layout/layout_pet_localization_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_pet_localization is invalid. Received: " + dataTag);
                }
                return new RadioGroupBinding(dataBindingComponent, view);
            }
            // Index 58 comes from layout_pet_localization_radio_button and returns
            // ImageTextCardBindingImpl. Its parent layout, at index 57, builds RadioGroupBinding.
            case 58: {
                if (!"layout/layout_pet_localization_radio_button_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_pet_localization_radio_button is invalid. Received: " + dataTag);
                }
                return new ImageTextCardBindingImpl(dataBindingComponent, view);
            }
            case 59: {
                if (!"layout/layout_policy_card_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_policy_card is invalid. Received: " + dataTag);
                }
                return new PolicyCardBinding(dataBindingComponent, view);
            }
            // Index 60 is layout_range_seekbark_widget. The table key and the expected tag share
            // that spelling, so renaming one without the other would send every such view to the
            // throw.
            case 60: {
                if (!"layout/layout_range_seekbark_widget_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_range_seekbark_widget is invalid. Received: " + dataTag);
                }
                return new RangeSeekbarBindingImpl(dataBindingComponent, view);
            }
            case 61: {
                if (!"layout/layout_schedule_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_schedule is invalid. Received: " + dataTag);
                }
                return new ScheduleBinding(dataBindingComponent, view);
            }
            // Indexes 61 to 65 are the schedule layouts. Index 63, layout_schedule_category_item,
            // returns ArrowRowLayoutBinding rather than a schedule-named class.
            case 62: {
                if (!"layout/layout_schedule_category_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_schedule_category is invalid. Received: " + dataTag);
                }
                return new ScheduleCategoryBinding(dataBindingComponent, view);
            }
            case 63: {
                if (!"layout/layout_schedule_category_item_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_schedule_category_item is invalid. Received: " + dataTag);
                }
                return new ArrowRowLayoutBinding(dataBindingComponent, view);
            }
            case 64: {
                if (!"layout/layout_schedule_item_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_schedule_item is invalid. Received: " + dataTag);
                }
                return new ScheduleItemBinding(dataBindingComponent, view);
            }
            case 65: {
                if (!"layout/layout_schedule_renew_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_schedule_renew is invalid. Received: " + dataTag);
                }
                return new ScheduleRenewBinding(dataBindingComponent, view);
            }
            // Index 66, layout_sd_radio_button, produces ActionButtonBinding.
            case 66: {
                if (!"layout/layout_sd_radio_button_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_sd_radio_button is invalid. Received: " + dataTag);
                }
                return new ActionButtonBinding(dataBindingComponent, view);
            }
            case 67: {
                if (!"layout/layout_second_home_segment_control_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_second_home_segment_control is invalid. Received: " + dataTag);
                }
                return new SecondHomeControlBinding(dataBindingComponent, view);
            }
            case 68: {
                if (!"layout/layout_select_icon_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_select_icon is invalid. Received: " + dataTag);
                }
                return new SelectIconBinding(dataBindingComponent, view);
            }
            // Index 69 is layout_select_icon_item and builds ColorDotBinding. Its container at
            // index 68 builds SelectIconBinding.
            case 69: {
                if (!"layout/layout_select_icon_item_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_select_icon_item is invalid. Received: " + dataTag);
                }
                return new ColorDotBinding(dataBindingComponent, view);
            }
            case 70: {
                if (!"layout/layout_sensor_management_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_sensor_management is invalid. Received: " + dataTag);
                }
                return new SensorManagementBinding(dataBindingComponent, view);
            }
            case 71: {
                if (!"layout/layout_solution_card_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_solution_card is invalid. Received: " + dataTag);
                }
                return new SolutionCardBinding(dataBindingComponent, view);
            }
            case 72: {
                if (!"layout/layout_solution_scroll_widget_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_solution_scroll_widget is invalid. Received: " + dataTag);
                }
                return new SolutionPagerBinding(dataBindingComponent, view);
            }
            // Index 73, layout_status_banner, produces BannerBindingImpl.
            case 73: {
                if (!"layout/layout_status_banner_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_status_banner is invalid. Received: " + dataTag);
                }
                return new BannerBindingImpl(dataBindingComponent, view);
            }
            // Index 74, layout_step_pager_indicator_widget, builds StepIndicatorBinding2. Indexes
            // 3 and 51 return the other two step indicator classes.
            case 74: {
                if (!"layout/layout_step_pager_indicator_widget_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_step_pager_indicator_widget is invalid. Received: " + dataTag);
                }
                return new StepIndicatorBinding2(dataBindingComponent, view);
            }
            case 75: {
                if (!"layout/layout_tab_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_tab is invalid. Received: " + dataTag);
                }
                return new CardTextIconBinding(dataBindingComponent, view);
            }
            case 76: {
                if (!"layout/layout_text_image_widget_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_text_image_widget is invalid. Received: " + dataTag);
                }
                return new PetCaloriesBindingImpl(dataBindingComponent, view);
            }
            // Index 77 is layout_toolbar and returns EventHistoryTabBinding. Index 78,
            // layout_toolbar_hamburger, returns NotificationBinding2.
            case 77: {
                if (!"layout/layout_toolbar_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + dataTag);
                }
                return new EventHistoryTabBinding(dataBindingComponent, view);
            }
            case 78: {
                if (!"layout/layout_toolbar_hamburger_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_toolbar_hamburger is invalid. Received: " + dataTag);
                }
                return new NotificationBinding2(dataBindingComponent, view);
            }
            // Index 79, layout_uc, builds RecyclerEmptyBinding.
            case 79: {
                if (!"layout/layout_uc_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_uc is invalid. Received: " + dataTag);
                }
                return new RecyclerEmptyBinding(dataBindingComponent, view);
            }
            case 80: {
                if (!"layout/layout_virtual_geofence_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_virtual_geofence is invalid. Received: " + dataTag);
                }
                return new GeofenceSettingsBinding(dataBindingComponent, view);
            }
            // Index 81 is the highest index in the table. A new layout would need index 82, and
            // the group arithmetic would still place it in this method.
            case 81: {
                if (!"layout/layout_virtual_geofence_radio_button_0".equals(dataTag)) {
                    throw new IllegalArgumentException("The tag for layout_virtual_geofence_radio_button is invalid. Received: " + dataTag);
                }
                return new VirtualGeofenceBinding(dataBindingComponent, view);
            }
        }
        // Reached only for an index from 51 up with no matching case, for example an index added
        // to the table without a case here. getDataBinder passes that null straight back to its
        // caller.
        return null;
    }

    /**
     * Returns the other mappers this one lists as dependencies. The list is sized for exactly one
     * entry, the data binding library's base adapters mapper. A new list is built on every call.
     */
    @Override
    public List<DataBinderMapper> createMappers() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * A null result means the layout is not one this mapper knows. The view's tag is read only
     * after the table lookup succeeds, so views from other layouts never have their tag touched.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get with no default returns 0 for a missing key. Any layout id not put in
        // the static block therefore yields 0 and skips the whole branch.
        int localizedLayoutId = layoutTagIndexes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The null check comes before any group method runs, so the case code never sees a
            // null tag. A missing tag gets this RuntimeException rather than the
            // IllegalArgumentException for a wrong tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50 per binder method
            switch((localizedLayoutId - 1) / 50) {
                // The division is integer division. Index 1 gives 0, and index 50 gives 49 / 50 =
                // 0. Index 51 gives 50 / 50 = 1, and index 81 gives 80 / 50 = 1. Subtracting 1
                // first keeps 50 in group 0; without it, 50 / 50 would send index 50 to the second
                // method.
                case 0: {
                    return bindFirstGroup(bindingComponent, view, localizedLayoutId, tag);
                }
                case 1: {
                    return bindSecondGroup(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Returned when the layout id is not in the table. It is also returned when the computed
        // group is neither 0 nor 1, which the current table of 81 entries cannot produce.
        return null;
    }

    /**
     * Variant that takes several root views for one layout. It reads the same table and the same
     * first step as the single-view method, but it calls neither group method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        // A null or empty array returns null before the table lookup. This guard is also what
        // makes reading views[0] below stay in bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // Unknown layout ids give 0 here, as in the single-view method, so they skip the tag check
        // entirely.
        int localizedLayoutId = layoutTagIndexes.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined. A null views[0] would throw a
            // NullPointerException at this call.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that gets past the checks above ends here. This overload returns null for
        // known and unknown layout ids alike. It throws only when a known layout's first view has
        // no tag.
        return null;
    }
}
