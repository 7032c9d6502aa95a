/*
 * Gives a person edit screen two LiveData streams: one with session data wrapped in a state that
 * holds a preset save button, and one with the outcome of an image upload. The constructor builds
 * a registry for each use case, and each registry's mapper decides what its stream receives.
 * registerActions binds both registries, and the annotations link them to the onRetrieveAppData
 * and onUploadImage action names. The upload path travels to its use case in a Bundle built by the
 * ActionParams method.
 */
package cra.sysdata.com.craapp.viewmodel.moduleedit;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.ItemState2;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.usecase.GetSessionUserUseCase;
import cra.sysdata.com.craapp.usecase.utility.UploadImageUC;

import it.allianz.mycare.R;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class PersonModuleEditFragmentViewModel extends BaseViewModel {

  /**
   * Written only through the session user registry. Each result replaces the previous state rather
   * than updating it.
   */
  private final MutableLiveData<Resource<PersonModuleEditState>> viewState = new MutableLiveData<>();
  private final MutableLiveData<Resource<Boolean>> uploadState = new MutableLiveData<>();

  @ActionTrigger(actions = "onRetrieveAppData")
  private final ActionRegistry appDataCall;

  @ActionTrigger(actions = "onUploadImage")
  private final ActionRegistry uploadImageCall;

  public PersonModuleEditFragmentViewModel() {

    ActionRegistry.Builder<Resource<PersonModuleEditState>, Resource<AppData>, PersonModuleEditState>
        builderAppData =
        ActionRegistry.forUseCase(GetSessionUserUseCase.class);
    // Every result, loading and error included, produces a fresh state via copyWith. The module
    // carries whatever the result held, which may be null.
    builderAppData.bindTo(viewState, r -> {
      PersonModuleEditState state = new PersonModuleEditState();
      state.withModule(r.data);
      return Resource.copyWith(r, state);
    });

    appDataCall = builderAppData.build();

    ActionRegistry.Builder<Resource<Boolean>, Resource<Boolean>, Boolean>
        uploadProfilePhoto =
        ActionRegistry.forUseCase(UploadImageUC.class);
    // Observers always see a success here. The boolean value is true only when the use case status
    // was SUCCESS, so a failed upload shows up as success(false).
    uploadProfilePhoto.bindTo(uploadState,
        voidResource -> Resource.success(
            voidResource.status.equals(Resource.ResourceStatus.SUCCESS)));

    uploadImageCall = uploadProfilePhoto.build();
  }

  @Override
  protected void onCleared() {

    super.onCleared();
    Log.d(TAG, "on cleared called");
  }

  @Override
  protected void registerActions() {

    bindActions(appDataCall, uploadImageCall);
  }

  @ActionParams(actionName = "onUploadImage")
  public Bundle prepareUploadImageAction(String path) {

    Bundle bundle = new Bundle();
    // The path is put as given; a null path is still written under the key.
    bundle.putString("UploadImageUC.Bundle.ImagePath", path);
    return bundle;
  }

  public LiveData<Resource<PersonModuleEditState>> getViewState() {

    return viewState;
  }

  public LiveData<Resource<Boolean>> getUploadState() {

    return uploadState;
  }

  /**
   * Rebuilt for every session result. The save button label and background come from app resources
   * read through MainApplication at construction.
   */
  public static class PersonModuleEditState {

    private AppData module;
    ItemState2 saveButton;

    PersonModuleEditState() {

      ItemState2.Builder builder = new ItemState2.Builder();
      builder.withLabel(MainApplication.getInstance().getString(R.string.common_save));
      builder.withBackgroundRes(R.drawable.button_selector);
      saveButton = builder.build();
    }

    public PersonModuleEditState withModule(AppData data) {

      setModule(data);
      return this;
    }

    public AppData getModule() {

      return module;
    }

    public ItemState2 getSaveButton() {

      return saveButton;
    }

    public void setModule(AppData retrieveSessionUserResponse) {

      module = retrieveSessionUserResponse;
    }
  }
}
