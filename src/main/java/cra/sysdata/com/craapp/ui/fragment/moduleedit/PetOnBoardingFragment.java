/*
 * Shows an onboarding form for a list of pets, one pet at a time, where the user enters a weight,
 * picks a temperament from a dialog, chooses a collar colour and can set a photo. onCreateView
 * wires the ViewModel's LiveData streams and the widget listeners, then asks for the pet list.
 * Each SUCCESS view state either moves to the next pet, leaves for PetModuleActivity once the
 * index passes the list end, or refills the form, the photo carousel, the page indicator and the
 * buttons. User actions go back to the ViewModel as named string actions, and moduleId, deviceId
 * and temperamentId are copied from the current pet for later use.
 */
package cra.sysdata.com.craapp.ui.fragment.moduleedit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.data.resource.Resource;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SDColorsRadioGroup;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;
import com.zennevia.cra.widget.view.SortOptionsDialogFragment;

import cra.sysdata.com.craapp.ValidationUtils;
import cra.sysdata.com.craapp.model2.ResourceTextItem;
import cra.sysdata.com.craapp.databinding.PetCollarBinding;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.model.pet.Pet;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.module.PetModuleActivity;
import cra.sysdata.com.craapp.ui.activity.moduleedit.PetOnBoardingActivity;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.utils.CircleTransformation;
import cra.sysdata.com.craapp.utils.PetUtils;
import cra.sysdata.com.craapp.viewmodel.moduleedit.PetModuleOnBoardingFragmentViewModel;

import it.allianz.mycare.R;

import java.io.File;
import java.util.List;

public class PetOnBoardingFragment extends AnimatedListFragment implements SortOptionsDialogFragment.SortOptionListener, SDColorsRadioGroup.OnColorSelectedListener {


    /**
     * Inflated in onCreateView; every view access goes through it, directly or through
     * getBinding().
     */
    private PetCollarBinding binding;

    /**
     * Scoped to this fragment; each user action reaches it as a string action name with positional
     * arguments.
     */
    private PetModuleOnBoardingFragmentViewModel viewModel;


    /**
     * Null until the first pet is rendered, then copied from the current pet on each successful
     * state and sent with image uploads, data retrieval and the onboarding post.
     */
    String moduleId;
    String deviceId;

    /**
     * Temperament of the current pet as loaded; it preselects the dialog option and is sent on
     * submit, and choosing a dialog option does not change it.
     */
    private int temperamentId;


    /**
     * Full check that also shows or clears field errors; it runs only before submitting.
     */
    private boolean isFormValid() {
        return validateFields(true);
    }

    /**
     * With checkErrors false it only computes the result, for enabling the Next button while
     * typing; with true it also updates the error state of the widgets.
     */
    private boolean validateFields(boolean checkErrors) {
        String natureText = binding.profileInfoNature.getText();
        String weightText = binding.petInfoWeight.getText();

        boolean isNatureEmpty = TextUtils.isEmpty(natureText);
        if (checkErrors) {
            if (isNatureEmpty) {
                binding.profileInfoNature.showErrorAnimated();
            } else {
                binding.profileInfoNature.clearError();
            }
        }

        // With errors on, a non-empty weight must also pass the two-digit check; a failure returns
        // false at once, after the nature error has been updated, while with errors off only
        // emptiness is checked.
        boolean isWeightEmpty = TextUtils.isEmpty(weightText);
        if (checkErrors) {
            if (isWeightEmpty || !ValidationUtils.isValidTwoDigitNumber(weightText)) {
                binding.petInfoWeight.showErrorAnimated();
                return false;
            }
            binding.petInfoWeight.clearError();
        }

        // -1 means no collar colour is chosen; no error is shown for this case.
        boolean haveCollar = binding.collarColorPicker.getSelectedCollarColor() != -1;

        // For example, nature set and weight "12" but no collar colour gives false.
        return !isNatureEmpty && !isWeightEmpty && haveCollar;
    }

