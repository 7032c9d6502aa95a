/*
 * Drives the second-home module screen, which has two solution carousels plus a display name the
 * user can view and edit. SecondHomeFragmentViewModel is scoped to this fragment, and five of its
 * live data streams are observed. Home state fills the carousels and the name controls, app data
 * refreshes the host, ask-more opens chat, and two streams carry the loaded and the updated custom
 * name. The name views are looked up in the host SecondHomeModuleActivity, not in this fragment's
 * binding, and they are only set after the first successful home state. Name edits go out as view
 * model events, and the host swaps its main and edit containers when an edit ends.
 */
package cra.sysdata.com.craapp.ui.fragment.solutions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.CheckItemState;
import com.zennevia.cra.widget.model.EmptyModel;
import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;
import com.zennevia.cra.widget.view.SDSolutionScrollWidget;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.databinding.AbstractSolutionScrollBinding;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.ui.activity.ChatActivity;
import cra.sysdata.com.craapp.ui.activity.SDModalActivity;
import cra.sysdata.com.craapp.ui.activity.module.SecondHomeModuleActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.utils.DeviceUtils;
import cra.sysdata.com.craapp.viewmodel.module.SecondHomeFragmentViewModel;

import it.allianz.mycare.R;

import app.data.resource.Resource;

public class SecondHomeFragment extends AnimatedListFragment {

    private AbstractSolutionScrollBinding binding;
    private SecondHomeFragmentViewModel viewModel;
    /**
     * Identifier sent with the name events. It is set from the home state's module id and replaced
     * by the app data's pet id in onNameFetched.
     */
    private String customName;
    /**
     * Host-activity views assigned in handleSolutionsResult; they stay null until a successful
     * home state arrives.
     */
    private TextView nameView;
    private SDEditTextErrorWidget nameEdit;
    private SDButtonWidget confirmButton;
    /**
     * Form model taken from the home state and bound to nameEdit; it is updated whenever the
     * displayed name changes.
     */
    private FormState nameHolder;

    @Nullable
    private SecondHomeModuleActivity getSecondHomeActivity() {
        // Null when detached; the cast assumes the host is a SecondHomeModuleActivity.
        return isFragmentAttached() ? (SecondHomeModuleActivity) getActivity() : null;
    }

    private void handleSolutionsResult(Resource<SecondHomeFragmentViewModel.HomeState> result) {
        // Each successful state reassigns the id, looks up the name views again and replaces the
        // confirm listener, so the latest state always backs them.
        if (getSecondHomeActivity().handleSuccessResult(result)) {
            customName = result.data.getModuleId();

            nameView = getSecondHomeActivity().findViewById(R.id.module_home_info_name);
            nameEdit = getSecondHomeActivity().findViewById(R.id.module_home_edit_text);
            confirmButton = getSecondHomeActivity().findViewById(R.id.module_home_edit_confirm);
            confirmButton.setListener(data -> onConfirmName(data));

            final SecondHomeFragmentViewModel.HomeState state = result.data;
            nameHolder = state.getInputDialog();
            nameEdit.setUiModel(nameHolder);
            confirmButton.setData(state.getOkButton());

            // Emptiness is computed once. It decides whether each carousel is rebound, and after
            // binding it sets each layout's visibility. An empty list keeps its previous model and
            // listener but is hidden.
            final boolean solutionsVisible = !state.getPrimaryItems().isEmpty();
            final boolean newsVisible = !state.getSecondaryItems().isEmpty();
            if (solutionsVisible) {
                getBinding().secondSolutionScroll.setModel(state.getPrimaryInfo());
                getBinding().secondSolutionScroll.setItems(state.getPrimaryItems(), true);
                getBinding().secondSolutionScroll.setListener(new SDSolutionScrollWidget.SolutionScrollListener() {
                    @Override
                    public void onItemClicked(EmptyModel model, int i) {
                        final AppData session = SessionHolder.getInstance().getSession();
                        // Index i reads the same slot of getPrimaryDetails and getPrimaryNames, so
                        // those lists must be as long as the primary items. With i = 0, the first
                        // detail becomes the home id and the first name becomes the account email.
                        session.setHomeId(state.getPrimaryDetails().get(i));
                        session.setOwnerName("0061");
                        session.setAccountEmail(state.getPrimaryNames().get(i));
                        SessionHolder.getInstance().setSession(session);

                        // The owner-name literal also supplies the event value after parsing to a
                        // long, so both change together.
                        AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "solution_purchased", Long.parseLong("0061"));
                        AnalyticsEvents.INSTANCE.trackPurchasedProduct();
                        AnalyticsEvents.INSTANCE.trackIconInfoPa("casa", "home_casa_secondaria", ((CheckItemState) state.getPrimaryItems().get(i)).title.get());
                        getSecondHomeActivity().launchModal(getSecondHomeActivity(), SDModalActivity.class);
                    }

                    @Override
                    public void onButtonClicked(EmptyModel model, int i, boolean useAction) {
                        // false sends onAskMore and true sends onSomethingGoWrong; the index is
                        // ignored.
                        if (!useAction) {
                            viewModel.dispatch("onAskMore");
                        } else {
                            viewModel.dispatch("onSomethingGoWrong");
                        }
                    }
                });
            }

            if (newsVisible) {
                getBinding().firstSolutionScroll.setModel(state.getSecondaryInfo());
                getBinding().firstSolutionScroll.setItems(state.getSecondaryItems(), true);
                getBinding().firstSolutionScroll.setListener(new SDSolutionScrollWidget.SolutionScrollListener() {
                    @Override
                    public void onItemClicked(EmptyModel model, int i) {
                        final AppData session = SessionHolder.getInstance().getSession();
                        // Same session and analytics flow for the secondary list, using
                        // getSecondaryDetails and getSecondaryNames by the same index and logging
                        // the not-purchased events.
                        session.setHomeId(state.getSecondaryDetails().get(i));
                        session.setOwnerName("0061");
                        session.setAccountEmail(state.getSecondaryNames().get(i));
                        SessionHolder.getInstance().setSession(session);

                        AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "solution_not_purchased", Long.parseLong("0061"));
                        AnalyticsEvents.INSTANCE.trackNotPurchasedProduct();
                        AnalyticsEvents.INSTANCE.trackIconInfoClick("casa", "home_casa_secondaria", ((CheckItemState) state.getSecondaryItems().get(i)).title.get());
                        getSecondHomeActivity().launchModal(getSecondHomeActivity(), SDModalActivity.class);
                    }

                    @Override
                    public void onButtonClicked(EmptyModel model, int i, boolean useAction) {
                        // NOP
                    }
                });
            }

