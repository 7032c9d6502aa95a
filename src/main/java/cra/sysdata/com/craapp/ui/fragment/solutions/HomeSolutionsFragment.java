/*
 * Renders the home module's solution carousels and manages an editable custom name whose views
 * belong to the host activity's layout rather than this fragment's. onCreateView subscribes to
 * five view-model streams and sends "onAttached". onSolutionsLoaded then resolves the name views,
 * binds the input's form model, fills the carousels (the secondary one only when offline), and
 * either shows the name from state or requests it with "onCustomName". The confirm button submits
 * the edit with "onUpdateCustomName", and onCustomNameSaved shows the result and leaves edit mode.
 * Each resume sends "onResumed"; its reply sets customName and refreshes the activity. The name
 * callbacks use infoNameView and customNameModel, which are set only by a successful load.
 */
package cra.sysdata.com.craapp.ui.fragment.solutions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.ChatActivity;
import cra.sysdata.com.craapp.ui.activity.SDModalActivity;
import cra.sysdata.com.craapp.ui.activity.module.HomeModuleActivity;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.utils.DeviceUtils;
import cra.sysdata.com.craapp.viewmodel.module.HomeFragmentViewModel;

import app.data.resource.Resource;

import it.allianz.mycare.R;

public class HomeSolutionsFragment extends AnimatedListFragment {

    private HomeFragmentViewModel viewModel;
    private AbstractSolutionScrollBinding binding;
    /**
     * These three views are looked up from the host activity on each successful load and stay null
     * until then.
     */
    private TextView infoNameView;
    private SDEditTextErrorWidget customNameInput;
    private SDButtonWidget confirmButton;
    /**
     * Key passed with the name events; set only by onCustomNameLoaded, so it is null until the
     * resumed stream has emitted.
     */
    private String customName;
    /**
     * Same object as the input widget's UI model, so setError on it shows text in the input.
     */
    private FormState customNameModel;

    /**
     * Returns null when detached; the cast requires a HomeModuleActivity host.
     */
    private HomeModuleActivity getHomeActivity() {
        return isActivityAttached() ? (HomeModuleActivity) getActivity() : null;
    }

    /**
     * Runs for each home-state emission and does nothing unless handleSuccessResult accepts the
     * resource.
     */
    private void onSolutionsLoaded(Resource resource) {
        if (getHomeActivity().handleSuccessResult(resource)) {
            // These ids are looked up in the activity, not in the binding; findViewById returns
            // null if the activity's layout lacks them.
            infoNameView = getHomeActivity().findViewById(R.id.module_home_info_name);
            customNameInput = getHomeActivity().findViewById(R.id.module_home_edit_text);
            confirmButton = getHomeActivity().findViewById(R.id.module_home_edit_confirm);
            // The confirm listener is set again on every successful load.
            confirmButton.setListener(this::onCustomNameSubmitted);

            final HomeFragmentViewModel.HomeViewState state = (HomeFragmentViewModel.HomeViewState) resource.data;

            // The assignment inside the call keeps the field and the widget on the same model.
            customNameInput.setUiModel(customNameModel = state.getAddressInput());
            confirmButton.setData(state.getOkButton());

            boolean hasFirst = !state.getMainItems().isEmpty();
            boolean isOnline = state.isOnline();
            // The secondary carousel appears only offline: when online with three secondary items,
            // hasSecond is still false.
            boolean hasSecond = !isOnline && !state.getSecondaryItems().isEmpty();

            if (hasFirst) {
                getBinding().secondSolutionScroll.setModel(state.getPrimaryInfo());
                getBinding().secondSolutionScroll.setItems(state.getMainItems(), true);
                getBinding().secondSolutionScroll.setListener(new SDSolutionScrollWidget.SolutionScrollListener() {
                    @Override
                    public void onItemClicked(EmptyModel drawableIds, int position) {
                        AppData newSession = SessionHolder.getInstance().getSession();
                        newSession.setHomeId(state.getSensorsJson().get(position));
                        // Online sessions get "1061" and offline ones "0060"; the analytics line
                        // below makes the same choice with the condition inverted and logs 1061 or
                        // 60.
                        newSession.setOwnerName(isOnline ? "1061" : "0060");
                        newSession.setAccountEmail(state.getSensorIds().get(position));
                        SessionHolder.getInstance().setSession(newSession);
                        AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "solution_purchased", Long.parseLong(!isOnline ? "0060" : "1061"));
                        AnalyticsEvents.INSTANCE.trackPurchasedProduct();
                        // Reading the title requires the item to be a CheckItemState.
                        AnalyticsEvents.INSTANCE.trackIconInfoPa("casa", "home_casa_principale", ((CheckItemState) state.getMainItems().get(position)).title.get());
                        getHomeActivity().launchModal(getHomeActivity(), SDModalActivity.class);
                    }

                    @Override
                    public void onButtonClicked(EmptyModel drawableIds, int position, boolean failed) {
                        // The failed flag selects the event: false sends "onAskMore" and true
                        // sends "onSomethingGoWrong".
                        if (!failed) viewModel.sendEvent("onAskMore");
                        else viewModel.sendEvent("onSomethingGoWrong");
                    }
                });
            }

            if (hasSecond) {
                getBinding().firstSolutionScroll.setModel(state.getSecondaryInfo());
                getBinding().firstSolutionScroll.setItems(state.getSecondaryItems(), true);
                getBinding().firstSolutionScroll.setListener(new SDSolutionScrollWidget.SolutionScrollListener() {
                    @Override
                    public void onItemClicked(EmptyModel drawableIds, int position) {
                        AppData newSession = SessionHolder.getInstance().getSession();
                        // Uses the device lists in step with getSecondaryItems; the owner code is
                        // always "0060" here because this carousel exists only offline.
                        newSession.setHomeId(state.getDevicesJson().get(position));
                        newSession.setOwnerName("0060");
                        newSession.setAccountEmail(state.getDeviceIds().get(position));
                        SessionHolder.getInstance().setSession(newSession);
                        AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "solution_not_purchased", Long.parseLong("0060"));
                        AnalyticsEvents.INSTANCE.trackNotPurchasedProduct();
                        AnalyticsEvents.INSTANCE.trackIconInfoClick("casa", "home_casa_principale", ((CheckItemState) state.getSecondaryItems().get(position)).title.get());
                        getHomeActivity().launchModal(getHomeActivity(), SDModalActivity.class);
                    }

                    // Secondary button clicks are ignored.
                    @Override
                    public void onButtonClicked(EmptyModel drawableIds, int position, boolean failed) {
                    }
                });
            }