    private PetOnBoardingActivity getPetActivity() {
        // Null when the fragment is not attached; the cast assumes the host is a
        // PetOnBoardingActivity.
        return isAdded() ? (PetOnBoardingActivity) getActivity() : null;
    }

    private PetCollarBinding getBinding() {
        return binding;
    }

    private void onPetStateChanged(Resource<PetModuleOnBoardingFragmentViewModel.PetOnBoardingState> resource) {
        PetModuleOnBoardingFragmentViewModel.PetOnBoardingState data;

        // Only SUCCESS states are handled; a null, running or failed resource leaves the screen
        // unchanged.
        if ((resource != null) && (resource.status == Resource.ResourceStatus.SUCCESS))
        {
            data = resource.data;
            // A finished state is not drawn: it asks the ViewModel for the next pet and scrolls
            // the form back to the top.
            if (data.isFinished()) {
                this.viewModel.dispatchAction("onNextPet");
                getBinding().scroll.fullScroll(View.FOCUS_UP);
                return;
            }

            // An index equal to the pet count means every pet has been shown, so the host activity
            // closes and the pet module screen opens.
            if (resource.data.getCurrentIndex() == resource.data.getPets().size()) {
                if (getPetActivity() != null) {
                    getPetActivity().finish();
                }
                BaseCraActivity.launch(getPetActivity(), PetModuleActivity.class);

                return;
            }


            // Fields and labels are refilled only when a current pet exists; the buttons below are
            // refreshed either way.
            Pet currentPet = data.getCurrentPet();
            if (currentPet != null) {
                moduleId = currentPet.getModuleId();
                deviceId = currentPet.getDeviceId();
                getBinding().pageIndicator.setItemCount(data.getPets().size());
                getBinding().petInfoWeight.setUiModel(currentPet.buildWeightField());
                getBinding().profileInfoNature.setUiModel(currentPet.buildNatureField());
                temperamentId = currentPet.getTemperament();
                getBinding().collarColorPicker.setOnCollarColorSelectedListener(this);
                getBinding().collarColorPicker.setItems(currentPet.buildCollarColorSelector());
                // The collar selection comes from the state, not from the pet.
                getBinding().collarColorPicker.setSelectedIndexes(data.getSelectedIndexes());
                getBinding().petBreedLabel.setText(currentPet.getName());
                getBinding().petNameLabel.setText(currentPet.getBreedDescription());
                getBinding().petIcon.setImageResource(currentPet.getImageRes());
                getBinding().petSexIcon.setImageResource(currentPet.getSexIconRes());
                getBinding().petAgeLabel.setText(getString(R.string.pet_onboarding_years_android,currentPet.getAgeText()));
                getBinding().petChipNumberValue.setText(currentPet.getChipNumber());
            }

            getBinding().petInfoBtnBack.setData(data.getPreviousButton());
            getBinding().petInfoBtnNext.setData(data.getSaveButton());
            binding.collarColorPicker.refresh();

            // One pet is checked first because index 0 is then also the last index, and reading
            // index + 1 would go past the list.
            if (data.getPets().size() == 1) {
                binding.petProfileImageLeft.setVisibility(View.INVISIBLE);
                binding.petProfileImageRight.setVisibility(View.INVISIBLE);
                loadPetImage(data.getCurrentPet().getPhotoPath(), binding.petProfileImage, data.getCurrentPet().getPlaceholderRes());
                getBinding().pageIndicator.setVisibility(View.INVISIBLE);
            } else if (data.getCurrentIndex() == 0) {

                binding.petProfileImageLeft.setVisibility(View.INVISIBLE);
                binding.petProfileImageRight.setVisibility(View.VISIBLE);
                loadPetImage(data.getCurrentPet().getPhotoPath(), binding.petProfileImage, data.getCurrentPet().getPlaceholderRes());
                loadPetImage(data.getPets().get(data.getCurrentIndex() + 1).getPhotoPath(), binding.petProfileImageRight, data.getPets().get(data.getCurrentIndex() + 1).getPlaceholderRes());

            } else if (data.getCurrentIndex() + 1 == data.getPets().size()) {
                binding.petProfileImageRight.setVisibility(View.INVISIBLE);
                binding.petProfileImageLeft.setVisibility(View.VISIBLE);
                loadPetImage(data.getCurrentPet().getPhotoPath(), binding.petProfileImage, data.getCurrentPet().getPlaceholderRes());
                loadPetImage(data.getPets().get(data.getCurrentIndex() - 1).getPhotoPath(), binding.petProfileImageLeft, data.getPets().get(data.getCurrentIndex() - 1).getPlaceholderRes());
            } else {
                binding.petProfileImageRight.setVisibility(View.VISIBLE);
                binding.petProfileImageLeft.setVisibility(View.VISIBLE);
                loadPetImage(data.getPets().get(data.getCurrentIndex() + 1).getPhotoPath(), binding.petProfileImageRight, data.getPets().get(data.getCurrentIndex() + 1).getPlaceholderRes());
                loadPetImage(data.getCurrentPet().getPhotoPath(), binding.petProfileImage, data.getCurrentPet().getPlaceholderRes());
                loadPetImage(data.getPets().get(data.getCurrentIndex() - 1).getPhotoPath(), binding.petProfileImageLeft, data.getPets().get(data.getCurrentIndex() - 1).getPlaceholderRes());
            }

            binding.pageIndicator.setCurrentPosition(data.getCurrentIndex());
            // With 3 pets, indexes 0 and 1 label the button "next" and index 2 labels it with the
            // save text.
            if (data.getCurrentIndex() < data.getPets().size() - 1) {
                binding.petInfoBtnNext.setLabel(getString(R.string.tutorial_button_next));
            } else if (data.getCurrentIndex() == data.getPets().size() - 1) {
                binding.petInfoBtnNext.setLabel(getString(R.string.usecase_exit_dialog_save));
            }
        }
    }

