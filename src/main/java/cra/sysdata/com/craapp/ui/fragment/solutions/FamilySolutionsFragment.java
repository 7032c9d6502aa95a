/*
 * Shows the family module's two solution carousels from the item-list view model's state and
 * routes taps to a modal or to chat. onCreateView subscribes to the result and detail streams,
 * then updateUI sends "onAttached" to request the list state. onSolutionsLoaded fills one scroll
 * widget for each non-empty list and hides the section of each empty one. A tapped item writes its
 * JSON entry, name and an owner code into the shared session; the owner code depends on the
 * session's premium flag. The primary carousel's button sends "onAskMore", and any detail-stream
 * emission opens the chat.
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
import cra.sysdata.com.craapp.ui.activity.module.FamilyModuleActivity;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.viewmodel.module.ItemListViewModel;

import app.data.resource.Resource;

import it.allianz.mycare.R;

public class FamilySolutionsFragment extends AnimatedListFragment {

    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so it survives view recreation
     * while the fragment lives.
     */
    private ItemListViewModel viewModel;
    private AbstractSolutionScrollBinding binding;

    /**
     * Returns null when no activity is attached; otherwise casts, which requires a
     * FamilyModuleActivity host.
     */
    private FamilyModuleActivity getFamilyActivity() {
        return isActivityAttached() ? (FamilyModuleActivity) getActivity() : null;
    }

    /**
     * Called for each result-stream emission. Only a resource that passes handleSuccessResult is
     * cast to ListState. Header info and primary items go to secondSolutionScroll; footer info and
     * secondary items go to firstSolutionScroll.
     */
    private void onSolutionsLoaded(Resource resource) {
        if (getFamilyActivity().handleSuccessResult(resource)) {
            final ItemListViewModel.ListState state = (ItemListViewModel.ListState) resource.data;

            // A non-empty list leaves the section's visibility untouched; only an empty list
            // changes it, to GONE.
            if (!state.getPrimaryItems().isEmpty()) {
                getBinding().secondSolutionScroll.setModel(state.getHeaderInfo());
                getBinding().secondSolutionScroll.setItems(state.getPrimaryItems(), true);
                getBinding().secondSolutionScroll.setListener(new SDSolutionScrollWidget.SolutionScrollListener() {
                    @Override
                    public void onItemClicked(EmptyModel drawableIds, int position) {
                        AppData newSession = SessionHolder.getInstance().getSession();
                        // getJsonPrimary and getNamePrimary are indexed by the same position as
                        // getPrimaryItems, so the three lists must stay parallel.
                        newSession.setHomeId(state.getJsonPrimary().get(position));
                        // A premium contract gives "1512" and any other gives "0057"; the same
                        // string is parsed below, so the logged value is 1512 or 57.
                        String owner = newSession.isPremiumContract() ? "1512": "0057";
                        newSession.setOwnerName(owner);
                        newSession.setAccountEmail(state.getNamePrimary().get(position));
                        // The session is updated and passed to setSession before the modal is
                        // launched.
                        SessionHolder.getInstance().setSession(newSession);
                        AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "solution_purchased", Long.parseLong(owner));
                        AnalyticsEvents.INSTANCE.trackPurchasedProduct();
                        // The cast to CheckItemState is needed to read the title and throws if the
                        // item has another type.
                        AnalyticsEvents.INSTANCE.trackIconInfoPa("famiglia", "home", ((CheckItemState) state.getPrimaryItems().get(position)).title.get());
                        getFamilyActivity().launchModal(getFamilyActivity(), SDModalActivity.class);
                    }

                    @Override
                    public void onButtonClicked(EmptyModel drawableIds, int position, boolean b) {
                        // The chat is not opened here; it opens when the detail stream emits.
                        viewModel.sendEvent("onAskMore");
                    }
                });
            } else getBinding().secondSolutionLayout.setVisibility(View.GONE);

            if (!state.getSecondaryItems().isEmpty()) {
                getBinding().firstSolutionScroll.setModel(state.getFooterInfo());
                getBinding().firstSolutionScroll.setItems(state.getSecondaryItems(), true);
                getBinding().firstSolutionScroll.setListener(new SDSolutionScrollWidget.SolutionScrollListener() {
                    @Override
                    public void onItemClicked(EmptyModel drawableIds, int position) {
                        AppData newSession = SessionHolder.getInstance().getSession();
                        // Same steps as a primary tap, using the secondary JSON and name lists,
                        // with the not-purchased events.
                        newSession.setHomeId(state.getJsonSecondary().get(position));
                        String owner = newSession.isPremiumContract() ? "1512": "0057";
                        newSession.setOwnerName(owner);
                        newSession.setAccountEmail(state.getNameSecondary().get(position));
                        SessionHolder.getInstance().setSession(newSession);
                        AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "solution_not_purchased", Long.parseLong(owner));
                        AnalyticsEvents.INSTANCE.trackNotPurchasedProduct();
                        AnalyticsEvents.INSTANCE.trackIconInfoClick("famiglia", "home", ((CheckItemState) state.getSecondaryItems().get(position)).title.get());
                        getFamilyActivity().launchModal(getFamilyActivity(), SDModalActivity.class);
                    }

                    // Secondary button clicks are ignored.
                    @Override
                    public void onButtonClicked(EmptyModel drawableIds, int position, boolean b) {
                    }
                });
            } else getBinding().firstSolutionLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Returns a new forwarding lambda on each call.
     */
    public Observer<Resource<ItemListViewModel.ListState>> getSolutionsObserver() {
        return (Resource<ItemListViewModel.ListState> resource) -> onSolutionsLoaded(resource);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same solutions layout as the other module fragments; attachToParent is false
        // because the fragment manager attaches the root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_solutions, container, false);
        setAnimationEnabled(false);

        viewModel = ViewModelProviders.of(this).get(ItemListViewModel.class);
        // Bound to the view lifecycle, so delivery stops when the view is destroyed.
        viewModel.getResultState().observe(getViewLifecycleOwner(), getSolutionsObserver());
        viewModel.getDetailState().observe(getViewLifecycleOwner(), (resource) -> openChat(resource));

        // The observers are in place before "onAttached" is sent, so the response is received.
        updateUI();

        return binding.getRoot();
    }

    private void openChat(Resource resource) {
        // Opens the chat for any emission, whatever its status or data.
        BaseCraActivity.launch(getFamilyActivity(), ChatActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getResultState().removeObservers(this);
        viewModel.getDetailState().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on each resume, including the return from the modal or the chat.
        AnalyticsEvents.INSTANCE.trackFamilyHome();
    }

    @Override
    public void updateUI(Object... extras) {
        super.updateUI(extras);
        // Each call, including the first from onCreateView, asks the view model for fresh list
        // state.
        viewModel.sendEvent("onAttached");
    }

    AbstractSolutionScrollBinding getBinding() {
        return binding;
    }
}
