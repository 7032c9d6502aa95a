/*
 * Drives a step-by-step onboarding flow. The onAttached result decides whether any steps exist,
 * and onForward turns a PetActivitySummary into an OnBoardingState for the current step.
 * onImageSelected adds the chosen photo to that same state, while the upload actions emit only a
 * true flag. Step states flow through currentStepLiveData, which withPhotoState reads and mutates,
 * so a step must be loaded before a photo can join it. getCurrentStep and getNextStep read the
 * step number back from the state's counter. OnBoardingState starts from defaults that each
 * mapping keeps or overwrites.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.BoundedCounter;
import com.zennevia.cra.widget.model.DetailCard;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.LabelPanel;
import com.zennevia.cra.widget.model.MessageRow;
import com.zennevia.cra.widget.utils.AnswerData;
import com.zennevia.extmodule_network_cra.cra.OnBoardDetailsData;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.network.model.PetActivitySummary;
import cra.sysdata.com.craapp.usecase.onboarding2.RetrieveOnBoardDetailsUC;
import cra.sysdata.com.craapp.usecase.onboarding2.RetrieveOnBoardingStepUC;
import cra.sysdata.com.craapp.usecase.profile.PostQuestionnaireUseCase;
import cra.sysdata.com.craapp.usecase.profile.SaveProfileImageUseCase;
import cra.sysdata.com.craapp.usecase.profile.UploadImageUseCase;

import it.allianz.mycare.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class OnBoardingFragmentViewModel extends BaseViewModel {

    /**
     * surveyLiveData and currentStepLiveData both carry OnBoardingState but are fed by different
     * actions; only currentStepLiveData is read back, by withPhotoState and the step getters.
     */
    private final MutableLiveData<Resource<OnBoardingState>> surveyLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<OnBoardingState>> currentStepLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> loadingLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> completionLiveData = new MutableLiveData<>();

    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachAction;

    @ActionTrigger(actions = "onForward")
    private final ActionRegistry forwardAction;

    @ActionTrigger(actions = "onImageSelected")
    private final ActionRegistry imageSelectedAction;

    @ActionTrigger(actions = "onUploadImage")
    private final ActionRegistry uploadImageAction;

    @ActionTrigger(actions = "onUploadInterest")
    private final ActionRegistry uploadInterestAction;

    public OnBoardingFragmentViewModel() {

        ActionRegistry.Builder builderAttach = ActionRegistry.forClass(RetrieveOnBoardDetailsUC.class);
        ActionRegistry.Builder builderForward = ActionRegistry.forClass(RetrieveOnBoardingStepUC.class);
        ActionRegistry.Builder builderImageSelected = ActionRegistry.forClass(SaveProfileImageUseCase.class);
        ActionRegistry.Builder builderTakePhoto = ActionRegistry.forClass(UploadImageUseCase.class);
        ActionRegistry.Builder builderInterest = ActionRegistry.forClass(PostQuestionnaireUseCase.class);

        builderAttach.addMapping(surveyLiveData, (r) -> {

            final OnBoardingState state = new OnBoardingState();
            // completed is true only on SUCCESS with no usable details: null data, null details or
            // an empty list. For example, SUCCESS with 0 details gives true, while SUCCESS with 3
            // details, or any other status, leaves the default state with completed false.
            final boolean completed = r.status == Resource.ResourceStatus.SUCCESS
                    && (r.data == null || ((OnBoardDetailsData) r.data).getDetails() == null
                    || ((OnBoardDetailsData) r.data).getDetails().size() == 0);
            if (completed) {
                // fast forward no steps found
                state.setCompleted(true);
            }

            return Resource.copyWith(r, state);
        });
        attachAction = builderAttach.build();
        builderForward.addMapping(currentStepLiveData, (r) -> {
            final OnBoardingState state = new OnBoardingState();
            // Any non-success result, or null data, emits the default state: counter 0, an empty
            // header and a button labelled with common_next.
            if (r.status == Resource.ResourceStatus.SUCCESS && r.data != null) {

                final PetActivitySummary data = (PetActivitySummary) r.data;

                final BoundedCounter.Builder imageBuilder = new BoundedCounter.Builder();
                // The counter value is the distance and its maximum the step count; getCurrentStep
                // reads this value back, so distance 2 with 5 steps gives current step 2 and next
                // step 3.
                imageBuilder.setValue(data.getDistance());
                imageBuilder.setMaximum(data.getSteps());
                state.imageModel = imageBuilder.build();

                final DetailCard.Builder headerBuilder = new DetailCard.Builder();
                // The header format string gets getNotes as its argument, and the badge count is
                // the day.
                final String headerName = String.format(MainApplication.getInstance().getApplicationContext()
                        .getString(R.string.survey_header_name_android), data.getNotes());
                headerBuilder.setTitle(headerName);
                final String headerSubtitle = MainApplication.getInstance().getApplicationContext().getString(R.string.survey_header_subtitle);
                headerBuilder.setSubtitle(headerSubtitle);
                headerBuilder.setBadgeCount(data.getDay());
                state.header = headerBuilder.build();

                final LabelPanel.Builder imageBuilder2 = new LabelPanel.Builder();
                imageBuilder2.setTitle(data.getTitle());
                imageBuilder2.setDescription(data.getDescription());
                state.image = imageBuilder2.build();

                state.items = data.getEntries();

                final ItemState2.Builder itemState2Builder = new ItemState2.Builder();
                // getCalories is passed to getString, so it must hold a string resource id;
                // getMinutes becomes the button selection.
                itemState2Builder.withLabel(MainApplication.getInstance().getApplicationContext().getString(data.getCalories()));
                itemState2Builder.withSelection(data.getMinutes());
                state.button = itemState2Builder.build();
                // photoAction is set to null, so a new step carries no photo action until
                // withPhotoState sets one.
                state.photoAction = null;
            }
            return Resource.copyWith(r, state);
        });
        forwardAction = builderForward.build();

        // Image selection writes to currentStepLiveData, not to a separate stream, so its result
        // replaces the step state.
        builderImageSelected.addMapping(currentStepLiveData, (r) -> withPhotoState(r));
        imageSelectedAction = builderImageSelected.build();

        // Both upload mappings emit true as data, whatever the use case returned.
        builderTakePhoto.addMapping(loadingLiveData, (r) -> Resource.copyWith(r, true));
        uploadImageAction = builderTakePhoto.build();

        builderInterest.addMapping(completionLiveData, (r) -> Resource.copyWith(r, true));
        uploadInterestAction = builderInterest.build();
    }

    /**
     * Takes and returns a raw Resource. With image data and a loaded step, it edits in place the
     * OnBoardingState already held by currentStepLiveData: a common_save button with selection 1,
     * and a change-photo row whose message is the image path. It then re-emits that same object.
     * If the data is null or no step is loaded, a fresh default state goes out instead, so the
     * step counter drops back to 0.
     */
    private Resource withPhotoState(Resource r) {
        if(r.data != null) {
            final ItemState2.Builder aBuilder = new ItemState2.Builder();
            aBuilder.withSelection(1);
            aBuilder.withLabel(MainApplication.getInstance().getString(R.string.common_save));
            final ItemState2 atemModel = aBuilder.build();

            final MessageRow.Builder actionBuilder = new MessageRow.Builder();
            final SaveProfileImageUseCase.ProfileImage data = (SaveProfileImageUseCase.ProfileImage) r.data;
            actionBuilder.setMessage(data.path);
            actionBuilder.setTitle(MainApplication.getInstance().getString(R.string.survey_button_change_photo));
            final MessageRow actionModel = actionBuilder.build();

            // The stored instance is mutated, so anyone holding the current state sees the new
            // button and photo row even before the new value is set.
            if(currentStepLiveData.getValue() != null && currentStepLiveData.getValue().data != null) {
                final OnBoardingState currentState = currentStepLiveData.getValue().data;
                currentState.button = atemModel;
                currentState.photoAction = actionModel;
                return Resource.copyWith(r, currentState);
            }
        }
        return Resource.copyWith(r, new OnBoardingState());
    }

    @Override
    protected void registerActions() {
        // All five registries must be passed here for their actions to be added.
        addActions(imageSelectedAction, attachAction, uploadImageAction, forwardAction, uploadInterestAction);
    }

    @ActionParams(actionName = "onUploadImage")
    public Bundle preparUploadImageAction(String imagePath) {
        final Bundle result = new Bundle();
        // For path "/a/b.jpg" the bundle holds UploadImageUC.Bundle.ImagePath = /a/b.jpg; a null
        // path is stored as null.
        result.putString("UploadImageUC.Bundle.ImagePath", imagePath);
        return result;
    }

    @ActionParams(actionName = "onForward")
    public Bundle prepareForwardAction(int step, boolean takePhoto) {
        final Bundle result = new Bundle();
        // No range check: a -1 step, as getNextStep returns when no state is loaded, is stored as
        // is.
        result.putInt("RetrieveOnBoardingStepUC.Bundle.CurrentStep", step);
        result.putBoolean("RetrieveOnBoardingStepUC.Bundle.TakePhoto", takePhoto);
        return result;
    }

    @ActionParams(actionName = "onImageSelected")
    public Bundle prepareImageSelectedAction(File imagePath) {
        final Bundle result = new Bundle();
        // imagePath must be non-null, since getAbsolutePath is called on it; only the absolute
        // path string goes into the bundle.
        String path = imagePath.getAbsolutePath();
        result.putString("SaveProfileImageUC.Bundle.BUNDLE_FILE_PATH", path);
        return result;
    }

    public int getCurrentStep() {
        // Returns the counter of the current state, set from the distance in onForward; -1 means
        // no value or no state yet, and a default state gives 0.
        if(currentStepLiveData.getValue() != null
                && currentStepLiveData.getValue().data != null) {
            return currentStepLiveData.getValue().data.imageModel.getValue();
        }
        return -1;
    }

    public int getNextStep() {
        if(currentStepLiveData.getValue() != null
                && currentStepLiveData.getValue().data != null) {
            // Same checks as getCurrentStep, plus one: a value of 2 gives 3, but no state still
            // gives -1, not 0.
            return currentStepLiveData.getValue().data.imageModel.getValue() + 1;
        }
        return -1;
    }

    public LiveData<Resource<OnBoardingState>> getSurveyLiveData() {
        return surveyLiveData;
    }

    public LiveData<Resource<OnBoardingState>> getCurrentStepLiveData() {
        return currentStepLiveData;
    }

    public LiveData<Resource<Boolean>> getLoadingLiveData() {
        return loadingLiveData;
    }

    public LiveData<Resource<Boolean>> getCompletionLiveData() {
        return completionLiveData;
    }

    /**
     * All fields except completed are package-private, so the view model's mappings set them
     * directly and the getters expose them to observers.
     */
    public static class OnBoardingState {
        DetailCard header;
        BoundedCounter imageModel;
        LabelPanel image;
        ItemState2 button;
        private boolean completed;
        List<AnswerData> items;
        MessageRow photoAction;

        OnBoardingState() {
            // MainApplication.getInstance() must be available, because the common_next label is
            // resolved here. The header's counter is the same BoundedCounter object as imageModel;
            // replacing imageModel later does not change the header's counter.
            final BoundedCounter.Builder imageBuilder = new BoundedCounter.Builder();
            imageBuilder.setValue(0);
            imageModel = imageBuilder.build();

            final DetailCard.Builder headerBuilder = new DetailCard.Builder();
            headerBuilder.setCounter(imageModel);
            headerBuilder.setTitle("");
            headerBuilder.setSubtitle("");
            header = headerBuilder.build();

            final LabelPanel.Builder imageBuilder2 = new LabelPanel.Builder();
            image = imageBuilder2.build();

            final ItemState2.Builder itemStateBuilder = new ItemState2.Builder();
            itemStateBuilder.withLabel(MainApplication.getInstance().getString(R.string.common_next));
            button = itemStateBuilder.build();

            items = new ArrayList<>();

            MessageRow.Builder actionBuilder = new MessageRow.Builder();
            // setCount receives the add_photo drawable id, so the default photo action carries
            // that id.
            actionBuilder.setCount(R.drawable.add_photo);
            photoAction = actionBuilder.build();
            this.completed = false;
        }

        public com.zennevia.cra.widget.model.ItemState2 getButton() {
            return button;
        }

        public DetailCard getHeader() {
            return header;
        }

        public com.zennevia.cra.widget.model.MessageRow getPhotoAction() {
            return photoAction;
        }

        public BoundedCounter getImageModel() {
            return imageModel;
        }

        /**
         * Returns the image panel, which onForward fills from the step title and description.
         */
        public LabelPanel getSubtitle() {
            return image;
        }

        public List<AnswerData> getItems() {
            return items;
        }

        public boolean isCompleted() {
            return completed;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }
    }
}