    private void onImageUploadResult(Resource<String> data) {
        PetOnBoardingActivity activity = getPetActivity();
        // The file is loaded only when the activity's handleSuccessResult returns true and the
        // path is non-empty.
        if ((activity != null) && activity.handleSuccessResult(data) && !TextUtils.isEmpty((CharSequence) data.data)) {
            loadProfileImage(new File(data.data));
        }
    }


    /**
     * Observes the save state. On success it reloads the current pet by moduleId.
     */
    private void onPetDataRetrieved(Resource resource) {
        if (getPetActivity() != null && getPetActivity().handleSuccessResult(resource)) {
            viewModel.dispatchActionWithArgs("RETRIEVE_DATA_PET", moduleId);
        }
    }

    /**
     * Wired to the retrieve state in onCreateView; the resource goes to the activity's handler
     * before the null or RUNNING check.
     */
    private void onSaveResult(Resource resource) {
        getPetActivity().handleSuccessResult(resource);

        if (resource == null || resource.status == Resource.ResourceStatus.RUNNING) {
            return;
        }
        // Sends the current weight and collar colour with temperament -1 and the flag TRUE, while
        // pause and dialog saves pass FALSE.
        viewModel.dispatchActionWithArgs("ON_SAVE_PET", binding.petInfoWeight.getText(), null, null, binding.collarColorPicker.getSelectedCollarColor(), -1, Boolean.TRUE);
    }

    private void onFieldTextChanged(String value) {
        // The typed value is ignored; the whole form is re-checked silently and the result goes to
        // setCollapsed.
        getBinding().petInfoBtnNext.setCollapsed(validateFields(false));
    }

