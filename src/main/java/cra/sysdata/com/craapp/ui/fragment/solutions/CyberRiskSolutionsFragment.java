/*
 * Shows the cyber-risk module's two solution carousels and sends taps either to a modal screen or
 * to the chat screen. onCreateView inflates the shared solutions layout, subscribes to the view
 * model's home and ask-more streams, then calls updateUI, which sends "onAttached" to ask for the
 * state that onSolutionsLoaded renders. Each non-empty list fills one scroll widget and gets a
 * click listener; an empty list hides its section instead. A tapped item writes its own values
 * into the shared session before the modal opens. The ask-more button goes through the view model
 * and comes back on the ask-more stream as a chat launch.
 */
package cra.sysdata.com.craapp.ui.fragment.solutions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.CheckItemState;
import com.zennevia.cra.widget.model.EmptyModel;
import com.zennevia.cra.widget.view.SDSolutionScrollWidget;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.databinding.AbstractSolutionScrollBinding;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.ChatActivity;
import cra.sysdata.com.craapp.ui.activity.SDModalActivity;
import cra.sysdata.com.craapp.ui.activity.module.CyberRiskModuleActivity;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.viewmodel.module.SecondHomeLegacyViewModel;

import app.data.resource.Resource;

import it.allianz.mycare.R;

public class CyberRiskSolutionsFragment extends AnimatedListFragment {

    /**
     * Scoped to this fragment by ViewModelProviders.of(this), so it is the same instance across
     * view recreation while the fragment lives.
     */
    private SecondHomeLegacyViewModel viewModel;
    private AbstractSolutionScrollBinding binding;

    /**
     * Casts the host activity and returns null when isActivityAttached reports no activity; the
     * cast requires the host to be a CyberRiskModuleActivity.
     */
    private CyberRiskModuleActivity getCyberRiskActivity() {
        return isActivityAttached() ? (CyberRiskModuleActivity) getActivity() : null;
    }

