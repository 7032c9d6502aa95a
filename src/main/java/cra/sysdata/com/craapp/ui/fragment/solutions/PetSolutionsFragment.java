/*
 * Shows the pet module's two solution carousels, fills them from PetFragmentViewModel state, and
 * turns taps into session updates, analytics events, a modal launch or events sent back to the
 * view model. Three live data streams are observed against the view lifecycle. Pet state fills the
 * carousels, any config emission makes the host PetModuleActivity refresh its module, and any
 * updates emission opens chat. The first ON_ATTACHED event is sent from onViewCreated, after
 * onCreateView has registered the observers.
 */
package cra.sysdata.com.craapp.ui.fragment.solutions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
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
import cra.sysdata.com.craapp.ui.activity.module.PetModuleActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.viewmodel.module.PetFragmentViewModel;

import it.allianz.mycare.R;

import app.data.resource.Resource;

public class PetSolutionsFragment extends AnimatedListFragment {

    private AbstractSolutionScrollBinding binding;
    private PetFragmentViewModel viewModel;

    @Nullable
    private PetModuleActivity getPetActivity() {
        // Null when detached; the cast assumes the host is a PetModuleActivity.
        return isFragmentAttached() ? (PetModuleActivity) getActivity() : null;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    private void handleSolutionsResult(Resource<PetFragmentViewModel.PetState> result) {
        // Carousels are rebuilt only when the host accepts the result as a success. Geofence items
        // feed the second scroll and geofence entries feed the first, and an empty list hides its
        // whole layout.
        if (getPetActivity().handleSuccessResult(result)) {
            final PetFragmentViewModel.PetState state = result.data;

            if (!state.getGeofenceItems().isEmpty()) {
                getBinding().secondSolutionLayout.setVisibility(View.VISIBLE);
                getBinding().secondSolutionScroll.setModel(state.getTopSettings());
                getBinding().secondSolutionScroll.setItems(state.getGeofenceItems(), true);
                getBinding().secondSolutionScroll.setListener(new SDSolutionScrollWidget.SolutionScrollListener() {
                    @Override
                    public void onItemClicked(EmptyModel model, int i) {
                        // Index i reads the same position from getCollarJsons and getPetNames, so
                        // those lists must line up with getGeofenceItems. For i = 1, the second
                        // collar entry becomes the home id and the second pet name becomes the
                        // account email.
                        final AppData session = SessionHolder.getInstance().getSession();
                        session.setHomeId(state.getCollarJsons().get(i));
                        session.setOwnerName("0511");
                        session.setAccountEmail(state.getPetNames().get(i));
                        SessionHolder.getInstance().setSession(session);

                        // The owner-name literal is reused, parsed to a long, as the event value,
                        // so keep both in step.
                        AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "solution_purchased", Long.parseLong("0511"));
                        AnalyticsEvents.INSTANCE.trackPurchasedProduct();
                        // Requires each geofence item to be a CheckItemState, because its title
                        // labels the event.
                        AnalyticsEvents.INSTANCE.trackIconInfoPa("animali", "home", ((CheckItemState) state.getGeofenceItems().get(i)).title.get());
                        getPetActivity().launchModal(getPetActivity(), SDModalActivity.class);
                    }

                    @Override
                    public void onButtonClicked(EmptyModel model, int i, boolean useAction) {
                        // The widget's flag picks the event: false sends ON_ASK_MORE and true
                        // sends onSomethingGoWrong. The index is not used.
                        if (!useAction) {
                             viewModel.dispatch("ON_ASK_MORE");
                        }
                        else {
                            viewModel.dispatch("onSomethingGoWrong");
                        }
                    }
                });
            } else {
                getBinding().secondSolutionLayout.setVisibility(View.GONE);
            }

            if (!state.getGeofenceEntries().isEmpty()) {
                getBinding().firstSolutionLayout.setVisibility(View.VISIBLE);
                getBinding().firstSolutionScroll.setModel(state.getBottomSettings());
                getBinding().firstSolutionScroll.setItems(state.getGeofenceEntries(), true);
                getBinding().firstSolutionScroll.setListener(new SDSolutionScrollWidget.SolutionScrollListener() {
                    @Override
                    public void onItemClicked(EmptyModel model, int i) {
                        final AppData session = SessionHolder.getInstance().getSession();
                        // Mirrors the item handler above, but reads getGeofenceJsons and
                        // getPetLabels by the same index and logs the not-purchased events.
                        session.setHomeId(state.getGeofenceJsons().get(i));
                        session.setOwnerName("0511");
                        session.setAccountEmail(state.getPetLabels().get(i));
                        SessionHolder.getInstance().setSession(session);

                        AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "solution_not_purchased", Long.parseLong("0511"));
                        AnalyticsEvents.INSTANCE.trackNotPurchasedProduct();
                        AnalyticsEvents.INSTANCE.trackIconInfoClick("animali", "home", ((CheckItemState) state.getGeofenceEntries().get(i)).title.get());
                        getPetActivity().launchModal(getPetActivity(), SDModalActivity.class);
                    }

                    @Override
                    public void onButtonClicked(EmptyModel model, int i, boolean useAction) {
                        // NOP
                    }
                });
            } else {
                getBinding().firstSolutionLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Payload and status are ignored; any emission refreshes the host module.
     */
    private void onPetUpdate(Resource<AppData> result) {
        getPetActivity().refreshModule();
    }

    /**
     * Opens a new chat activity on each updates emission, whatever its content.
     */
    private void onOpenChat(Resource<PetFragmentViewModel.PetState> result) {
        BaseCraActivity.launch(getPetActivity(), ChatActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_solutions, container, false);
        setHasContentPadding(false);
        // Setup the view model before allowing a possible updateUI()
        viewModel = ViewModelProviders.of(this).get(PetFragmentViewModel.class);
        // Bound to the view lifecycle, so a recreated view registers fresh observers.
        viewModel.getPetsLiveData().observe(getViewLifecycleOwner(), getSolutionsObserver());
        viewModel.getConfigLiveData().observe(getViewLifecycleOwner(), result -> onPetUpdate(result));
        viewModel.getUpdatesLiveData().observe(getViewLifecycleOwner(), result -> onOpenChat(result));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sending ON_ATTACHED here means the view is fully created and its observers exist when
        // the view model is first asked.
        updateUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release observers when view is destroyed
        viewModel.getPetsLiveData().removeObservers(this);
        viewModel.getConfigLiveData().removeObservers(this);
        viewModel.getUpdatesLiveData().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including returns from the modal or chat; unlike the other
        // solution screens, no analytics event is logged here.
        viewModel.dispatch("ON_RESUMED");
    }

    @Override
    public void updateUI(Object... args) {
        super.updateUI(args);
        // Base handling of args runs first, and then the view model gets ON_ATTACHED.
        viewModel.dispatch("ON_ATTACHED");
    }

    /**
     * Returns a new observer on each call, which forwards to handleSolutionsResult.
     */
    public Observer<Resource<PetFragmentViewModel.PetState>> getSolutionsObserver() {
        return result -> handleSolutionsResult(result);
    }

    /**
     * Null until onCreateView has run.
     */
    AbstractSolutionScrollBinding getBinding() {
        return binding;
    }
}