    private void onPhotoIconClicked(View view) {
        if (getPetActivity() != null) {
            // The activity serves both as the picker's host and as its second argument; an
            // analytics CTA event is tracked along with it.
            getPetActivity().showImagePicker(view,getPetActivity());
            AnalyticsEvents.INSTANCE.trackCtaClick("animali","onboarding","icona_foto","");
        }
    }

    private void onImageFileSelected(File file) {
        // Tagged with the moduleId current at selection time.
        this.viewModel.dispatchActionWithArgs("onUploadImage", file.getAbsolutePath(), this.moduleId);
    }

    private void onSubmitClicked(ItemState2 itemState2) {
        // isFormValid also shows field errors, so an invalid form gets feedback and nothing is
        // dispatched.
        if (isFormValid()) {
            // Argument order: module id, device id, first input text, temperament id, collar color.
            viewModel.dispatchActionWithArgs("POST_ON_BOARDING_DATA",moduleId,deviceId,getBinding().petInfoWeight.getText(),temperamentId, binding.collarColorPicker.getSelectedCollarColor());
        }
    }

    private void onBackClicked(ItemState2 itemState2) {
        viewModel.dispatchAction("onBackPet");
    }

    /**
     * Used in onCreateView to observe the view state, so every emitted state goes through
     * onPetStateChanged.
     */
    public Observer<Resource<PetModuleOnBoardingFragmentViewModel.PetOnBoardingState>> getPetStateObserver() {
        return resource -> onPetStateChanged(resource);
    }


    private void onTemperFieldClicked(View view) {
        showTemperDialog();
    }

    /**
     * hasFocus is ignored, so both gaining and losing focus open the dialog.
     */
    private void onTemperFieldFocusChanged(View view, boolean hasFocus) {
        showTemperDialog();
    }

