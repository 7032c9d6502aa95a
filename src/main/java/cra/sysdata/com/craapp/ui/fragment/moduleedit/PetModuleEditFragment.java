/*
 * Edits a pet's photo, weight and temperament. loadData requests app data, and a successful view
 * state fills the form and loads the current photo from session values. Saving runs a chain of
 * observed results: with a picked photo, the upload result triggers the pet data save with the
 * weight text and petType; the save result triggers a retrieval; the retrieval result finishes the
 * activity. Without a photo the chain starts at the save. Each step continues only when the
 * attached host activity reports the previous resource as successful.
 */
package cra.sysdata.com.craapp.ui.fragment.moduleedit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SortOptionsDialogFragment;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.ResourceTextItem;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.databinding.PetProfileEditBinding;
import cra.sysdata.com.craapp.ui.activity.moduleedit.PetModuleEditActivity;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.utils.CircleTransformation;
import cra.sysdata.com.craapp.utils.ImageLoaderFactory;
import cra.sysdata.com.craapp.utils.PetUtils;
import cra.sysdata.com.craapp.viewmodel.moduleedit.PetModuleEditFragmentViewModel;

import it.allianz.mycare.R;

import java.io.File;
import java.util.List;

import app.data.resource.Resource;

public class PetModuleEditFragment extends AnimatedListFragment implements SortOptionsDialogFragment.SortOptionListener{
    private PetProfileEditBinding binding;
    private PetModuleEditFragmentViewModel viewModel;

    /**
     * Temperament resource id, set from the configuration on each successful state and by the
     * dialog, and sent with every pet data save.
     */
    private int petType;
    /**
     * Path of the picked photo; while null, saving skips the upload and saves pet data directly.
     */
    private String photoPath;

    public PetModuleEditFragment() {
        super();
    }

    private PetModuleEditActivity getPetActivity() {
        return isAttachedToActivity() ? (PetModuleEditActivity) getActivity() : null;
    }

    private PetProfileEditBinding getBinding() {
        return binding;
    }

    public Observer<Resource<PetModuleEditFragmentViewModel.PetModuleEditState>> getPetObserver() {
        return this::bindPet;
    }

