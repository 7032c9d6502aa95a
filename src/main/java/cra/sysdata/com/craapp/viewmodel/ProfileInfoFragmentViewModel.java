/*
 * Feeds the profile info screen with session user details, profile image upload results and the
 * list of profile items. The constructor binds GetSessionUserUseCase to onAttached,
 * UploadImageUseCase to onUploadImage and ProfileItemsUseCase to onContact, each mapping into its
 * own LiveData. A successful upload also writes the returned image value into the session held by
 * SessionHolder, so later reads of that session see the new image. Only onUploadImage has an
 * @ActionParams bundle builder here.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.ItemState2;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.UserIdentity;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.GetSessionUserUseCase;
import cra.sysdata.com.craapp.usecase.profile.ProfileItemsUseCase;
import cra.sysdata.com.craapp.usecase.profile.UploadImageUseCase;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

/**
 * THIS CLASS IS USED TO FETCH AND STORE PROFILE INFO SCREEN DATA
 */

public class ProfileInfoFragmentViewModel extends BaseViewModel {
    private final MutableLiveData<Resource<ProfileInfoState>> profileInfoData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> uploadImageData = new MutableLiveData<>();
    private final MutableLiveData<Resource<ProfileItemListState>> profileItemsData = new MutableLiveData<>();

    @ActionTrigger(actions ="onAttached")
    private final ActionRegistry attachTask;

    @ActionTrigger(actions ="onUploadImage")
    private final ActionRegistry uploadImageTask;

    @ActionTrigger(actions ="onContact")
    private final ActionRegistry contactTask;

    public ProfileInfoFragmentViewModel() {
        ActionRegistry.Builder bindAttachBuilder = ActionRegistry.forUseCase(GetSessionUserUseCase.class);
        bindAttachBuilder.bind(profileInfoData, res -> {
            ProfileInfoState state = new ProfileInfoState();
            // Unlike the other mappers, this checks only that data is non-null, not the status, so
            // any result carrying AppData fills the state. With null data the profile fields stay
            // null and only the button is set.
            if (null != res.data) {
                UserIdentity userId = ((AppData) res.data).getContextInfo();
                state.profile = userId;
                // profileLine1 gets the user id and profileLine2 the serial number, both read from
                // the same AppData. res.data is cast to AppData for each read.
                state.profileLine1 = ((AppData) res.data).getUserId();
                state.profileLine2 = ((AppData) res.data).getSerialNumber();
            }
            return Resource.copyWith(res, state);
        });
        attachTask = bindAttachBuilder.build();

        ActionRegistry.Builder bindUploadImageBuilder = ActionRegistry.forUseCase(UploadImageUseCase.class);
        bindUploadImageBuilder.bind(uploadImageData, resource -> {
            // On success, the session is read and its context info gets the returned string as
            // profile image. The session is then written back to SessionHolder.
            if (resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null) {
                AppData appData = SessionHolder.getInstance().getSession();
                appData.getContextInfo().setProfileImage((String) resource.data);
                SessionHolder.getInstance().setSession(appData);
            }
            // Always emits a success resource, and the boolean carries the real outcome. For
            // example, a LOADING or ERROR result becomes success(false), and only SUCCESS becomes
            // success(true).
            return Resource.success(resource.status.equals(Resource.ResourceStatus.SUCCESS));
        });
        uploadImageTask = bindUploadImageBuilder.build();

        ActionRegistry.Builder bindRetrieveProfileItemsBuilder = ActionRegistry.forUseCase(ProfileItemsUseCase.class);
        // Items are taken only from a SUCCESS with non-null data. Otherwise the state keeps its
        // empty list, so getItems never returns null.
        bindRetrieveProfileItemsBuilder.bind(profileItemsData, resource -> {
            ProfileItemListState state = new ProfileItemListState();
            if (resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null) {
                state.items = (List<ProfileItemsUseCase.ProfileItem>) resource.data;
            }
            return Resource.copyWith(resource, state);
        });
        // The profile-items registry is stored as contactTask, so it runs on the onContact action.
        contactTask = bindRetrieveProfileItemsBuilder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void registerActions() {
        register(attachTask, uploadImageTask, contactTask);
    }

    /**
     * A new instance is built for each attach result. The change-password button is always
     * configured; the profile fields are filled only when AppData is present.
     */
    public static class ProfileInfoState {
        private UserIdentity profile;
        private String profileLine1;
        private String profileLine2;
        private ItemState2 changePasswordButton;

        ProfileInfoState() {
            ItemState2.Builder changePasswordButtonBuilder = new ItemState2.Builder();
            changePasswordButtonBuilder.withLabel(MainApplication.getInstance().getString(R.string.common_change_password));
            changePasswordButtonBuilder.withBackgroundRes(R.drawable.button_selector);
            changePasswordButton = changePasswordButtonBuilder.build();
        }

        public ItemState2 getChangePasswordButton() {
            return changePasswordButton;
        }

        public String getProfileLine2() {
            return profileLine2;
        }

        public String getProfileLine1() {
            return profileLine1;
        }

        public UserIdentity getProfile() {
            return profile;
        }
    }


    /**
     * items is package-private, so the mapper in this class assigns it directly. The empty list
     * set in the constructor is what remains on failure.
     */
    public static class ProfileItemListState {
        List<ProfileItemsUseCase.ProfileItem> items;

        ProfileItemListState(){
            items = new ArrayList<>();
        }

        public List<ProfileItemsUseCase.ProfileItem> getItems() {
            return items;
        }

    }

    public LiveData<Resource<ProfileItemListState>> getProfileItemsData() {
        return profileItemsData;
    }

    public LiveData<Resource<Boolean>> getUploadImageData() {
        return uploadImageData;
    }

    public LiveData<Resource<ProfileInfoState>> getProfileInfoData() {
        return profileInfoData;
    }

    @ActionParams(actionName = "onUploadImage")
    public Bundle preparUploadImageAction(String imagePath){
        Bundle bd = new Bundle();
        bd.putString("UploadImageUC.Bundle.ImagePath", imagePath);
        return bd;
    }


}
