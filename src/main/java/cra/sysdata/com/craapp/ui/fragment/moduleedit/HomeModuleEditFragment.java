/*
 * Shows the current module's profile image and lets the user replace it. After the view is created
 * it requests app data; each successful view state sets the save button's data and, when the
 * module has a non-empty user id, loads the remote image into a circular frame. A picked file
 * comes back from the host activity through the callback registered in onCreateView, is stored and
 * previewed, and the save button sends its path as an upload event whose result the activity
 * judges before finishing the screen.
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
import cra.sysdata.com.craapp.databinding.BaseProfileBinding;
import cra.sysdata.com.craapp.ui.activity.moduleedit.HomeModuleEditActivity;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.utils.CircleTransformation;
import cra.sysdata.com.craapp.utils.ImageLoaderFactory;
import cra.sysdata.com.craapp.viewmodel.moduleedit.HomeModuleEditFragmentViewModel;

import it.allianz.mycare.R;

import java.io.File;

import app.data.resource.Resource;

public class HomeModuleEditFragment extends AnimatedListFragment {
    private BaseProfileBinding binding;
    private HomeModuleEditFragmentViewModel viewModel;
    /**
     * Absolute path of the last picked image; null until the picker callback runs, and it is the
     * value the save button sends for upload.
     */
    private String photoPath;

    public HomeModuleEditFragment() { }

    private HomeModuleEditActivity getHomeActivity() {
        // Yields null when the fragment is detached, and the cast assumes the host is a
        // HomeModuleEditActivity, so callers must run while attached.
        return isAttachedToActivity() ? (HomeModuleEditActivity) getActivity() : null;
    }

    private BaseProfileBinding getBinding() {
        return binding;
    }

    public Observer<Resource<HomeModuleEditFragmentViewModel.HomeModuleEditState>> getProfileObserver() {
        return this::bindProfile;
    }

    private void bindProfile(Resource<HomeModuleEditFragmentViewModel.HomeModuleEditState> resource) {
        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            HomeModuleEditFragmentViewModel.HomeModuleEditState state = resource.data;

            if (state != null) {
                getBinding().saveButton.setData(state.getSaveButton());
                AppData module = state.getModule();

                // The remote image is requested only with a non-empty user id; that id is also
                // passed to ImageLoaderFactory to obtain the Picasso instance.
                if(    module != null
                    && module.getUserId() != null
                    && !TextUtils.isEmpty(module.getUserId()))
                {
                    // The URL is a string resource formatted with the module's serial number and
                    // pet id, in that order.
                    String imagePath = getString(R.string.module_image_url_android, module.getSerialNumber(), module.getPetId());
                    RequestCreator img = ImageLoaderFactory.getPicasso(MainApplication.getInstance().getApplicationContext(),
                            module.getUserId(), false)
                            .load(imagePath);
                    // The placeholder shows until loading ends; fit and centerCrop scale to the
                    // ImageView's measured bounds, and the transformation draws a circle with an
                    // accent-colored border of the configured width.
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
     * Runs on each upload state emission; the activity judges the resource, and only a success
     * finishes the screen with its exit transition.
     */
    private void onUploadCompleted(Resource resource) {
        Log.i(HomeModuleEditFragment.class.getSimpleName(), "UPLOAD COMPLETED");
        HomeModuleEditActivity activity = getHomeActivity();
        if(activity.handleSuccessResult(resource))
            activity.supportFinishAfterTransition();
    }

    /**
     * Choose a photo to upload.
     *
     * @param view for transition
     */
    private void onPhotoClick(View view) {
        // The picker belongs to the activity, which later delivers the chosen file to the callback
        // set in onCreateView.
        getHomeActivity().showImagePicker(view, getHomeActivity());
        AnalyticsEvents.INSTANCE.trackCtaClick("casa", "modifica_casa_principale", "icona_foto", "");
    }

    /**
     * Keeps the chosen photo's path and shows it as the profile image.
     *
     * @param file the chosen photo
     */

    private void onImageSelected(File file) {
        photoPath = file.getAbsolutePath();
        // The local file goes through the default Picasso instance instead of the user-specific
        // loader, with the same circular styling as the remote image.
        RequestCreator img = Picasso.get()
                .load(file);
        img.fit();
        img.centerCrop();
        img.placeholder(R.drawable.accent_profile_oval);
        img.transform(new CircleTransformation(getResources().getColor(R.color.accent_color), getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
        img.into(getBinding().profileImage);
    }

    private void onImageUploaded(ItemState2 uploadImageState) {
        // The item state argument is not read; photoPath is sent as is, so it is null if nothing
        // was picked since the fragment was created.
        viewModel.sendEventWithArgs("onUploadImage", photoPath);
    }

    /* Lifecycle Observer */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_profile, container, false);

        setHasContentPadding(false);

        viewModel = ViewModelProviders.of(this).get(HomeModuleEditFragmentViewModel.class);

        // Both observers are bound to the view lifecycle, so they stop with the view and are
        // registered again by each onCreateView.
        viewModel.getViewState().observe(getViewLifecycleOwner(), getProfileObserver());
        viewModel.getUploadState().observe(getViewLifecycleOwner(), this::onUploadCompleted);
        getBinding().changeImageButton.setOnClickListener(v -> onPhotoClick(v));
        // Hands the activity a callback that stores and previews the picked file; the fragment
        // must be attached at this point.
        getHomeActivity().setCallback(file -> onImageSelected(file));
        getBinding().saveButton.setListener(this::onImageUploaded);

        return binding.getRoot();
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
        // Requested only after onCreateView has registered the observers, so the resulting state
        // reaches bindProfile.
        viewModel.sendEvent("onRetrieveAppData");
    }
}