            getBinding().secondSolutionLayout.setVisibility(solutionsVisible ? View.VISIBLE : View.GONE);
            getBinding().firstSolutionLayout.setVisibility(newsVisible ? View.VISIBLE : View.GONE);
            // A non-empty name in the state is shown straight away. Otherwise the view model is
            // asked with onCustomName and the current id, and the answer comes back through
            // onNameLoaded.
            final String initialName = state.getCustomName();
            if (!TextUtils.isEmpty(initialName)) {
                nameView.setText(initialName);
                nameHolder.setError(nameView.getText().toString());
            } else {
                viewModel.dispatchWithData("onCustomName", customName);
            }
        }
    }

    /**
     * Runs from the confirm button listener that handleSolutionsResult sets.
     */
    private void onConfirmName(ItemState2 data) {
        // Blank or whitespace-only input, such as "   ", is not sent: the edit field is reset to
        // the displayed name and the host returns to the main container. Non-blank input is sent
        // untrimmed with the current id, and the containers switch only after onNameUpdated sees
        // success.
        if (!TextUtils.isEmpty(nameEdit.getText().trim())) {
            viewModel.dispatchWithData("onUpdateCustomName", customName, nameEdit.getText());
        } else {
            nameEdit.setText(nameView.getText().toString());
            getSecondHomeActivity().setMainContainerVisible(true);
            getSecondHomeActivity().setEditContainerVisible(false);
        }

        // The keyboard is hidden on both branches.
        DeviceUtils.hideKeyboard(getActivity());
    }

    /**
     * Status is not checked here. The pet id becomes the id for later name events, and the host
     * refreshes the home.
     */
    private void onNameFetched(Resource<AppData> result) {
        customName = result.data.getPetId();
        getSecondHomeActivity().refreshHome();
    }

    private void onOpenChat(Resource<SecondHomeFragmentViewModel.HomeState> result) {
        // Opens a new chat activity on every ask-more emission.
        BaseCraActivity.launch(getSecondHomeActivity(), ChatActivity.class);
    }

    /**
     * Relies on nameView and nameHolder from an earlier successful home state; results that are
     * not a success change nothing.
     */
    private void onNameLoaded(Resource<SecondHomeFragmentViewModel.HomeState> result) {
        if (result.status == Resource.ResourceStatus.SUCCESS) {
            nameView.setText(result.data.customName);
            nameHolder.setError(nameView.getText().toString());
        }
    }

    private void onNameUpdated(Resource<SecondHomeFragmentViewModel.HomeState> result) {
        // Only on success is the edited text copied to the label and the edit container closed;
        // otherwise the edit stays open.
        if (result.status == Resource.ResourceStatus.SUCCESS) {
            nameView.setText(nameEdit.getText());
            getSecondHomeActivity().setMainContainerVisible(true);
            getSecondHomeActivity().setEditContainerVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here, because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_solutions, container, false);
        setHasContentPadding(false);
        // Setup the view model before allowing a possible updateUI()
        viewModel = ViewModelProviders.of(this).get(SecondHomeFragmentViewModel.class);
        // All five observers are bound to the view lifecycle and are registered before updateUI
        // sends onAttached.
        viewModel.getHomeLiveData().observe(getViewLifecycleOwner(), getSolutionsObserver());
        viewModel.getAppDataLiveData().observe(getViewLifecycleOwner(), result -> onNameFetched(result));
        viewModel.getAskMoreLiveData().observe(getViewLifecycleOwner(), result -> onOpenChat(result));
        viewModel.getCustomNameLiveData().observe(getViewLifecycleOwner(), result -> onNameLoaded(result));
        viewModel.getUpdateCustomNameLiveData().observe(getViewLifecycleOwner(), result -> onNameUpdated(result));
        updateUI();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including returns from the modal or chat.
        viewModel.dispatch("onResumed");
    }

    @Override
    public void updateUI(Object... args) {
        super.updateUI(args);
        // Base handling of args comes first, and then onAttached goes to the view model.
        viewModel.dispatch("onAttached");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release observers when view is destroyed
        viewModel.getHomeLiveData().removeObservers(this);
        viewModel.getAppDataLiveData().removeObservers(this);
        viewModel.getAskMoreLiveData().removeObservers(this);
    }

    /**
     * Builds a new observer on each call, which forwards to handleSolutionsResult.
     */
    public Observer<Resource<SecondHomeFragmentViewModel.HomeState>> getSolutionsObserver() {
        return result -> handleSolutionsResult(result);
    }

    /**
     * Null before onCreateView has run.
     */
    AbstractSolutionScrollBinding getBinding() {
        return binding;
    }
}