    private void bindPet(Resource<PetModuleEditFragmentViewModel.PetModuleEditState> resource) {
        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            PetModuleEditFragmentViewModel.PetModuleEditState state = resource.data;
            // The image URL and user id come from the session held by SessionHolder, not from the
            // view state.
            AppData session = SessionHolder.getInstance().getSession();
            loadImageFromUrl(session.getUserId(), getString(R.string.module_image_url_android, session.getSerialNumber(), session.getPetId()));

            getBinding().saveButton.setData(state.getSaveButton());
            getBinding().weightInput.setUiModel(state.getWeightField());

            // Reset from the configuration on every successful state, which replaces any dialog
            // choice not yet saved.
            petType = PetUtils.getPetTemperId(state.getConfiguration());

            getBinding().natureInput.setUiModel(state.getTemperamentField());
            // The subtitle is formatted with the property's name, or a dash when the state has no
            // property.
            getBinding().subhead.setText(getString(R.string.pet_edit_subtitle_android, state.getProperty() != null ? state.getProperty().getName() : "-"));

            getBinding().natureInput.setClickListener(this::onTemperClick);
            // Not focusable, so the field cannot be typed into and taps only open the temperament
            // dialog.
            getBinding().natureInput.setFocusable(false);
            getBinding().natureInput.setText(PetUtils.getTemperLabel(PetUtils.getPetTemperId(state.getConfiguration())));

            // Weight is shown as a whole number: intValue drops any fractional part, so 12.7
            // appears as 12, and a missing configuration or weight leaves the field empty.
            getBinding().weightInput.setText(state.getConfiguration() != null && state.getConfiguration().getPetWeight() != null ? String.valueOf(state.getConfiguration().getPetWeight().intValue()) : "");
            if (state.getVoucherId() == null) getBinding().profileInfo.setVisibility(View.GONE);
        }
    }

    private void onTemperClick(View view) {
        showTemperDialog();
    }

    private void onSaveResult(Resource resource) {
        // Upload result: on success the pet data save follows with the current weight text and
        // petType.
        if(getPetActivity() != null)
            if(getPetActivity().concatHandleSuccessResult(resource))
                viewModel.sendEventWithArgs("ON_SAVE_DATA_PET", getBinding().weightInput.getText(), petType);
    }

    private void onRetrieveResult(Resource resource) {
        if(getPetActivity() != null)
            if(getPetActivity().concatHandleSuccessResult(resource))
                viewModel.sendEvent("RETRIEVE_DATA_PET");
    }

    private void onFinishResult(Resource resource) {
        // Retrieval result, the chain's last step: on success the activity finishes; this step
        // uses handleSuccessResult rather than the concat variant.
        if(getPetActivity() != null)
            if(getPetActivity().handleSuccessResult(resource))
                getPetActivity().finish();
    }

    /**
     * Choose a photo to upload.
     *
     * @param view for transition
     */
    private void onPhotoClick(View view) {
        // The activity shows the picker and later returns the file through the callback registered
        // in onCreateView.
        getPetActivity().showImagePicker(view, getPetActivity());
        AnalyticsEvents.INSTANCE.trackCtaClick("animali", "modifica", "icona_foto", "");
    }

    /**
     * Uploads the chosen photo, or saves the pet data if no photo was chosen.
     *
     */

    private void onImageUploaded(ItemState2 uploadImageState) {
        // A picked photo routes through the upload step first; otherwise the save starts directly.
        if(photoPath != null)
            viewModel.sendEventWithArgs("ON_UPLOAD_IMAGE", photoPath);
        else
            viewModel.sendEventWithArgs("ON_SAVE_DATA_PET", getBinding().weightInput.getText(), petType);
    }

    private void onImageSelected(File file) {
        photoPath = file.getAbsolutePath();
        loadImageFile(new File(photoPath));
    }

    /* Utils */

    private void loadImageFile(File file) {
        // Same circular styling as the remote image, but loaded from the local file with the
        // default Picasso instance.
        RequestCreator img = Picasso.get()
                .load(file);
        img.placeholder(R.drawable.accent_profile_oval);
        img.fit();
        img.centerCrop();
        img.transform(new CircleTransformation(getResources().getColor(R.color.accent_color), getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
        img.into(getBinding().profileImage);
    }

    private void loadImageFromUrl(String userId, String imagePath) {
        // The remote image loads only with a non-empty user id, which ImageLoaderFactory receives
        // along with the application context.
        if(    userId != null
                && !TextUtils.isEmpty(userId))
        {
            RequestCreator img = ImageLoaderFactory.getPicasso(MainApplication.getInstance().getApplicationContext(),
                    userId, false)
                    .load(imagePath);
            img.placeholder(R.drawable.accent_profile_oval);
            img.fit();
            img.centerCrop();
            img.transform(new CircleTransformation(getResources().getColor(R.color.accent_color), getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
            img.into(getBinding().profileImage);
        }
    }

    private void showTemperDialog() {
        SortOptionsDialogFragment.Builder builder = new SortOptionsDialogFragment.Builder(getPetActivity());

        builder.setTitle(getString(R.string.pet_edit_temper));

        List<ResourceTextItem> temperOptions = PetUtils.getTemperOptions();

        // Defaults to the first option when none matches petType; if several match, the last wins.
        // With ids x, y, z and petType equal to y, index becomes 1.
        int index = 0;

        for(int i = 0; i < temperOptions.size(); i++) {
            if (temperOptions.get(i).getResourceId() == petType) {
                index = i;
            }
        }

        builder.setSelectedIndex(index);
        builder.addOptions(temperOptions);
        builder.setListener(this);
        builder.show();
    }

    /* Lifecycle Observer */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pet_profile, container, false);

        setHasContentPadding(false);

        viewModel = ViewModelProviders.of(this).get(PetModuleEditFragmentViewModel.class);

        viewModel.getViewState().observe(getViewLifecycleOwner(), getPetObserver());
        // Each observer moves the save chain one step: upload state triggers the save, save state
        // the retrieval, retrieval state the finish.
        viewModel.getImageUploadState().observe(getViewLifecycleOwner(), this::onSaveResult);
        viewModel.getSaveState().observe(getViewLifecycleOwner(), this::onRetrieveResult);
        viewModel.getRetrieveState().observe(getViewLifecycleOwner(), this::onFinishResult);

        getBinding().changeImageButton.setOnClickListener(v -> onPhotoClick(v));

        getBinding().saveButton.setListener(this::onImageUploaded);

        getPetActivity().setCallback(file -> onImageSelected(file));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getViewState().removeObservers(this);
        viewModel.getImageUploadState().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsEvents.INSTANCE.trackPetEdit();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Requested whenever the base fragment invokes loadData; the result reaches bindPet.
        viewModel.sendEvent("ON_RETRIEVE_APP_DATA");
    }

    @Override
    public void onOptionSelected(DialogInterface dialog, int which, SortOptionsDialogFragment.SortOption option) {
        // The cast holds because the dialog's options are the ResourceTextItem list from
        // showTemperDialog; the new id waits in petType for the next save.
        petType = ((ResourceTextItem) option).getResourceId();
        getBinding().natureInput.setText(option.getName());
    }

}
