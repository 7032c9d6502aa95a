/*
 * Second step of adding or editing a schedule, collecting a title, a date and an optional renewal
 * period. onCreateView prepares the calendar (a restored date, or today plus 30 days) and
 * subscribes to detail, save and update results. onViewCreated then requests details with
 * "onAttach". bindScheduleDetail fills the form and switches to edit mode for editable events.
 * Date picking goes through the event bus: the field posts a CalendarState, this fragment opens
 * the picker on receiving it, and a DateSelectionState writes the day back. Submit validates the
 * title, maps the renewal choice to a code, and saves or updates.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.ItemState;
import com.zennevia.cra.widget.model.ItemState2;

import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.core.workflow.DatePickerFragment;
import cra.sysdata.com.craapp.databinding.ScheduleRenewBaseBinding;
import cra.sysdata.com.craapp.ui.activity.AddEditScheduleActivity;
import cra.sysdata.com.craapp.ui.activity.screens.ScheduleFlow;
import cra.sysdata.com.craapp.utils.DateUtils;
import cra.sysdata.com.craapp.viewmodel.ScheduleDetailFragmentViewModel;

import bus.api.EventBus;
import bus.annotation.Subscribe;

import navigation.NavigationManager;

import it.allianz.mycare.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Objects;

import app.data.resource.Resource;

public class ScheduleDetailFragment extends AnimatedListFragment {

    /**
     * Renders the calendar in the date field as two-digit day, two-digit month and four-digit
     * year, separated by slashes.
     */
    private static final DateFormat DATE_FORMAT = DateUtils.createFormat("dd/MM/yyyy");

    private static final String STATE_DATE = "schedule_date";

    /**
     * True once the user picks a date or one is restored. It keeps an editable event's stored date
     * from overwriting that choice, and it decides whether onSaveInstanceState stores the date.
     */
    private boolean datePicked;

    private ScheduleDetailFragmentViewModel viewModel;
    private ScheduleRenewBaseBinding binding;

    /**
     * Holds the date that is shown and submitted; only its day, month and year are changed by the
     * picker.
     */
    private Calendar calendar;

    private AddEditScheduleActivity getAddEditActivity() {
        return (AddEditScheduleActivity) (isActivityAvailable() ?getActivity():null);
    }

    private ScheduleRenewBaseBinding getBinding() {
        return binding;
    }

    private void onBackClicked(ItemState2 state) {

        getAddEditActivity().onBackPressed();

    }

    /**
     * The picker is not opened directly: posting a CalendarState makes
     * onConsumeDataPickerCallEvent open it.
     */
    private void onPickDateClicked(View button) {

        EventBus.post(new DatePickerFragment.CalendarState(calendar));

    }

    /**
     * Checking the box preselects the first renewal option (index 0); the renewal content is
     * visible only while the box is checked.
     */
    private void onRenewCheckedChanged(CompoundButton button, boolean checked) {

        if(checked) {
            binding.renewWidget.setChecked(0);
        }

        binding.renewContent.setVisibility(checked ? View.VISIBLE : View.GONE);

    }

    /**
     * Stops if the title is empty. The renewal text is read only when the checkbox is checked and
     * is matched against string resources: yearly gives 1Y, biennial 2Y, five-year 5Y. An
     * unchecked box leaves notes null, and any unmatched text also gives NP.
     */
    private void onSubmit(Resource<ScheduleDetailFragmentViewModel.ScheduleDetailState> resource, ItemState2 state) {

        if (!validateTitle()) {
            return;
        }

        String notes = null;
        if (binding.checkBox.isChecked()) {
            notes = binding.renewWidget.getChecked();
        }
        String renewOption;
        if (Objects.equals(notes, getResources().getString(R.string.schedule_renew_yearly))) {
            renewOption = "1Y";
        } else if (Objects.equals(notes, getResources().getString(R.string.schedule_renew_biennial))) {
            renewOption = "2Y";
        } else if (Objects.equals(notes, getResources().getString(R.string.schedule_renew_five_year))){
            renewOption = "5Y";
        } else {
            renewOption = "NP";
        }

        String timestamp = DateUtils.formatTimestamp(calendar.getTime());

        // Editable events are updated under their existing event name; new ones are saved. Each
        // path records a different analytics event.
        if(resource.data.isEditable()) {
            viewModel.performActionWithParams("onUpdate", resource.data.getEventName(), binding.firstInput.getText(), timestamp, renewOption);
            AnalyticsEvents.INSTANCE.trackCategoryDismiss();
        } else {
            viewModel.performActionWithParams("onSave", binding.firstInput.getText(), timestamp, renewOption);
            AnalyticsEvents.INSTANCE.trackCategoryExit();
        }
    }

    private void bindScheduleDetail(Resource<ScheduleDetailFragmentViewModel.ScheduleDetailState> result){

        if(result != null && result.data != null) {

            binding.stepIndicator.setViewModel(result.data.getConfig());
            binding.stepIndicator.nextStep();

            binding.firstButton.setData(result.data.getBackButton());
            binding.firstButton.setListener(this::onBackClicked);

            binding.secondInput.setUiModel(result.data.getSecondaryField());
            // The date field is not focusable, so a tap goes to the picker instead of opening a
            // keyboard.
            binding.secondInput.setFocusable(false);
            binding.secondInput.setClickListener(this::onPickDateClicked);

            binding.renewWidget.bindUiModel(result.data.getRenewalOptions());
            binding.secondIconView.setImageResource(result.data.getRepeatIndex());
            binding.titleView.setText(result.data.getSubject());
            binding.scheduleSubtitleView.setText(result.data.getReminderDays());

            binding.firstInput.setUiModel(result.data.getPrimaryField());

            binding.secondButton.setData(result.data.getNextButton());
            if(result.data.isEditable()) {
                binding.scheduleTitleView.setText(R.string.schedule_edit_activity_title);
                binding.firstButton.setVisibility(View.GONE);
                binding.stepIndicator.setVisibility(View.GONE);
                binding.secondButton.getBinding().getViewModel().label.set(getString(R.string.common_confirm));

                binding.iconView.setVisibility(View.GONE);
                binding.checkBox.setVisibility(View.INVISIBLE);
                binding.renewCheckLabelView.setVisibility(View.INVISIBLE);

                // The stored event date is applied only when the user has not picked one, so
                // rebinding after a pick or a rotation keeps the choice.
                if(!datePicked && result.data.getEventDate() != null) {
                    calendar.setTime(result.data.getEventDate());
                }

                // Reverses the mapping in onSubmit: 1Y selects option 0, 2Y option 1, 5Y option 2,
                // and NP leaves the checkbox unchecked.
                if(result.data.getNotes() != null){
                    binding.checkBox.setChecked(!result.data.getNotes().equalsIgnoreCase("NP"));
                    if("5Y".equalsIgnoreCase(result.data.getNotes())){
                        binding.renewWidget.setChecked(2);
                    } else if("2Y".equalsIgnoreCase(result.data.getNotes())){
                        binding.renewWidget.setChecked(1);
                    } else if("1Y".equalsIgnoreCase(result.data.getNotes())){
                        binding.renewWidget.setChecked(0);
                    }
                }

            } else {
                // Only in create mode does the checkbox show or hide the renewal options.
                binding.checkBox.setOnCheckedChangeListener(this::onRenewCheckedChanged);
            }

            // The listener captures this result, so onSubmit decides between update and save from
            // the most recently bound data.
            binding.secondButton.setListener(button-> {

                onSubmit(result, button);
            });

            updateDateText();

        }

    }

    /**
     * Once the host accepts the save result, it moves to the success screen and hides the close
     * button.
     */
    private void handleSaveSuccess(Bundle bundle, Resource resource) {

        AddEditScheduleActivity activity = getAddEditActivity();

        if (activity != null && activity.handleSuccessResult(resource)){
            NavigationManager.init(getAddEditActivity(), ScheduleFlow.getInstance(), ScheduleFlow.scheduleSuccessScreen, bundle);
            getAddEditActivity().hideCloseButton();
        }

    }

    /**
     * Handles the update result the same way as a save: on success it shows the success screen and
     * hides the close button.
     */
    private void handleDeleteSuccess(Bundle bundle, Resource resource) {

        AddEditScheduleActivity activity = getAddEditActivity();

        if (activity != null && activity.handleSuccessResult(resource)){
            NavigationManager.init(getAddEditActivity(), ScheduleFlow.getInstance(), ScheduleFlow.scheduleSuccessScreen, bundle);
            getAddEditActivity().hideCloseButton();
        }

    }

    private void updateDateText(){

        if (binding.secondInput == null || calendar == null){
            return;
        }

        String text = DATE_FORMAT.format(calendar.getTime());

        binding.secondInput.setText(text);

    }

    private boolean validateTitle() {

        boolean valid = true;

        if(getBinding().firstInput.getText().isEmpty()) {
            valid = false;
            getBinding().firstInput.showErrorAnimated();
        } else {
            getBinding().firstInput.clearError();
        }

        return valid;
    }

    @Subscribe
    public void onConsumeDataPickerCallEvent(DatePickerFragment.CalendarState state) {

        DialogFragment picker = DatePickerFragment.newInstance(state.getCalendar(), false, true);

        if(getAddEditActivity() != null) {
            picker.show(getAddEditActivity().getSupportFragmentManager(), "datePicker");
        }
    }

    @Subscribe
    public void onConsumeDatePickerSetEvent(DatePickerFragment.DateSelectionState state) {

        if(calendar==null)
            calendar = Calendar.getInstance();

        calendar.set(Calendar.DAY_OF_MONTH, state.getCalendar().get(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.MONTH, state.getCalendar().get(Calendar.MONTH));
        calendar.set(Calendar.YEAR, state.getCalendar().get(Calendar.YEAR));
        datePicked = true;

        updateDateText();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule_detail, container, false);

        setRetainInstance(false);

        calendar = Calendar.getInstance();
        // A saved date is restored only if one was picked and saved; otherwise the default is
        // today plus 30 days.
        datePicked = savedInstanceState != null && savedInstanceState.containsKey(STATE_DATE);
        if (datePicked) {
            calendar.setTimeInMillis(savedInstanceState.getLong(STATE_DATE));
        } else {
            calendar.add(Calendar.DATE, 30);
        }

        viewModel = ViewModelProviders.of(this).get(ScheduleDetailFragmentViewModel.class);
        viewModel.getDetailResult().observe(this.getViewLifecycleOwner(),this::bindScheduleDetail);
        viewModel.getSaveResult().observe(this.getViewLifecycleOwner(),result->{
            // Passes on the creation bundle, which is null on first creation, to the navigation.
            handleSaveSuccess(savedInstanceState,result);
        });
        viewModel.getUpdateResult().observe(this.getViewLifecycleOwner(),result->{
            handleDeleteSuccess(savedInstanceState,result);
        });

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a user-picked date is saved; otherwise the 30-day default is recomputed on
        // recreation.
        if (datePicked) {
            outState.putLong(STATE_DATE, calendar.getTimeInMillis());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.performAction("onAttach");

    }
}
