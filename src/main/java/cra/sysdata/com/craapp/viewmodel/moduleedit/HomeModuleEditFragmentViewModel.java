/*
 * Gives one edit screen two observable streams: session data wrapped in a screen state that
 * carries a preset save button, and a yes/no result of an image upload. The constructor builds one
 * action registry per use case and gives each a mapper that feeds its LiveData. registerActions
 * hands both registries to bindActions, and the ActionTrigger annotations tie each one to its
 * action name. Upload input reaches the use case as a Bundle built by the ActionParams method.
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

public class HomeModuleEditFragmentViewModel extends BaseViewModel {

  /**
   * Holds the session data together with the save button state. Only the registry built from the
   * session user use case writes to it.
   */
  private final MutableLiveData<Resource<HomeModuleEditState>> viewState = new MutableLiveData<>();
  private final MutableLiveData<Resource<Boolean>> uploadState = new MutableLiveData<>();

  @ActionTrigger(actions = "onRetrieveAppData")
  private final ActionRegistry appDataCall;

  @ActionTrigger(actions = "onUploadImage")
  private final ActionRegistry uploadImageCall;

  public HomeModuleEditFragmentViewModel() {

    ActionRegistry.Builder<Resource<HomeModuleEditState>, Resource<AppData>, HomeModuleEditState>
        builderAppData = ActionRegistry.forUseCase(GetSessionUserUseCase.class);
    // Each result, whatever its status, is wrapped into a new state through copyWith. The module
    // is whatever data the result carried, so it may be null during loading or on error.
    builderAppData.bindTo(viewState, r -> {
      HomeModuleEditState state = new HomeModuleEditState();
      state.withModule(r.data);
      return Resource.copyWith(r, state);
    });

    appDataCall = builderAppData.build();

    ActionRegistry.Builder<Resource<Boolean>, Resource<Boolean>, Boolean> uploadImage =
        ActionRegistry.forUseCase(UploadImageUC.class);
    uploadImage.bindTo(uploadState, voidResource -> {
      // Every upload result becomes a success whose value says whether the use case succeeded. For
      // example, an error result arrives as success(false), so observers must read the boolean
      // rather than the status.
      return Resource.success(voidResource.status.equals(Resource.ResourceStatus.SUCCESS));
    });

    uploadImageCall = uploadImage.build();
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
  public Bundle preparUploadImageAction(String path) {

    Bundle bundle = new Bundle();
    // A null path is stored under the key as null, not skipped.
    bundle.putString("UploadImageUC.Bundle.ImagePath", path);
    return bundle;
  }

  public LiveData<Resource<HomeModuleEditState>> getViewState() {

    return viewState;
  }

  public LiveData<Resource<Boolean>> getUploadState() {

    return uploadState;
  }

  /**
   * A new instance is built for each session result. The save button is fixed at construction from
   * app resources, so MainApplication must already be set up when the first result arrives.
   */
  public static class HomeModuleEditState {

    private AppData module;
    ItemState2 saveButton;

    HomeModuleEditState() {

      ItemState2.Builder builder = new ItemState2.Builder();
      builder.withLabel(MainApplication.getInstance().getString(R.string.common_save));
      builder.withBackgroundRes(R.drawable.button_selector);
      saveButton = builder.build();
    }

    public HomeModuleEditState withModule(AppData data) {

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
