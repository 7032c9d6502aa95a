/*
 * Shows the sport module's two solution carousels from ItemSearchViewModel search state. Taps on
 * them become session changes, analytics events, a modal launch or an ask-more event. The view
 * model is scoped to this fragment, and its result, info and detail streams are observed against
 * the view lifecycle. A successful search state fills the carousels, any info emission makes the
 * host SportModuleActivity run refreshSport, and any detail emission opens chat. onAttached is
 * sent from updateUI during onCreateView, and onResumed is sent on every resume, which also logs
 * the sport home analytics event.
 */
package cra.sysdata.com.craapp.ui.fragment.solutions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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
import cra.sysdata.com.craapp.ui.activity.ChatActivity;
import cra.sysdata.com.craapp.ui.activity.SDModalActivity;
import cra.sysdata.com.craapp.ui.activity.module.SportModuleActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.viewmodel.module.ItemSearchViewModel;

import it.allianz.mycare.R;

import app.data.resource.Resource;

public class SportSolutionsFragment extends AnimatedListFragment {

    /**
     * Binding for the shared solutions layout; null until onCreateView.
     */
    private AbstractSolutionScrollBinding binding;
    /**
     * Fragment-scoped view model that must exist before updateUI dispatches to it.
     */
    private ItemSearchViewModel viewModel;

    @Nullable
    private SportModuleActivity getSportActivity() {
        // Null while detached; the cast assumes the host is a SportModuleActivity.
        return isFragmentAttached() ? (SportModuleActivity) getActivity() : null;
    }

    private void handleSolutionsResult(Resource<ItemSearchViewModel.SearchState> result) {
        // Nothing is bound unless the host accepts the result as a success. Primary items fill the
        // second scroll views and secondary items fill the first, and an empty list hides its
        // layout.
        if (getSportActivity().handleSuccessResult(result)) {
            final ItemSearchViewModel.SearchState state = result.data;

            if (!state.getPrimaryItems().isEmpty()) {
                getBinding().secondSolutionLayout.setVisibility(View.VISIBLE);
                getBinding().secondSolutionScroll.setModel(state.getHeaderInfo());
                getBinding().secondSolutionScroll.setItems(state.getPrimaryItems(), true);
                getBinding().secondSolutionScroll.setListener(new SDSolutionScrollWidget.SolutionScrollListener() {
                    @Override
                    public void onItemClicked(EmptyModel model, int i) {
                        final AppData session = SessionHolder.getInstance().getSession();
                        // Index i picks the matching slot from getJsonPrimary and getNamePrimary,
                        // so both must be at least as long as the primary items. A tap on i = 1
                        // stores the second JSON entry as home id and the second name as account
                        // email before the session is written back.
                        session.setHomeId(state.getJsonPrimary().get(i));
                        session.setOwnerName("0510");
                        session.setAccountEmail(state.getNamePrimary().get(i));
                        SessionHolder.getInstance().setSession(session);

                        // The owner-name literal is parsed into the event value here, so both must
                        // change together.
                        AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "solution_purchased", Long.parseLong("0510"));
                        AnalyticsEvents.INSTANCE.trackPurchasedProduct();
                        // Every primary item must be a CheckItemState, because its title is used
                        // as the event label.
                        AnalyticsEvents.INSTANCE.trackIconInfoPa("sport", "home", ((CheckItemState) state.getPrimaryItems().get(i)).title.get());
                        getSportActivity().launchModal(getSportActivity(), SDModalActivity.class);
                    }

                    @Override
                    public void onButtonClicked(EmptyModel model, int i, boolean b) {
                        // The index and the flag are ignored; every button tap sends onAskMore.
                        viewModel.dispatch("onAskMore");
                    }
                });
            } else {
                getBinding().secondSolutionLayout.setVisibility(View.GONE);
            }

            if (!state.getSecondaryItems().isEmpty()) {
                getBinding().firstSolutionLayout.setVisibility(View.VISIBLE);
                getBinding().firstSolutionScroll.setModel(state.getFooterInfo());
                getBinding().firstSolutionScroll.setItems(state.getSecondaryItems(), true);
                getBinding().firstSolutionScroll.setListener(new SDSolutionScrollWidget.SolutionScrollListener() {
                    @Override
                    public void onItemClicked(EmptyModel model, int i) {
                        final AppData session = SessionHolder.getInstance().getSession();
                        // Same flow for the secondary list, reading getJsonSecondary and
                        // getNameSecondary by index and logging the not-purchased events.
                        session.setHomeId(state.getJsonSecondary().get(i));
                        session.setOwnerName("0510");
                        session.setAccountEmail(state.getNameSecondary().get(i));
                        SessionHolder.getInstance().setSession(session);

                        AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "solution_not_purchased", Long.parseLong("0510"));
                        AnalyticsEvents.INSTANCE.trackNotPurchasedProduct();
                        AnalyticsEvents.INSTANCE.trackIconInfoClick("sport", "home", ((CheckItemState) state.getSecondaryItems().get(i)).title.get());
                        getSportActivity().launchModal(getSportActivity(), SDModalActivity.class);
                    }

                    @Override
                    public void onButtonClicked(EmptyModel model, int i, boolean b) {
                        // NOP
                    }
                });
            } else {
                getBinding().firstSolutionLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onHomeUpdate(Resource<AppData> result) {
        // Ignores the payload and status; any info emission triggers refreshSport.
        getSportActivity().refreshSport();
    }

    private void onOpenChat(Resource<ItemSearchViewModel.SearchState> result) {
        // Each detail emission launches a new chat activity, whatever its content.
        BaseCraActivity.launch(getSportActivity(), ChatActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_solutions, container, false);
        setHasContentPadding(false);
        // Setup the view model before allowing a possible updateUI()
        viewModel = ViewModelProviders.of(this).get(ItemSearchViewModel.class);
        // Observers follow the view lifecycle, so they are registered again whenever the view is
        // recreated.
        viewModel.getResultState().observe(getViewLifecycleOwner(), getSolutionsObserver());
        viewModel.getInfoState().observe(getViewLifecycleOwner(), result -> onHomeUpdate(result));
        viewModel.getDetailState().observe(getViewLifecycleOwner(), result -> onOpenChat(result));
        // Runs after the observers are registered, so responses to onAttached have an observer.
        updateUI();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release observers when view is destroyed
        viewModel.getResultState().removeObservers(this);
        viewModel.getInfoState().removeObservers(this);
        viewModel.getDetailState().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including returns from the modal or chat, along with the sport
        // home analytics event.
        viewModel.dispatch("onResumed");
        AnalyticsEvents.INSTANCE.trackSportHome();
    }

    @Override
    public void updateUI(Object... args) {
        super.updateUI(args);
        // Base handling of args runs first, and then onAttached is dispatched.
        viewModel.dispatch("onAttached");
    }

    public Observer<Resource<ItemSearchViewModel.SearchState>> getSolutionsObserver() {
        // Returns a new observer instance on each call.
        return result -> handleSolutionsResult(result);
    }

    AbstractSolutionScrollBinding getBinding() {
        // Package-private accessor; null before onCreateView.
        return binding;
    }
}
