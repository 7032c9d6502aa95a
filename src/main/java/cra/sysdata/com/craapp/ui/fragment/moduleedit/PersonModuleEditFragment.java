/*
 * Lets the user view and change the person module's profile image. After the view is created it
 * requests app data; a successful state fills the save button and, when a user id is present,
 * loads the remote image. A picked file arrives through the callback given to the host activity,
 * is stored and previewed, and the save button uploads its path; a successful upload result makes
 * the activity finish. Each resume also logs a profile-edit analytics event.
 */
package cra.sysdata.com.craapp.ui.fragment.moduleedit;

import android.os.Bundle;
import android.text.TextUtils;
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

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.databinding.PersonProfileBaseBinding;
import cra.sysdata.com.craapp.ui.activity.moduleedit.PersonModuleEditActivity;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.utils.CircleTransformation;
import cra.sysdata.com.craapp.utils.ImageLoaderFactory;
import cra.sysdata.com.craapp.viewmodel.moduleedit.PersonModuleEditFragmentViewModel;

import it.allianz.mycare.R;

import java.io.File;

import app.data.resource.Resource;

public class PersonModuleEditFragment extends AnimatedListFragment {
    private PersonProfileBaseBinding binding;
    private PersonModuleEditFragmentViewModel viewModel;
    /**
     * Path of the last picked image, null until the picker callback runs; the save button sends it
     * as the upload argument.
     */
    private String photoPath;

    public PersonModuleEditFragment() { }

    private PersonModuleEditActivity getPersonActivity() {
        // Null when detached; otherwise the host is cast to PersonModuleEditActivity, so it must
        // be that type.
        return isAttachedToActivity() ? (PersonModuleEditActivity) getActivity() : null;
    }

    private PersonProfileBaseBinding getBinding() {
        return binding;
    }

    public Observer<Resource<PersonModuleEditFragmentViewModel.PersonModuleEditState>> getPersonObserver() {
        return this::bindPerson;
    }

    private void bindPerson(Resource<PersonModuleEditFragmentViewModel.PersonModuleEditState> resource) {
        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            PersonModuleEditFragmentViewModel.PersonModuleEditState state = resource.data;

            getBinding().saveButton.setData(state.getSaveButton());

            if (state != null) {
                AppData module = state.getModule();

                // A remote image is requested only when the module has a non-empty user id, which
                // ImageLoaderFactory also receives.
                if(    module != null
                        && module.getUserId() != null
                        && !TextUtils.isEmpty(module.getUserId()))
                {
                    // The URL resource is formatted with the serial number first and the pet id
                    // second.
                    String imagePath = getString(R.string.module_image_url_android, module.getSerialNumber(), module.getPetId());
                    RequestCreator img = ImageLoaderFactory.getPicasso(MainApplication.getInstance().getApplicationContext(),
                            module.getUserId(), false)
                            .load(imagePath);
                    // Placeholder until loaded, then fitted and center-cropped to the measured
                    // view and drawn as a circle with an accent border.
                    img.placeholder(R.drawable.accent_profile_oval);
                    img.fit();
                    img.centerCrop();
                    img.transform(new CircleTransformation(getResources().getColor(R.color.accent_color), getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
                    img.into(getBinding().profileImage);
                }
            }
        }
    }

    /**
     * The activity judges each upload result; only a success closes the screen with its exit
     * transition.
     */
    private void onUploadCompleted(Resource resource) {
        Log.i(PersonModuleEditFragment.class.getSimpleName(), "UPLOAD COMPLETED");
        PersonModuleEditActivity activity = getPersonActivity();
        if(activity.handleSuccessResult(resource))
            activity.supportFinishAfterTransition();
    }

    /**
     * Choose a photo to upload.
     *
     * @param view for transition
     */
    private void onPhotoClick(View view) {
        // The activity shows the picker and later delivers the chosen file to the callback set in
        // onCreateView.
        getPersonActivity().showImagePicker(view, getPersonActivity());
        AnalyticsEvents.INSTANCE.trackCtaClick("persona", "home", "icona_foto", "");
    }

    /**
     * Keeps the chosen photo's path and shows it as the profile image.
     *
     * @param file the chosen photo
     */

    private void onImageSelected(File file) {
        photoPath = file.getAbsolutePath();
        RequestCreator img = Picasso.get()
                .load(file);
        img.fit();
        img.centerCrop();
        // Unlike the remote load, the local preview uses the image_placeholder drawable and the
        // default Picasso instance.
        img.placeholder(R.drawable.image_placeholder);
        img.transform(new CircleTransformation(getResources().getColor(R.color.accent_color), getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
        img.into(getBinding().profileImage);
    }

    private void onImageUploaded(ItemState2 uploadImageState) {
        // The item state is not read; only photoPath is sent, null if nothing has been picked
        // since the fragment was created.
        viewModel.sendEventWithArgs("onUploadImage", photoPath);
    }

    /* Lifecycle Observer */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_profile, container, false);

        setHasContentPadding(false);

        viewModel = ViewModelProviders.of(this).get(PersonModuleEditFragmentViewModel.class);

        // Tied to the view lifecycle: the observers stop with the view and are registered again by
        // each onCreateView.
        viewModel.getViewState().observe(getViewLifecycleOwner(), getPersonObserver());
        viewModel.getUploadState().observe(getViewLifecycleOwner(), this::onUploadCompleted);
        getBinding().changeImageButton.setOnClickListener(v -> onPhotoClick(v));
        // Requires the fragment to be attached at this point, as getPersonActivity returns null
        // otherwise.
        getPersonActivity().setCallback(file -> onImageSelected(file));
        getBinding().saveButton.setListener(this::onImageUploaded);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only the first display.
        AnalyticsEvents.INSTANCE.trackProfileEdit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getViewState().removeObservers(this);
        viewModel.getUploadState().removeObservers(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent after the observers exist, so the resulting state reaches bindPerson.
        viewModel.sendEvent("onRetrieveAppData");
    }
}