    /**
     * Runs on every emission of the home stream. handleSuccessResult decides whether the resource
     * is usable, and only then is resource.data cast to LegacyHomeState. Primary items go to
     * secondSolutionScroll and secondary items go to firstSolutionScroll, so the widget names are
     * swapped relative to the lists.
     */
    private void onSolutionsLoaded(Resource resource) {
        if (getCyberRiskActivity().handleSuccessResult(resource)) {
            final SecondHomeLegacyViewModel.LegacyHomeState state = (SecondHomeLegacyViewModel.LegacyHomeState) resource.data;

            // The non-empty branch never sets the section's visibility, so only the empty branch
            // changes it.
            if (!state.getPrimaryItems().isEmpty()) {
                getBinding().secondSolutionScroll.setModel(state.getPrimaryInfo());
                getBinding().secondSolutionScroll.setItems(state.getPrimaryItems(), true);
                getBinding().secondSolutionScroll.setListener(new SDSolutionScrollWidget.SolutionScrollListener() {
                    @Override
                    public void onItemClicked(EmptyModel drawableIds, int position) {
                        // The current session is changed in place and passed back through
                        // setSession before the modal is launched, so the new selection is
                        // stored first.
                        AppData newSession = SessionHolder.getInstance().getSession();
                        // position indexes getPrimaryDetails and getPrimaryNames in step with
                        // getPrimaryItems, so all three lists must share order and length; tapping
                        // position 2 takes the third entry of each.
                        newSession.setHomeId(state.getPrimaryDetails().get(position));
                        newSession.setOwnerName("0059");
                        newSession.setAccountEmail(state.getPrimaryNames().get(position));
                        SessionHolder.getInstance().setSession(newSession);
                        // Long.parseLong drops the leading zeros, so the event value is 59.
                        AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "solution_purchased", Long.parseLong("0059"));
                        AnalyticsEvents.INSTANCE.trackPurchasedProduct();
                        // Reading the title requires the tapped item to be a CheckItemState; any
                        // other item type throws ClassCastException here.
                        AnalyticsEvents.INSTANCE.trackIconInfoPa("cyber_risk", "home", ((CheckItemState) state.getPrimaryItems().get(position)).title.get());
                        getCyberRiskActivity().launchModal(getCyberRiskActivity(), SDModalActivity.class);
                    }

                    @Override
                    public void onButtonClicked(EmptyModel drawableIds, int position, boolean b) {
                        // This only notifies the view model; the chat screen opens from the
                        // ask-more observer, not from this listener.
                        viewModel.sendEvent("onAskMore");
                    }
                });
            } else getBinding().secondSolutionLayout.setVisibility(View.GONE);

            if (!state.getSecondaryItems().isEmpty()) {
                getBinding().firstSolutionScroll.setModel(state.getSecondaryInfo());
                getBinding().firstSolutionScroll.setItems(state.getSecondaryItems(), true);
                getBinding().firstSolutionScroll.setListener(new SDSolutionScrollWidget.SolutionScrollListener() {
                    @Override
                    public void onItemClicked(EmptyModel drawableIds, int position) {
                        AppData newSession = SessionHolder.getInstance().getSession();
                        newSession.setHomeId(state.getSecondaryDetails().get(position));
                        newSession.setOwnerName("0059");
                        newSession.setAccountEmail(state.getSecondaryNames().get(position));
                        SessionHolder.getInstance().setSession(newSession);
                        // Secondary taps follow the same steps as primary ones, but log
                        // "solution_not_purchased" and use trackIconInfoClick instead of the
                        // purchased events.
                        AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "solution_not_purchased", Long.parseLong("0059"));
                        AnalyticsEvents.INSTANCE.trackNotPurchasedProduct();
                        AnalyticsEvents.INSTANCE.trackIconInfoClick("cyber_risk", "home", ((CheckItemState) state.getSecondaryItems().get(position)).title.get());
                        getCyberRiskActivity().launchModal(getCyberRiskActivity(), SDModalActivity.class);
                    }

                    // Button clicks in the secondary carousel do nothing.
                    @Override
                    public void onButtonClicked(EmptyModel drawableIds, int position, boolean b) {
                    }
                });
            } else getBinding().firstSolutionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each call returns a new lambda that forwards every emission to onSolutionsLoaded.
     */
    public Observer<Resource<SecondHomeLegacyViewModel.LegacyHomeState>> getSolutionsObserver() {
        return (Resource<SecondHomeLegacyViewModel.LegacyHomeState> resource) -> onSolutionsLoaded(resource);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_solutions, container, false);
        setAnimationEnabled(false);

        viewModel = ViewModelProviders.of(this).get(SecondHomeLegacyViewModel.class);
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, so a
        // recreated view does not stack a second observer.
        viewModel.getHomeLiveData().observe(getViewLifecycleOwner(), getSolutionsObserver());
        viewModel.getAskMoreLiveData().observe(getViewLifecycleOwner(), (resource) -> openChat(resource));

        // The observers are registered first, so the state produced in response to "onAttached"
        // already has a subscriber.
        updateUI();

        return binding.getRoot();
    }

    private void openChat(Resource resource) {
        // The resource content is ignored; any ask-more emission opens the chat.
        BaseCraActivity.launch(getCyberRiskActivity(), ChatActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getHomeLiveData().removeObservers(this);
        viewModel.getAskMoreLiveData().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, including the return from the modal or the chat.
        AnalyticsEvents.INSTANCE.trackCyberRiskHome();
    }

    @Override
    public void updateUI(Object... extras) {
        super.updateUI(extras);
        // Every updateUI call, including the one in onCreateView, sends "onAttached" again, which
        // can rebuild both carousels.
        viewModel.sendEvent("onAttached");
    }

    AbstractSolutionScrollBinding getBinding() {
        return binding;
    }
}
