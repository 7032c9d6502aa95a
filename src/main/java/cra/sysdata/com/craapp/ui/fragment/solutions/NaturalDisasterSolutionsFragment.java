/*
 * Drives the natural-disaster module's two solution carousels and an editable custom name, using a
 * view model that mirrors the home flow. onCreateView subscribes to five streams and sends
 * "onAttached". onSolutionsLoaded first takes the selected address as customName, then resolves
 * the name views from the host activity, binds the address-picker form model, and shows or hides
 * each carousel according to its list. Item taps write two position-indexed details and a fixed
 * owner code into the session before the modal opens. The name can be edited through the confirm
 * button, and "onResumed" replies replace customName and refresh the module. The name callbacks
 * rely on the views and form model set by a successful load.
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
import cra.sysdata.com.craapp.ui.activity.module.NaturalDisasterModuleActivity;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.utils.DeviceUtils;
import cra.sysdata.com.craapp.viewmodel.module.NaturalDisasterFragmentViewModel;

import app.data.resource.Resource;

import it.allianz.mycare.R;

public class NaturalDisasterSolutionsFragment extends AnimatedListFragment {

    private NaturalDisasterFragmentViewModel viewModel;
    private AbstractSolutionScrollBinding binding;
    /**
     * Resolved from the host activity during each successful load; null before the first one.
     */
    private TextView infoNameView;
    private SDEditTextErrorWidget customNameInput;
    private SDButtonWidget confirmButton;
    /**
     * Set by two paths: the selected address on each load, and getPetId when the module stream
     * emits. Whichever runs last is the key sent with the name events.
     */
    private String customName;
    /**
     * Shares its instance with the input widget, so setError on it shows text in the input.
     */
    private FormState customNameModel;

    /**
     * Returns null when no activity is attached; the cast requires a NaturalDisasterModuleActivity
     * host.
     */
    private NaturalDisasterModuleActivity getNaturalDisasterActivity() {
        return isActivityAttached() ? (NaturalDisasterModuleActivity) getActivity() : null;
    }

    /**
     * Runs for each disaster-stream emission and does nothing unless handleSuccessResult accepts
     * the resource.
     */
    private void onSolutionsLoaded(Resource resource) {
        if (getNaturalDisasterActivity().handleSuccessResult(resource)) {
            // Taken before the views are looked up, so the key is already set when the load ends
            // by sending "onCustomName".
            customName = ((NaturalDisasterFragmentViewModel.DisasterState) resource.data).getSelectedAddress();
            infoNameView = getNaturalDisasterActivity().findViewById(R.id.module_home_info_name);
            customNameInput = getNaturalDisasterActivity().findViewById(R.id.module_home_edit_text);
            confirmButton = getNaturalDisasterActivity().findViewById(R.id.module_home_edit_confirm);
            // The listener is set again on every successful load.
            confirmButton.setListener(this::onCustomNameSubmitted);

            final NaturalDisasterFragmentViewModel.DisasterState state = (NaturalDisasterFragmentViewModel.DisasterState) resource.data;

            // The picker config becomes both the widget's model and customNameModel, and the
            // dialog config feeds the confirm button.
            customNameInput.setUiModel(customNameModel = state.getAddressPickerConfig());
            confirmButton.setData(state.getDialogConfig());

            boolean hasPrimary = !state.getAlertItems().isEmpty();
            boolean hasSecondary = !state.getWarningItems().isEmpty();

            // An empty list hides the section and sets no listener; a non-empty one shows it.
            if (hasPrimary) {
                // Set explicitly here because a previous load may have hidden the section.
                getBinding().secondSolutionLayout.setVisibility(View.VISIBLE);
                getBinding().secondSolutionScroll.setModel(state.getPrimaryInfo());
                getBinding().secondSolutionScroll.setItems(state.getAlertItems(), true);
                getBinding().secondSolutionScroll.setListener(new SDSolutionScrollWidget.SolutionScrollListener() {
                    @Override
                    public void onItemClicked(EmptyModel drawableIds, int position) {
                        AppData newSession = SessionHolder.getInstance().getSession();
                        // The home id comes from getMainDetails and the account email from
                        // getSecondaryDetails, both at the tapped position; these must stay
                        // parallel to getAlertItems.
                        newSession.setHomeId(state.getMainDetails().get(position));
                        newSession.setOwnerName("0031");
                        newSession.setAccountEmail(state.getSecondaryDetails().get(position));
                        SessionHolder.getInstance().setSession(newSession);
                        // The fixed code "0031" parses to 31 for the event value.
                        AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "solution_purchased", Long.parseLong("0031"));
                        AnalyticsEvents.INSTANCE.trackPurchasedProduct();
                        // The title can be read only if the item is a CheckItemState.
                        AnalyticsEvents.INSTANCE.trackIconInfoPa("catastrofi_naturali", "home", ((CheckItemState) state.getAlertItems().get(position)).title.get());
                        getNaturalDisasterActivity().launchModal(getNaturalDisasterActivity(), SDModalActivity.class);
                    }

                    @Override
                    public void onButtonClicked(EmptyModel drawableIds, int position, boolean b) {
                        // The chat opens from the ask-more stream, not from this click.
                        viewModel.sendEvent("onAskMore");
                    }
                });
            } else getBinding().secondSolutionLayout.setVisibility(View.GONE);

            if (hasSecondary) {
                getBinding().firstSolutionLayout.setVisibility(View.VISIBLE);
                getBinding().firstSolutionScroll.setModel(state.getSecondaryInfo());
                getBinding().firstSolutionScroll.setItems(state.getWarningItems(), true);
                getBinding().firstSolutionScroll.setListener(new SDSolutionScrollWidget.SolutionScrollListener() {
                    @Override
                    public void onItemClicked(EmptyModel drawableIds, int position) {
                        AppData newSession = SessionHolder.getInstance().getSession();
                        // Warning taps use getMainJsons and getSecondaryJsons at the same
                        // position, with the not-purchased events.
                        newSession.setHomeId(state.getMainJsons().get(position));
                        newSession.setOwnerName("0031");
                        newSession.setAccountEmail(state.getSecondaryJsons().get(position));
                        SessionHolder.getInstance().setSession(newSession);
                        AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "solution_not_purchased", Long.parseLong("0031"));
                        AnalyticsEvents.INSTANCE.trackNotPurchasedProduct();
                        AnalyticsEvents.INSTANCE.trackIconInfoClick("catastrofi_naturali", "home", ((CheckItemState) state.getWarningItems().get(position)).title.get());
                        getNaturalDisasterActivity().launchModal(getNaturalDisasterActivity(), SDModalActivity.class);
                    }

                    // Clicks on the warning carousel's button are ignored.
                    @Override
                    public void onButtonClicked(EmptyModel drawableIds, int position, boolean b) {
                    }
                });
            } else getBinding().firstSolutionLayout.setVisibility(View.GONE);

            // A non-empty name is shown and mirrored into the form model; otherwise the view model
            // is asked for it using the address key set at the start of this load.
            String info = state.getCustomName();

            if (!TextUtils.isEmpty(info)) {
                infoNameView.setText(info);
                customNameModel.setError(infoNameView.getText().toString());
            } else viewModel.sendEventWithArgs("onCustomName", customName);
        }
    }

    /**
     * Each call returns a new lambda that forwards to onSolutionsLoaded.
     */
    public Observer<Resource<NaturalDisasterFragmentViewModel.DisasterState>> getSolutionsObserver() {
        return (Resource<NaturalDisasterFragmentViewModel.DisasterState> resource) -> onSolutionsLoaded(resource);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_solutions, container, false);
        setAnimationEnabled(false);

        viewModel = ViewModelProviders.of(this).get(NaturalDisasterFragmentViewModel.class);
        viewModel.getDisasterData().observe(getViewLifecycleOwner(), getSolutionsObserver());
        // The module stream answers "onResumed", the ask-more stream opens the chat, and the two
        // name streams report a fetch and a save.
        viewModel.getModuleData().observe(getViewLifecycleOwner(), (resource) -> onCustomNameLoaded(resource));
        viewModel.getAskMoreData().observe(getViewLifecycleOwner(), (resource) -> openChat(resource));
        viewModel.getCustomNameData().observe(getViewLifecycleOwner(), (resource) -> onCustomNameFetched(resource));
        viewModel.getUpdateNameData().observe(getViewLifecycleOwner(), (resource) -> onCustomNameSaved(resource));

        // The observers are registered before "onAttached" is sent, so its response is received.
        updateUI();

        return binding.getRoot();
    }

    /**
     * Emptiness is checked on the trimmed text, but the raw text is sent. Blank input restores the
     * shown name and closes the editor without calling the view model. The keyboard is hidden in
     * both branches.
     */
    private void onCustomNameSubmitted(ItemState2 item) {
        if (!TextUtils.isEmpty(customNameInput.getText().trim())) {
            viewModel.sendEventWithArgs("onUpdateCustomName", customName, customNameInput.getText());
        } else {//restore original and exit editing mode
            customNameInput.setText(infoNameView.getText().toString());
            getNaturalDisasterActivity().setMainContainerVisible(true);
            getNaturalDisasterActivity().setEditContainerVisible(false);
        }

        DeviceUtils.hideKeyboard(getActivity());
    }

    /**
     * Expects AppData as the payload; its getPetId replaces the address key, then the activity
     * reloads the module.
     */
    private void onCustomNameLoaded(Resource resource) {
        customName = ((AppData) resource.data).getPetId();
        getNaturalDisasterActivity().refreshModule();
    }

    /**
     * Opens the chat for any emission.
     */
    private void openChat(Resource resource) {
        BaseCraActivity.launch(getNaturalDisasterActivity(), ChatActivity.class);
    }

    /**
     * Only a SUCCESS result is applied; it reads the state's public customName field and copies
     * the shown text into the form model.
     */
    private void onCustomNameFetched(Resource resource) {
        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            final NaturalDisasterFragmentViewModel.DisasterState state = (NaturalDisasterFragmentViewModel.DisasterState) resource.data;
            infoNameView.setText(state.customName);// show current name
            customNameModel.setError(infoNameView.getText().toString());
        }
    }

    /**
     * On success it shows the submitted input text, not a value returned by the view model, and
     * closes the editor.
     */
    private void onCustomNameSaved(Resource resource) {
        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            infoNameView.setText(customNameInput.getText());// display new name
            getNaturalDisasterActivity().setMainContainerVisible(true);
            getNaturalDisasterActivity().setEditContainerVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getDisasterData().removeObservers(this);
        viewModel.getModuleData().removeObservers(this);
        viewModel.getAskMoreData().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume before the screen view is logged; the reply arrives on the module
        // stream.
        viewModel.sendEvent("onResumed");
        AnalyticsEvents.INSTANCE.trackNaturalDisasters();
    }

    @Override
    public void updateUI(Object... extras) {
        super.updateUI(extras);
        // Each call asks for fresh disaster state, which reruns onSolutionsLoaded and resets
        // customName to the selected address.
        viewModel.sendEvent("onAttached");
    }

    AbstractSolutionScrollBinding getBinding() {
        return binding;
    }
}