    /**
     * uri must be non-null, since new File rejects null, and the request is skipped while no
     * context is attached.
     */
    private void loadPetImage(String uri, ImageView imageView, int placeholderResId) {
        File imageFile = new File(uri);
        if (getContext() != null) {
            RequestCreator objectRequestCreator = Picasso.get().load(imageFile);
            objectRequestCreator.fit();
            objectRequestCreator.centerCrop();
            // The placeholder also serves as the error image, so a missing file still shows the
            // pet's default picture.
            objectRequestCreator.placeholder(placeholderResId);
            objectRequestCreator.error(placeholderResId);
            // Crops to a circle with an accent-colour border of profile_user_image_border_width
            // pixels.
            objectRequestCreator.transform(new CircleTransformation(getContext().getResources().getColor(R.color.accent_color), getContext().getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
            objectRequestCreator.into(imageView);
        }
    }

    /**
     * Calls getResources() without checking for a context, so it needs the fragment to be
     * attached; it sets no error image.
     */
    private void loadProfileImage(File imageFile) {
        RequestCreator objectRequestCreator = Picasso.get().load(imageFile);
        objectRequestCreator.placeholder(R.drawable.accent_profile_oval);
        objectRequestCreator.fit();
        objectRequestCreator.centerCrop();
        objectRequestCreator.transform(new CircleTransformation(getResources().getColor(R.color.accent_color), getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
        objectRequestCreator.into(getBinding().petProfileImage);
    }

    private void showTemperDialog() {
        SortOptionsDialogFragment.Builder builder;
        builder = new SortOptionsDialogFragment.Builder(getPetActivity());
        builder.setTitle(getString(R.string.pet_edit_temper));
        List<ResourceTextItem> options = PetUtils.getTemperOptions();
        // Stays 0 when the list is null or empty or when no option matches temperamentId.
        int activeIndex = 0;
        if (options != null && !options.isEmpty()) {
            for (int i = 0, length = options.size(); i < length; i++) {
                ResourceTextItem option = options.get(i);
                // No break, so if several options share the id the last match wins.
                if (option.getResourceId() == temperamentId) {
                    activeIndex = i;
                }
            }
        }
        builder.setSelectedIndex(activeIndex);
        builder.addOptions(options);
        // The choice comes back through onOptionSelected.
        builder.setListener(this);
        builder.show();
    }

    @Override
    public void onColorSelected(int color) {
        getBinding().petInfoBtnNext.setCollapsed(validateFields(false));
    }

    @Override
    public void onOptionSelected(DialogInterface dialog, int position, SortOptionsDialogFragment.SortOption sortOption) {
        // The cast assumes the dialog options are the ResourceTextItem list added in
        // showTemperDialog.
        ResourceTextItem option = (ResourceTextItem) sortOption;
        // Saves the chosen temperament id with the flag FALSE; temperamentId itself is not
        // updated.
        viewModel.dispatchActionWithArgs("ON_SAVE_PET", binding.petInfoWeight.getText(), null, null, binding.collarColorPicker.getSelectedCollarColor(), option.getResourceId(),Boolean.FALSE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pet_onboading_profile, container, false);
        setHasContentPadding(false);
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, not to the activity.
        viewModel = ViewModelProviders.of(this).get(PetModuleOnBoardingFragmentViewModel.class);
        viewModel.getViewState().observe(this.getViewLifecycleOwner(), this.getPetStateObserver());
        viewModel.getImageUploadState().observe(this.getViewLifecycleOwner(), resource -> onImageUploadResult(resource));
        // The save state triggers a pet reload (onPetDataRetrieved) and the retrieve state
        // triggers a save (onSaveResult), as wired here.
        viewModel.getSaveState().observe(this.getViewLifecycleOwner(), state -> onPetDataRetrieved(state));
        viewModel.getRetrieveState().observe(this.getViewLifecycleOwner(), state -> onSaveResult(state));


        SDEditTextErrorWidget.OnTextChangedListener textChangedListener = str -> onFieldTextChanged(str);
        getBinding().profileInfoNature.setListener(textChangedListener);
        getBinding().petInfoWeight.setListener(textChangedListener);

        if (getPetActivity() != null) {
            // The error container height is taken from the activity's resources, so it is set only
            // when attached.
            int defaultError = getPetActivity().getResources().getDimensionPixelSize(R.dimen.error_weight_conteiner_min_height);
            getBinding().petInfoWeight.setErrorHeight(defaultError);
        }

        // petProfileChangeImage opens the photo picker.
        getBinding().petProfileChangeImage.setOnClickListener(view -> onPhotoIconClicked(view));
        if (this.getPetActivity() != null) {
            // The activity reports each picked file back through this callback, which starts the
            // upload.
            this.getPetActivity().setCallback(file -> onImageFileSelected(file));
        }
        getBinding().petInfoBtnNext.setListener(itemState2 -> onSubmitClicked(itemState2));
        getBinding().petInfoBtnBack.setListener(ItemState2 -> onBackClicked(ItemState2));
        getBinding().profileInfoNature.setClickListener(view -> onTemperFieldClicked(view));
        // Not focusable, so the temperament is chosen through the dialog opened by the click
        // listener.
        getBinding().profileInfoNature.setFocusable(false);
        getBinding().profileInfoNature.setOnFocusChangeListener((view, hasFocus) -> onTemperFieldFocusChanged(view, hasFocus));

        // Dispatched last, after every observer and listener is wired.
        viewModel.dispatchAction("ON_RETRIEVE_PET_LIST");
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getViewState().removeObservers(this);
        viewModel.getImageUploadState().removeObservers(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the form on each pause with temperament -1 and the flag FALSE.
        viewModel.dispatchActionWithArgs("ON_SAVE_PET", binding.petInfoWeight.getText(), null, null, binding.collarColorPicker.getSelectedCollarColor(),-1,Boolean.FALSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends onAttached on each resume, not only on the first, and tracks the onboarding screen
        // view.
        viewModel.dispatchAction("onAttached");
        AnalyticsEvents.INSTANCE.trackPetOnboarding();
    }
}
