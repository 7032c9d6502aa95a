/*
 * Drives the onboarding survey screen. It observes four view model streams and turns each step
 * state into adapter rows: a header, a title, either answer rows or a photo row, and a footer.
 * Footer and photo actions become view model actions named by string. Before moving forward or
 * finishing, the checked answers are copied into the session's questions. A picked photo comes
 * back through the activity callback, and its path decides whether finishing uploads the image
 * first or goes straight to the interest upload.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennevia.cra.widget.model.ListItem;
import com.zennevia.cra.widget.model.MessageRow;
import com.zennevia.cra.widget.model.ToggleRow;
import com.zennevia.extmodule_network_cra.cra.Answer;
import com.zennevia.extmodule_network_cra.cra.Question;

import navigation.NavigationManager;

import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.databinding.StepPagerBinding;
import cra.sysdata.com.craapp.ui.activity.OnBoardingActivity;
import cra.sysdata.com.craapp.ui.activity.screens.OnBoardingFlow;
import cra.sysdata.com.craapp.viewmodel.OnBoardingFragmentViewModel;

import it.allianz.mycare.R;

import java.io.File;
import java.util.List;

import app.data.resource.Resource;

public class OnBoardingFragment extends AnimatedListFragment {

    private StepPagerBinding binding;
    private OnBoardingFragmentViewModel viewModel;
    private OnBoardingAdapter adapter;
    /**
     * Chooses in onSubmitResult between the success screen and proceedAfterPhotoOrConfirm; the
     * shown code only ever sets it to true.
     */
    private boolean firstStep = true;
    /**
     * Absolute path of the picked photo. When it is null or empty, option 1 skips the image
     * upload.
     */
    private String photoPath;

    private OnBoardingActivity getOnBoardingActivity() {
        // Returns null when canAccessActivity reports false.
        if (canAccessActivity()) {
            return ((OnBoardingActivity) getActivity());
        }
        return null;
    }

    private StepPagerBinding getBinding() {
        return binding;
    }

    // Returns the checked state of the row whose title is "A5"
    private boolean isAnswerChecked(List<ToggleRow> toggleRows) {
        boolean isChecked = false;
        // Only the first row titled "A5" counts. An empty list, a null list, or no such row gives
        // false.
        if (toggleRows != null && !toggleRows.isEmpty()) {
            for (int i = 0; i < toggleRows.size(); i++) {
                ToggleRow toggleRow = toggleRows.get(i);
                if (toggleRow != null && toggleRow.title != null && "A5".equalsIgnoreCase(toggleRow.title.get())) {
                    isChecked = toggleRow.checked.get();
                    return isChecked;
                }
            }
        }
        return isChecked;
    }

    private void onForwardResult(Resource<OnBoardingFragmentViewModel.OnBoardingState> resource) {
        if (getOnBoardingActivity().handleSuccessResult(resource)) {
            boolean showTakePhoto = getOnBoardingActivity().getIntent().getBooleanExtra("SHOW_TAKE_PHOTO", false);
            OnBoardingFragmentViewModel.OnBoardingState state = resource.data;
            // Without the SHOW_TAKE_PHOTO extra, or while the state is not yet completed,
            // onForward is sent again with 0 and the flag. With the flag set and the state
            // completed or null, control passes to the activity instead.
            if (!showTakePhoto || (state != null && !state.isCompleted())) {
                viewModel.performActionWith("onForward", 0, showTakePhoto);
            } else {
                getOnBoardingActivity().proceedAfterPhotoOrConfirm();
            }
        }
    }

    private void onContentLoaded(Resource<OnBoardingFragmentViewModel.OnBoardingState> stateResource) {
        if (getOnBoardingActivity().handleSuccessResult(stateResource)) {
            OnBoardingFragmentViewModel.OnBoardingState state = stateResource.data;
            // The step indicator also supplies the total step count that onOptionSelected compares
            // against.
            getBinding().stepPagerIndicator.setViewModel(state.getImageModel());
            final OnBoardingAdapter adapter = (OnBoardingAdapter) getBinding().recyclerView.getAdapter();
            adapter.setHeader(state.getHeader());
            adapter.setTitle(state.getSubtitle());
            String sectionTitle = state.getSubtitle().title.get();
            if (sectionTitle != null) {
                AnalyticsEvents.INSTANCE.setSectionTitle(sectionTitle);
            }
            // No value list means a photo step: value rows are cleared and a photo row is shown.
            // The add_photo drawable is used when the state gives none.
            if (state.getItems() == null) {
                adapter.clearValues();
                MessageRow photo = state.getPhotoAction();
                if (photo == null) {
                    MessageRow.Builder builder = new MessageRow.Builder();
                    builder.setCount(R.drawable.add_photo);
                    photo = builder.build();
                }
                // photo is never null here, because a default card is built just above.
                if (photo != null) {
                    adapter.setPhoto(photo);
                } else {
                    adapter.removePhoto();
                }
            } else {
                adapter.setValues(state.getItems());
            }
            // The new rows are reported as inserted, which would keep the list scrolled to where the
            // previous step's footer was; each step is shown from its top instead.
            getBinding().recyclerView.scrollToPosition(0);
            // A selection of 1 keeps the current footer card and changes it in place. Any other
            // selection builds a new footer card that replaces the section. Both use
            // survey_button_later as the text.
            if (state.getButton().getSelection() == 1) {
                adapter.updateFooterOption(R.string.survey_button_later, state.getButton());
            } else {
                ListItem.Builder builder = new ListItem.Builder();
                builder.setCount(R.string.survey_button_later);
                builder.setStyle(state.getButton());
                adapter.setFooter(builder.build());
            }
        }
    }

    private void onInterestUploaded(Resource resource) {
        // Only a success stores the photo path. The session is read, changed and then written back
        // through SessionHolder.
        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            AppData session = SessionHolder.getInstance().getSession();
            // AppData has no user-data image path; the path is kept among its extra values.
            session.putExtraValue("onboarding_image_path", photoPath);
            SessionHolder.getInstance().setSession(session);
        }
        // Every finished status, success or failure, sends onUploadInterest; only a running status
        // is ignored.
        if (resource.status != Resource.ResourceStatus.RUNNING) {
            viewModel.performAction("onUploadInterest");
        }
    }

    private void onSubmitResult(Resource resource) {
        if (getOnBoardingActivity().handleSuccessResult(resource)) {
            // With firstStep true the success screen opens; otherwise the activity continues after
            // the photo or confirm step.
            if(firstStep) {
                NavigationManager.navigateTo(getOnBoardingActivity(), OnBoardingFlow.onBoardingSuccessScreen);
            } else {
                getOnBoardingActivity().proceedAfterPhotoOrConfirm();
            }
        }
    }

    private void onPhotoSelected(File photoFile) {
        photoPath = photoFile.getAbsolutePath();
        // The path is kept for the later upload in option 1 before the view model is told about
        // the file.
        viewModel.performActionWith("onImageSelected", photoFile);
    }

    // Copies the checked states of the rows into the stored answers of the given question
    private void saveAnswers(int currentStep, List<ToggleRow> answers) {
        if (answers != null) {
            AppData session = SessionHolder.getInstance().getSession();
            if (session.getOnBoardDetails() != null && session.getOnBoardDetails().getQuestions() != null) {
                // A step beyond the stored questions leaves the session untouched.
                if (currentStep < session.getOnBoardDetails().getQuestions().size()) {
                    Question question = session.getOnBoardDetails().getQuestions().get(currentStep);
                    if (question != null && question.getAnswers() != null) {
                        for (int i = 0; i < question.getAnswers().size(); i++) {
                            Answer newAnswer = question.getAnswers().get(i);
                            if (newAnswer != null) {
                                // Answer i is paired with row i, so the row list must hold at
                                // least as many rows as the question has answers.
                                ToggleRow newValue = answers.get(i);
                                if (newValue != null && newValue.checked != null) {
                                    newAnswer.setSelected(newValue.checked.get());
                                }
                            }
                        }
                    }
                    // The session is written back even when the question or its answers are null.
                    SessionHolder.getInstance().setSession(session);
                }
            }
        }
    }

    public Observer<Resource<OnBoardingFragmentViewModel.OnBoardingState>> getForwardObserver() {
        return this::onForwardResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding, container, false);
        setHasContentPadding(false);

        // All observers use the view lifecycle owner, so they stop when the view is destroyed.
        viewModel = ViewModelProviders.of(this).get(OnBoardingFragmentViewModel.class);
        viewModel.getSurveyLiveData().observe(getViewLifecycleOwner(), getForwardObserver());
        viewModel.getCurrentStepLiveData().observe(getViewLifecycleOwner(), this::onContentLoaded);
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::onInterestUploaded);
        viewModel.getCompletionLiveData().observe(getViewLifecycleOwner(), this::onSubmitResult);
        ViewCompat.setNestedScrollingEnabled(getBinding().recyclerView, false);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getOnBoardingActivity()));

        adapter = new OnBoardingAdapter(new OnBoardingAdapter.Listener() {
            @Override
            public void onPhotoRequested() {
                getOnBoardingActivity().showImagePicker(null, getOnBoardingActivity());
            }

            @Override
            public void onOptionSelected(int itemId) {
                // Option 0 moves forward, option 2 opens the image picker, and option 1 finishes
                // with the photo or interest upload. Any other id does nothing.
                if (itemId == 0) {
                    int step = viewModel.getNextStep();
                    // On step 0, an unchecked "A5" adds one to the next step and skips a step. For
                    // example, next step 1 becomes 2. With 4 total steps, a step of 4 or more
                    // counts as final.
                    if(viewModel.getCurrentStep() == 0)
                        step = (isAnswerChecked(adapter.getValues())) ?  step : ++step;
                    boolean isFinalStep = step >= getBinding().stepPagerIndicator.getTotalStep();
                    AnalyticsEvents.INSTANCE.trackSurveyAnswers(adapter.getValues());
                    if (!isFinalStep) {
                        saveAnswers(viewModel.getCurrentStep(), adapter.getValues());
                        viewModel.performActionWith("onForward", step, getOnBoardingActivity().getIntent().getBooleanExtra("SHOW_TAKE_PHOTO", false));
                    } else {
                        saveAnswers(viewModel.getCurrentStep(), adapter.getValues());
                        // On the final step the answers are saved and the interest upload starts
                        // instead of another onForward.
                        firstStep = true;
                        viewModel.performAction("onUploadInterest");
                    }
                } else if (itemId == 2) {
                    getOnBoardingActivity().showImagePicker(null, getOnBoardingActivity());
                } else if (itemId == 1) {
                    AnalyticsEvents.INSTANCE.flushPendingEvents();
                    // With a picked photo, the image is uploaded first; without one, the interest
                    // upload starts directly.
                    if (!TextUtils.isEmpty(photoPath)) {
                        viewModel.performActionWith("onUploadImage", photoPath);
                    } else {
                        viewModel.performAction("onUploadInterest");
                    }
                }
            }

            @Override
            public void onFooterSkipped() {
                AnalyticsEvents.INSTANCE.flushPendingEventsEnd();
                getOnBoardingActivity().proceedAfterPhotoOrConfirm();
            }
        });
        getBinding().recyclerView.setAdapter(adapter);
        // The activity hands the picked file back through onPhotoSelected.
        getOnBoardingActivity().setCallback(this::onPhotoSelected);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getSurveyLiveData().removeObservers(this);
        viewModel.getLoadingLiveData().removeObservers(this);
        viewModel.getCurrentStepLiveData().removeObservers(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onAttached is sent only after onCreateView has registered the observers, so the first
        // step state reaches onContentLoaded.
        viewModel.performAction("onAttached");
    }
}
