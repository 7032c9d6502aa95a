/*
 * Fetches the privacy policy document through the view model and opens it in an external PDF
 * viewer. onViewCreated builds the document URL from the stored base URL plus a string resource
 * and sends it with "onAttached". The result carries a local file path, which is shared through a
 * FileProvider uri. If a PDF viewer can open it, a chooser is started and the screen is left;
 * otherwise an indefinite snackbar offers a link to get a viewer.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;

import navigation.NavigationManager;

import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.databinding.GuidelineLayoutBinding;
import cra.sysdata.com.craapp.ui.activity.RegistrationActivity;
import cra.sysdata.com.craapp.utils.TextViewUtils;
import cra.sysdata.com.craapp.viewmodel.PrivacyPolicyDocumentFragmentViewModel;

import it.allianz.mycare.R;

import java.io.File;

import app.data.resource.Resource;

/**
 * Documentation fragment
 */
public class PrivacyPolicyDocumentFragment extends AnimatedListFragment {
    private PrivacyPolicyDocumentFragmentViewModel viewModel;
    private GuidelineLayoutBinding binding;
    /**
     * Kept so that onDestroy can dismiss it, since LENGTH_INDEFINITE never hides on its own.
     */
    private Snackbar snackbar;

    private RegistrationActivity getRegistrationActivity() {
        if (isActivityAvailable()) {
            return (RegistrationActivity) getActivity();
        } else {
            return null;
        }
    }

    private GuidelineLayoutBinding getBinding() {
        return binding;
    }

    private void handlePolicyResult(Resource<PrivacyPolicyDocumentFragmentViewModel.PolicyDocumentState> result) {
        // Acts only when the activity is present and reports the result as a success.
        if (getRegistrationActivity() != null && getRegistrationActivity().handleSuccessResult(result)) {
            if (result.data != null) {
                //Get the file and open it
                Uri path = FileProvider.getUriForFile(getRegistrationActivity(), "it.allianz.mycare.fileprovider", new File(result.data.getDocumentText()));
                if (TextViewUtils.canOpenPdf(getRegistrationActivity(), path)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, "application/pdf");
                    // Grants the chosen viewer read access to the content uri, which it could not
                    // open otherwise.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, "");
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(chooser);
                    // This screen is left as soon as the viewer is launched.
                    NavigationManager.onBackPressed(getRegistrationActivity());
                } else {//Notify user to download Adobe
                    snackbar = Snackbar.make(getBinding().rootLayout, R.string.open_adobe_link, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.open_link, (v) -> onOpenAdobeClick(v));
                    snackbar.show();
                }
            } else {
                // A success without data shows the generic error message.
                getRegistrationActivity().showSnackBar(getString(R.string.common_error_message));
            }
        }
    }

    private void onOpenAdobeClick(View v) {
        // Opens the link held in the version_adobe string, then leaves this screen the same way
        // the success path does.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.version_adobe)));
        getRegistrationActivity().startActivity(intent);
        NavigationManager.onBackPressed(getRegistrationActivity());
    }

    public Observer<Resource<PrivacyPolicyDocumentFragmentViewModel.PolicyDocumentState>> getPolicyResultObserver() {
        return result -> handlePolicyResult(result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_documentation, container, false);
        setHasOptionsMenu(false);

        // The toolbar is shown and given the loading title before the document request starts.
        getRegistrationActivity().showToolbar();
        getRegistrationActivity().updateToolbarTitle(getString(R.string.loading_doc_view_title));

        viewModel = ViewModelProviders.of(PrivacyPolicyDocumentFragment.this).get(PrivacyPolicyDocumentFragmentViewModel.class);
        viewModel.getDocumentData().observe(getViewLifecycleOwner(), getPolicyResultObserver());

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Get the backend definition
        String backendEndpoint = AppPreferences.getBaseUrl();
        //Get the document endpoint
        String endpoint = getString(R.string.privacy_policy_url);
        // Plain string concatenation, so any separator between the base URL and the path must
        // already be in one of the two strings.
        endpoint = backendEndpoint + endpoint;

        viewModel.onEventWithParams("onAttached", endpoint);
    }
}
