/*
 * Drives the schedule detail form. The onAttach action loads a UserProfile2 through
 * UserProfileUseCase and fills a ScheduleDetailState. The onSave and onUpdate actions run
 * ScheduleCreateUseCase and ScheduleUpdateUseCase with Bundles built by prepareSave and
 * prepareUpdate. Each result is published on its own LiveData. Every ScheduleDetailState starts
 * from the defaults built in its constructor: save and update observers get only those defaults,
 * while the attach result lays profile fields over them.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.BoundedCounter;
import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.NotificationViewModel;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.schedule.ScheduleCreateUseCase;
import cra.sysdata.com.craapp.schedule.ScheduleUpdateUseCase;
import cra.sysdata.com.craapp.schedule.UserProfileUseCase;
import cra.sysdata.com.craapp.utils.CategoryUtils;
import cra.sysdata.com.craapp.utils.DateUtils;

import it.allianz.mycare.R;

import java.text.ParseException;
import java.util.Date;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class ScheduleDetailFragmentViewModel extends BaseViewModel {

    @ActionTrigger(actions = "onSave")
    private final ActionRegistry saveCall;
    @ActionTrigger(actions = "onUpdate")
    private final ActionRegistry updateCall;
    @ActionTrigger(actions = "onAttach")
    private final ActionRegistry attachCall;


    /**
     * saveResult and updateResult are assigned in the constructor just before their registries are
     * built, whereas detailResult is initialised where it is declared.
     */
    private final MutableLiveData<Resource<ScheduleDetailState>> saveResult;
    private final MutableLiveData<Resource<ScheduleDetailState>> updateResult;
    private final MutableLiveData<Resource<ScheduleDetailState>> detailResult = new MutableLiveData<>();


    public ScheduleDetailFragmentViewModel() {
        ActionRegistry.Builder builder;
        builder = ActionRegistry.builder(UserProfileUseCase.class);
        // Only a null payload is checked, not the status, so a resource of any status that carries
        // data is mapped.
        builder.bind(detailResult, (ActionRegistry.ActionMapper<Resource, Resource>) resource -> {
            ScheduleDetailState result = new ScheduleDetailState();
            if (resource.data != null) {
                // The surname decides the branch. isOther picks the "other" strings and later
                // swaps subject for the address, and the same surname selects the icon stored in
                // repeatIndex.
                boolean isOther = CategoryUtils.isOtherCategory(((UserProfileUseCase.UserProfile2) resource.data).getSurname());
                result.subject = ((UserProfileUseCase.UserProfile2) resource.data).getCity();
                // reminderDays receives a string resource id, not a count.
                result.reminderDays = isOther ? R.string.schedule_add_name : R.string.schedule_add_event_name_title;
                result.repeatIndex = CategoryUtils.getCategoryIconRes(((UserProfileUseCase.UserProfile2) resource.data).getSurname());

                // Overwrites the message of the primaryField built by the constructor. The hint
                // and label set there stay unchanged in both branches.
                result.primaryField.message.set(MainApplication.getInstance()
                        .getString(isOther ? R.string.schedule_add_other_event_name_subtitle : R.string.schedule_detail_activity_label));
                // The remaining fields are filled only when the name is non-null and non-empty.
                // Otherwise editable stays false and eventName, eventDate and notes stay null.
                if (((UserProfileUseCase.UserProfile2) resource.data).getName() != null
                        && !((UserProfileUseCase.UserProfile2) resource.data).getName().isEmpty()) {
                    if (isOther) {
                        result.subject = ((UserProfileUseCase.UserProfile2) resource.data).getAddress();
                    }
                    result.eventName = ((UserProfileUseCase.UserProfile2) resource.data).getName();
                    result.editable = true;
                    // The error text, first set to the activity label string in the constructor,
                    // is replaced with the address.
                    result.primaryField.error.set(((UserProfileUseCase.UserProfile2) resource.data).getAddress());
                    try {
                        // The phone field is parsed with that pattern. If parsing fails, the stack
                        // trace is printed and eventDate stays null, while notes is still set
                        // below.
                        result.eventDate = DateUtils.createFormat("yyyy-MM-dd HH:mm:ss.SSSZ").parse(((UserProfileUseCase.UserProfile2) resource.data).getPhone());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    result.notes = ((UserProfileUseCase.UserProfile2) resource.data).getEmail();
                }
            }
            return Resource.copyWith(resource, result);
        });
        attachCall = builder.build();

        saveResult = new MutableLiveData<>();
        builder = ActionRegistry.builder(ScheduleCreateUseCase.class);
        // Save and update both discard the use-case payload and hand a default ScheduleDetailState
        // to Resource.copyWith.
        builder.bind(saveResult, (ActionRegistry.ActionMapper<Resource, Resource>) resource -> Resource.copyWith(resource, new ScheduleDetailState()));
        saveCall = builder.build();

        updateResult = new MutableLiveData<>();
        builder = ActionRegistry.builder(ScheduleUpdateUseCase.class);
        builder.bind(updateResult, (ActionRegistry.ActionMapper<Resource, Resource>) resource -> Resource.copyWith(resource, new ScheduleDetailState()));
        updateCall = builder.build();
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }


    @Override
    protected void initActions() {
        addActions(attachCall, saveCall, updateCall);
    }

    /**
     * Supplies the Bundle for saveCall's onSave action. All three arguments are strings passed
     * straight through, so the compiler cannot catch a swap of two of them.
     */
    @ActionParams(actionName = "onSave")
    public Bundle prepareSave(String category,
                              String name,
                              String title) {
        return ScheduleCreateUseCase.buildArgs(category, name, title);
    }


    /**
     * Supplies the Bundle for onUpdate. The four strings, including the date, go through in order,
     * with the same risk of an unnoticed swap.
     */
    @ActionParams(actionName = "onUpdate")
    public Bundle prepareUpdate(String id,
                                String category,
                                String notes,
                                String date) {
        return ScheduleUpdateUseCase.buildArgs(id, category, notes, date);
    }


    /**
     * Form state for the detail screen. It has getters but no setters, and only the onAttach
     * mapper changes its fields after construction.
     */
    public static class ScheduleDetailState {

        private String subject;

        private int reminderDays;

        /**
         * Turns true only when the profile has a non-empty name.
         */
        private boolean editable = false;

        private int repeatIndex;

        private Date eventDate;

        private FormState primaryField;

        private FormState secondaryField;

        private String notes;

        private ItemState2 nextButton;

        private ItemState2 backButton;

        private NotificationViewModel renewalOptions;

        private BoundedCounter config;

        private String eventName;

        /**
         * Builds all widget defaults at construction, resolving each text through
         * MainApplication.getInstance().
         */
        ScheduleDetailState() {
            FormState.FormStateBuilder formStateBuilder = new FormState.FormStateBuilder();
            // The hint gets the activity hint string, the error gets the activity label string,
            // and the label gets the generic required-field message.
            formStateBuilder.setHint(MainApplication.getInstance()
                    .getString(R.string.schedule_detail_activity_hint));
            formStateBuilder.setError(MainApplication.getInstance()
                    .getString(R.string.schedule_detail_activity_label));
            formStateBuilder.setLabel(MainApplication.getInstance()
                    .getString(R.string.error_validation_generic_required));
            formStateBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
            primaryField = formStateBuilder.build();

            // secondaryField carries only the text input type, with no hint, label or error.
            formStateBuilder = new FormState.FormStateBuilder();
            formStateBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
            secondaryField = formStateBuilder.build();


            ItemState2.Builder builder = new ItemState2.Builder();
            builder.withLabel(MainApplication.getInstance().getString(R.string.tutorial_button_next));
            builder.withBackgroundRes(R.drawable.button_selector);
            nextButton = builder.build();

            builder = new ItemState2.Builder();
            builder.withLabel(MainApplication.getInstance().getString(R.string.common_back));
            builder.withBackgroundRes(R.drawable.button_selector_dark);
            backButton = builder.build();


            // The three renewal strings go into the title, message and action-label slots, and
            // index 0 starts selected.
            NotificationViewModel.NotificationBuilder notificationBuilder = new NotificationViewModel.NotificationBuilder();
            notificationBuilder.withTitle(MainApplication.getInstance()
                    .getString(R.string.schedule_renew_yearly));
            notificationBuilder.withMessage(MainApplication.getInstance()
                    .getString(R.string.schedule_renew_biennial));
            notificationBuilder.withActionLabel(MainApplication.getInstance()
                    .getString(R.string.schedule_renew_five_year));
            notificationBuilder.withSelectedIndex(0);
            renewalOptions = notificationBuilder.build();


            // config is fixed at value 2 with maximum 2, against value 1 in CategoryState.
            BoundedCounter.Builder configBuilder = new BoundedCounter.Builder();
            configBuilder.setValue(2);
            configBuilder.setMaximum(2);
            config = configBuilder.build();
        }

        public FormState getPrimaryField() {
            return primaryField;
        }

        public ItemState2 getBackButton() {
            return backButton;
        }

        public Date getEventDate() {
            return eventDate;
        }

        public FormState getSecondaryField() {
            return secondaryField;
        }

        public ItemState2 getNextButton() {
            return nextButton;
        }

        public String getNotes() {
            return notes;
        }

        public int getRepeatIndex() {
            return repeatIndex;
        }

        public String getEventName() {
            return eventName;
        }

        public NotificationViewModel getRenewalOptions() {
            return renewalOptions;
        }

        public BoundedCounter getConfig() {
            return config;
        }

        public int getReminderDays() {
            return reminderDays;
        }

        public String getSubject() {
            return subject;
        }

        public boolean isEditable() {
            return editable;
        }
    }

    public LiveData<Resource<ScheduleDetailState>> getDetailResult() {
        return detailResult;
    }

    public LiveData<Resource<ScheduleDetailState>> getSaveResult() {
        return saveResult;
    }

    public LiveData<Resource<ScheduleDetailState>> getUpdateResult() {
        return updateResult;
    }
}
