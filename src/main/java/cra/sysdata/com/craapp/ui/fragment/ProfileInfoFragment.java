/*
 * Shows the user's profile: photo, full name, username, a change-password button and a list of
 * contact rows, with entry points to change the photo and delete the account. Profile and contact
 * results from the view model fill the binding. A tap on the photo asks ProfileInfoActivity for an
 * image picker, whose callback opens ProfileChangePhotoDialog with the chosen file path. The
 * dialog's result either saves the image, which is shown locally and sent with "onUploadImage", or
 * reopens the picker after a short delay.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zennevia.cra.widget.model.ItemState2;

import cra.sysdata.com.craapp.databinding.ClaimDetailBaseBinding;
import cra.sysdata.com.craapp.databinding.ProfileContactBaseBinding;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.model2.UserIdentity;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.DeleteAccountInformativeActivity;
import cra.sysdata.com.craapp.ui.activity.ProfileChangePasswordActivity;
import cra.sysdata.com.craapp.ui.activity.ProfileInfoActivity;
import cra.sysdata.com.craapp.usecase.profile.ProfileItemsUseCase;
import cra.sysdata.com.craapp.utils.CircleTransformation;
import cra.sysdata.com.craapp.utils.ImageLoaderFactory;
import cra.sysdata.com.craapp.viewmodel.ProfileInfoFragmentViewModel;

import it.allianz.mycare.R;

import java.io.File;

import app.data.resource.Resource;

public class ProfileInfoFragment extends AnimatedListFragment {

    /**
     * Set in onImageSelected before loadProfileImage reads it. new File with a null path throws
     * NullPointerException, so the order matters.
     */
    private String imageFilePath;
    private ProfileInfoFragmentViewModel viewModel;
    private ClaimDetailBaseBinding binding;

    ClaimDetailBaseBinding getBinding() {
        return binding;
    }

    private ProfileInfoActivity getProfileInfoActivity() {
        if (isActivityAvailable()) {
            return (ProfileInfoActivity) getActivity();
        } else {
            return null;
        }
    }

    private void handleProfileResult(final Resource<ProfileInfoFragmentViewModel.ProfileInfoState> result) {
        // Only SUCCESS is handled; other statuses leave the view unchanged.
        if (result.status == Resource.ResourceStatus.SUCCESS) {
            ProfileInfoFragmentViewModel.ProfileInfoState state = result.data;
            if (state != null) {
                //Load profile image
                if (state.getProfileLine1() != null && !TextUtils.isEmpty(state.getProfileLine1())) {
                    RequestCreator builder =
                            ImageLoaderFactory.getPicasso(getProfileInfoActivity(), state.getProfileLine1(), false)
                                    .load(getString(R.string.profile_image_url_android, state.getProfileLine2()));

                    builder.placeholder(R.drawable.oval_profile_photo_place_holder);
                    // Crops the image to a circle with a border in the accent color and the
                    // profile border width. The same settings are used for the local image in
                    // loadProfileImage.
                    builder.transform(new CircleTransformation(getResources()
                            .getColor(R.color.accent_color), getResources()
                            .getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
                    builder.into(binding.iconImage);
                }

                final UserIdentity user = state.getProfile();
                if (user != null) {
                    // First and last name are formatted with the common_price_format_android
                    // string. The username is written to both valueLabel and nameLabel.
                    getBinding().dateLabel.setText(String
                            .format(getString(R.string.common_price_format_android), user.getFirstName(), user.getLastName()));
                    getBinding().valueLabel.setText(user.getUsername());
                    getBinding().nameLabel.setText(user.getUsername());
                }

                getBinding().button.setListener((c) -> openChangePassword(c));
                getBinding().button.setData(state.getChangePasswordButton());
            }
        }
    }

    private void openChangePassword(final ItemState2 item) {
        BaseCraActivity.launch(getProfileInfoActivity(), ProfileChangePasswordActivity.class);
    }

    private void showPhotoDialog() {
        // Anchors the picker at backButton, the same view a direct tap passes in onPhotoIconClick,
        // and records the same analytics click.
        getProfileInfoActivity().showImagePicker(binding.backButton, getProfileInfoActivity());
        AnalyticsEvents.INSTANCE.trackCtaClick("profilo", "dettaglio", "icona_foto", "");
    }

    private void handleContactsResult(final Resource<ProfileInfoFragmentViewModel.ProfileItemListState> result) {
        if (result.status == Resource.ResourceStatus.SUCCESS) {
            for (final ProfileItemsUseCase.ProfileItem contact : result.data.getItems()) {
                // Inflated with the container as parent but not attached, so the row gets the
                // container's layout params and is then added explicitly with addView.
                ProfileContactBaseBinding contactBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_profile_contact, binding.infoContainer, false);
                contactBinding.contactLabel.setText(contact.getLabel());
                contactBinding.contactNumber.setText(contact.getNumber());
                contactBinding.contactType.setText(contact.getType());
                getBinding().infoContainer.addView(contactBinding.getRoot());
            }
        }
    }

    private void onPhotoIconClick(View v) {
        getProfileInfoActivity().showImagePicker(v, getProfileInfoActivity());
        AnalyticsEvents.INSTANCE.trackCtaClick("profilo", "dettaglio", "icona_foto", "");
    }

    private void onDeleteAccountClick(View v) {
        startActivity(DeleteAccountInformativeActivity.createIntent(requireContext()));
    }

    private void onFileSelected(File result) {
        // The picked file is not used directly; it first goes through the confirmation dialog.
        launchChangePhotoDialog(result.getAbsolutePath());
    }

    private void loadProfileImage() {
        RequestCreator builder = Picasso.get().load(new File(imageFilePath));
        builder.placeholder(R.drawable.oval_profile_photo_place_holder);
        builder.transform(new CircleTransformation(getResources().getColor(R.color.accent_color), getResources()
                .getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
        builder.into(binding.iconImage);
    }

    private void onImageSelected(final String result) {
        imageFilePath = result;
        // The chosen image is shown from the local file before the upload is requested.
        loadProfileImage();
        viewModel.onEventWithParams("onUploadImage", imageFilePath);
    }

    private void launchChangePhotoDialog(final String path) {
        Intent intent = new Intent(getProfileInfoActivity(), ProfileChangePhotoDialog.class);
        Bundle bundle = new Bundle();
        bundle.putString(ProfileChangePhotoDialog.EXTRA_IMAGE_PATH, path);
        intent.putExtras(bundle);
        // RESULT_BASE serves as the request code, and onActivityResult matches on it.
        startActivityForResult(intent, ProfileChangePhotoDialog.RESULT_BASE);
    }

    public Observer<Resource<ProfileInfoFragmentViewModel.ProfileInfoState>> getProfileResultObserver() {
        return result -> handleProfileResult(result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == ProfileChangePhotoDialog.RESULT_BASE) {
            // RESULT_SAVE reads the saved path back from the returned extras. RESULT_CHANGE_IMAGE
            // reopens the picker, and any other result code is ignored here.
            if (resultCode == ProfileChangePhotoDialog.RESULT_SAVE) {
                onImageSelected(data.getStringExtra(ProfileChangePhotoDialog.EXTRA_IMAGE_PATH));
            } else if (resultCode == ProfileChangePhotoDialog.RESULT_CHANGE_IMAGE) {
                // The no-argument Handler uses the current thread's looper, so showPhotoDialog
                // runs on this thread 500 ms later.
                new Handler().postDelayed(() -> {
                    showPhotoDialog();
                }, 500);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_info, container, false);
        setHasOptionsMenu(false);

        viewModel = ViewModelProviders.of(ProfileInfoFragment.this).get(ProfileInfoFragmentViewModel.class);
        viewModel.getProfileInfoData().observe(getViewLifecycleOwner(), getProfileResultObserver());
        viewModel.getProfileItemsData().observe(getViewLifecycleOwner(), result -> handleContactsResult(result));
        // The upload result is only logged; the view does not change.
        viewModel.getUploadImageData().observe(getViewLifecycleOwner(), result -> Log
                .i(ProfileInfoFragment.class.getSimpleName(), "UPLOAD COMPLETED"));

        binding.backButton.setOnClickListener((v) -> onPhotoIconClick(v));

        final String label = getString(R.string.profile_information_delete_account);
        final SpannableString deleteLabelUnderlined = new SpannableString(label);
        // Underlines the whole label, from index 0 to its length.
        deleteLabelUnderlined.setSpan(new UnderlineSpan(), 0, label.length(), 0);
        binding.titleText.setText(deleteLabelUnderlined);
        binding.titleText.setOnClickListener((v) -> onDeleteAccountClick(v));

        // Registers this fragment with the activity so that files picked there come back through
        // onFileSelected.
        getProfileInfoActivity().setCallback((file) -> onFileSelected(file));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getProfileInfoData().removeObservers(this);
        viewModel.getUploadImageData().removeObservers(this);
        viewModel.getProfileItemsData().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsEvents.INSTANCE.trackProfileDetail();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts loading the profile and contact data that the observers registered in
        // onCreateView will display.
        viewModel.onEvent("onAttached");
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // A refresh runs the base refresh first, then sends "onContact" to the view model.
        viewModel.onEvent("onContact");
    }
}
