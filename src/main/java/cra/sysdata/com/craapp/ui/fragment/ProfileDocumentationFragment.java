/*
 * After its view model emits a successful documentation state, fills a primary and a secondary
 * button. The primary button opens a login page in the browser and closes the host activity; the
 * secondary button only closes it. onCreateView inflates the layout, hides the host's toolbar and
 * starts observing the view model, and onViewCreated then sends the view model the "onAttached"
 * action. The host must be a ProfileDocumentationActivity, because the fragment casts to it.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.ToggleState;

import cra.sysdata.com.craapp.databinding.DialogButtonsBinding;
import cra.sysdata.com.craapp.ui.activity.ProfileDocumentationActivity;
import cra.sysdata.com.craapp.viewmodel.DocumentationViewModel;
import cra.sysdata.com.craapp.viewmodel.DocumentationViewModel.DocumentationState;

import it.allianz.mycare.R;

import app.data.resource.Resource;

/**
 * Offers to open the documentation login page in the browser or to close the screen
 */
public class ProfileDocumentationFragment extends AnimatedListFragment {

    private DocumentationViewModel viewModel;
    private DialogButtonsBinding binding;

    /**
     * Returns null when the fragment is detached. The callers here use the result directly, so
     * they must run while attached.
     */
    private ProfileDocumentationActivity getProfileActivity() {
        if (isAttached()) {
            return (ProfileDocumentationActivity) getActivity();
        }
        return null;
    }

    /**
     * Opens the login page of the reserved area in the browser
     * and closes the activity.
     */
    private void openLoginPage(ItemState2 item) {
        // An ACTION_VIEW intent with an https URI lets the system choose a browser to open the
        // page.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://portal.example/public/login/login.do?codComp=10"));
        startActivity(intent);
        getProfileActivity().finish();
    }

    private void closeActivity(ToggleState state) {
        getProfileActivity().finish();
    }

    /**
     * Any status other than SUCCESS leaves both buttons unconfigured.
     */
    private void handleDocumentationResult(Resource<DocumentationState> resource) {

        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            binding.primaryButton.setData(resource.data.getActionButton());
            binding.primaryButton.setListener(this::openLoginPage);
            binding.secondaryButton.setData(resource.data.getCancelButton());
            binding.secondaryButton.setListener(this::closeActivity);
        }
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_open_documentation, container, false);
        setAnimationEnabled(false);
        getProfileActivity().hideToolbar();
        // The view model is scoped to this fragment, so it outlives a recreated view.
        viewModel = ViewModelProviders.of(this).get(DocumentationViewModel.class);
        viewModel.getDocumentationLiveData().observe(getViewLifecycleOwner(), this::handleDocumentationResult);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getDocumentationLiveData().removeObservers(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent after observation has started in onCreateView, so the view model's response reaches
        // handleDocumentationResult.
        viewModel.dispatchAction("onAttached");
    }
}