            // Set after both branches on every load, so each section's visibility follows the
            // latest state in both directions.
            getBinding().secondSolutionLayout.setVisibility(hasFirst ? View.VISIBLE : View.GONE);
            getBinding().firstSolutionLayout.setVisibility(hasSecond ? View.VISIBLE : View.GONE);

            // A non-empty name is shown and copied into the form model through setError. An empty
            // or null name makes the view model fetch it, keyed by customName, and the answer
            // arrives through onCustomNameFetched.
            String info = state.getCustomName();

            if (!TextUtils.isEmpty(info)) {
                infoNameView.setText(info);
                customNameModel.setError(infoNameView.getText().toString());
            } else viewModel.sendEventWithArgs("onCustomName", customName);
        }
    }

    /**
     * Returns a new lambda each call that forwards to onSolutionsLoaded.
     */
    public Observer<Resource<HomeFragmentViewModel.HomeViewState>> getSolutionsObserver() {
        return (Resource<HomeFragmentViewModel.HomeViewState> resource) -> onSolutionsLoaded(resource);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_solutions, container, false);
        setAnimationEnabled(false);

        viewModel = ViewModelProviders.of(this).get(HomeFragmentViewModel.class);
        viewModel.getHomeState().observe(getViewLifecycleOwner(), getSolutionsObserver());
        // The resumed stream answers "onResumed"; the alert stream opens the chat; the custom-name
        // streams deliver the fetched name and the result of a save.
        viewModel.getResumedState().observe(getViewLifecycleOwner(), (resource) -> onCustomNameLoaded(resource));
        viewModel.getAlertState().observe(getViewLifecycleOwner(), (resource) -> openChat(resource));
        viewModel.getCustomNameState().observe(getViewLifecycleOwner(), (resource) -> onCustomNameFetched(resource));
        viewModel.getUpdateNameState().observe(getViewLifecycleOwner(), (resource) -> onCustomNameSaved(resource));

        // Sent after every observer is registered, so the first state is received.
        updateUI();

        return binding.getRoot();
    }

    /**
     * The text is trimmed only for the emptiness test, and the untrimmed text is sent. Blank input
     * restores the displayed name and leaves edit mode without calling the view model. The
     * keyboard is hidden in both cases.
     */
    private void onCustomNameSubmitted(ItemState2 item) {
        if (!TextUtils.isEmpty(customNameInput.getText().trim())) {
            viewModel.sendEventWithArgs("onUpdateCustomName", customName, customNameInput.getText());
        } else {//restore original and exit editing mode
            customNameInput.setText(infoNameView.getText().toString());
            getHomeActivity().setMainContainerVisible(true);
            getHomeActivity().setEditContainerVisible(false);
        }

        DeviceUtils.hideKeyboard(getActivity());
    }

    /**
     * Expects AppData as the resumed payload and stores its getPetId as the name key before asking
     * the activity to refresh.
     */
    private void onCustomNameLoaded(Resource resource) {
        customName = ((AppData) resource.data).getPetId();
        getHomeActivity().refreshHome();
    }

    /**
     * Ignores the resource and opens the chat.
     */
    private void openChat(Resource resource) {
        BaseCraActivity.launch(getHomeActivity(), ChatActivity.class);
    }

    /**
     * Only SUCCESS updates the view; any other status is ignored. It reads the public customName
     * field of the returned state.
     */
    private void onCustomNameFetched(Resource resource) {
        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            final HomeFragmentViewModel.HomeViewState state = (HomeFragmentViewModel.HomeViewState) resource.data;
            infoNameView.setText(state.customName);// show current name
            customNameModel.setError(infoNameView.getText().toString());
        }
    }

    /**
     * On success it shows the input's current text instead of a value returned by the view model,
     * then switches back from the edit container to the main one.
     */
    private void onCustomNameSaved(Resource resource) {
        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            infoNameView.setText(customNameInput.getText());// display new name
            getHomeActivity().setMainContainerVisible(true);
            getHomeActivity().setEditContainerVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getHomeState().removeObservers(this);
        viewModel.getResumedState().removeObservers(this);
        viewModel.getAlertState().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume; its reply on the resumed stream updates customName and refreshes
        // the home.
        viewModel.sendEvent("onResumed");
    }

    @Override
    public void updateUI(Object... extras) {
        super.updateUI(extras);
        // Each call asks again for the home state, which reruns onSolutionsLoaded.
        viewModel.sendEvent("onAttached");
    }

    AbstractSolutionScrollBinding getBinding() {
        return binding;
    }
}
