/*
 * Drives a screen through five use-case-backed actions, each turning its use case's Resource into
 * a LiveData that the fragment observes. The constructor pairs every use case with its own
 * MutableLiveData and a mapper, and setupActions hands all five registries to the base class. The
 * @ActionTrigger names tie each registry to an action such as onAttached. Four of the five mappers
 * build a fresh DisasterState for every result, so nothing carries over from one emission to the
 * next. The two @ActionParams methods supply the input Bundles for the name lookup and the name
 * update.
 */
package cra.sysdata.com.craapp.viewmodel.module;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.GsonBuilder;
import com.zennevia.cra.widget.model.ActivityCard;
import com.zennevia.cra.widget.model.CheckItemState;
import com.zennevia.cra.widget.model.EmptyModel;
import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.PlaceholderView;
import com.zennevia.cra.widget.model.ToggleState;
import com.zennevia.extmodule_network_cra.cra.NameCustom;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.RequestBuckets;
import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.usecase.GetCurrentUserUseCase;
import cra.sysdata.com.craapp.chat.usecase.SelectSupportUseCase;
import cra.sysdata.com.craapp.usecase3.LoadPetsUseCase;
import cra.sysdata.com.craapp.usecase3.RetrieveModulePropertyNameUseCase;
import cra.sysdata.com.craapp.usecase3.UpdateModulePropertyNameUseCase;
import cra.sysdata.com.craapp.utils.ModuleHelper;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class NaturalDisasterFragmentViewModel extends BaseViewModel {

  /**
   * Fired by onAttached and runs LoadPetsUseCase, whose result the constructor's mapper turns into
   * disasterData.
   */
  @ActionTrigger(actions = "onAttached")
  private final ActionRegistry attachedAction;

  @ActionTrigger(actions = "onResumed")
  private final ActionRegistry resumedAction;

  @ActionTrigger(actions = "onAskMore")
  private final ActionRegistry askMoreAction;

  @ActionTrigger(actions = "onCustomName")
  private final ActionRegistry customNameAction;

  @ActionTrigger(actions = "onUpdateCustomName")
  private final ActionRegistry updateCustomNameAction;

  /**
   * Each LiveData is written only by the mapper bound to it in the constructor, and the getters
   * below expose it read-only.
   */
  private final MutableLiveData<Resource<DisasterState>> disasterData = new MutableLiveData<>();
  private final MutableLiveData<Resource<AppData>> moduleData = new MutableLiveData<>();
  private final MutableLiveData<Resource<DisasterState>> askMoreData = new MutableLiveData<>();
  private final MutableLiveData<Resource<DisasterState>> customNameData = new MutableLiveData<>();
  private final MutableLiveData<Resource<DisasterState>> updateNameData = new MutableLiveData<>();

  public NaturalDisasterFragmentViewModel() {
    ActionRegistry.Builder attachedBuilder
        = ActionRegistry.newBuilder(LoadPetsUseCase.class);
    // The mapper casts the use case data to RequestBuckets and spreads its two product lists over
    // six lists of the new state.
    attachedBuilder.bind(disasterData, (ActionRegistry.Mapper<Resource, Resource>) result -> {
      NaturalDisasterFragmentViewModel.DisasterState currentState
          = new NaturalDisasterFragmentViewModel.DisasterState();

      // On any other status, or on null data, the state keeps empty lists and a null address,
      // while copyWith still carries the original status through.
      if (result.status == Resource.ResourceStatus.SUCCESS && result.data != null) {
        currentState.setSelectedAddress(((RequestBuckets) result.data).getSearchText());
        // Completed items fill alertItems, mainDetails (purchased JSON) and secondaryDetails
        // (codes), and pending items fill warningItems, mainJsons (info JSON) and secondaryJsons
        // (codes). Each converter adds one entry per product in order, so pending product 2 sits
        // at index 2 of warningItems, mainJsons and secondaryJsons alike.
        currentState.alertItems.addAll(
            currentState.toNoticeItems(((RequestBuckets) result.data).getCompletedItems()));
        currentState.warningItems.addAll(
            currentState.toIconItems(((RequestBuckets) result.data).getPendingItems()));

        currentState.mainDetails
            .addAll(currentState.toSecondaryJsons(((RequestBuckets) result.data).getCompletedItems()));
        currentState.mainJsons.addAll(
            currentState.toMainJsons(((RequestBuckets) result.data).getPendingItems()));

        currentState.secondaryDetails
            .addAll(currentState.toSecondaryDetails(((RequestBuckets) result.data).getCompletedItems()));
        currentState.secondaryJsons
            .addAll(currentState.toMainDetails(((RequestBuckets) result.data).getPendingItems()));
      }
      return Resource.copyWith(result, currentState);
    });
    attachedAction = attachedBuilder.build();

    ActionRegistry.Builder resumedBuilder
        = ActionRegistry.newBuilder(GetCurrentUserUseCase.class);
    // The user data passes through unchanged; only the Resource wrapper is rebuilt.
    resumedBuilder.bind(moduleData,
        (ActionRegistry.Mapper<Resource, Resource>) result -> Resource.copyWith(result, result.data));
    resumedAction = resumedBuilder.build();

    ActionRegistry.Builder askMoreBuilder
        = ActionRegistry.newBuilder(SelectSupportUseCase.class);
    // Whatever the support use case returns is dropped, so observers get only the status, paired
    // with a default DisasterState.
    askMoreBuilder.bind(askMoreData,
        (ActionRegistry.Mapper<Resource, Resource>) result -> Resource.copyWith(result, new DisasterState()));
    askMoreAction = askMoreBuilder.build();

    ActionRegistry.Builder customNameBuilder
        = ActionRegistry.newBuilder(RetrieveModulePropertyNameUseCase.class);
    customNameBuilder.bind(customNameData, (ActionRegistry.Mapper<Resource, Resource>) result -> {
      NaturalDisasterFragmentViewModel.DisasterState currentState
          = new NaturalDisasterFragmentViewModel.DisasterState();
      // There are three outcomes: success with a nested name gives that name, success without data
      // or nested data gives an empty string, and any other status leaves customName null.
      if (result.status == Resource.ResourceStatus.SUCCESS) {
        if (result.data != null
            && ((NameCustom) result.data).getData() != null) {
          currentState.customName = ((NameCustom) result.data).getData().getName();
        } else {
          currentState.customName = "";
        }
      }
      return Resource.copyWith(result, currentState);
    });
    customNameAction = customNameBuilder.build();

    ActionRegistry.Builder updateNameBuilder
        = ActionRegistry.newBuilder(UpdateModulePropertyNameUseCase.class);
    updateNameBuilder.bind(updateNameData, (ActionRegistry.Mapper<Resource, Resource>) result -> {
      NaturalDisasterFragmentViewModel.DisasterState currentState
          = new NaturalDisasterFragmentViewModel.DisasterState();
      if (result.status == Resource.ResourceStatus.SUCCESS) {
        // On success the data is cast to String; on any other status customName stays null.
        currentState.customName = (String) result.data;
      }
      return Resource.copyWith(result, currentState);
    });
    updateCustomNameAction = updateNameBuilder.build();
  }

  @Override protected void onCleared() {
    super.onCleared();
    Log.d(TAG, "on cleared called");
  }

  @Override protected void setupActions() {
    bindActions(attachedAction, resumedAction, askMoreAction, customNameAction,
        updateCustomNameAction);
  }

  public LiveData<Resource<DisasterState>> getDisasterData() {
    return disasterData;
  }

  public LiveData<Resource<AppData>> getModuleData() {
    return moduleData;
  }

  public LiveData<Resource<DisasterState>> getAskMoreData() {
    return askMoreData;
  }

  public LiveData<Resource<DisasterState>> getCustomNameData() {
    return customNameData;
  }

  public LiveData<Resource<DisasterState>> getUpdateNameData() {
    return updateNameData;
  }

  /**
   * Builds the input Bundle for onCustomName, with the module id stored under a fixed literal key.
   */
  @ActionParams(actionName = "onCustomName") public Bundle prepareGetCustomNameAction(
      String moduleId) {
    Bundle bundle = new Bundle();
    bundle.putString("RetrieveModulePropertyNameUC.Bundle.ModuleId", moduleId);
    return bundle;
  }

  /**
   * Builds the input Bundle for onUpdateCustomName, with the module id and the new name each
   * stored under its own literal key.
   */
  @ActionParams(actionName = "onUpdateCustomName") public Bundle prepareUpdateAction(
      String moduleId, String customName) {
    Bundle bundle = new Bundle();
    bundle.putString("UpdateModulePropertyNameUC.Bundle.ModuleId", moduleId);
    bundle.putString("UpdateModulePropertyNameUC.Bundle.CustomName", customName);
    return bundle;
  }

  /**
   * A holder for one result, created afresh by the mappers. Its lists are filled by the
   * package-private converters below, and the getters return the lists themselves rather than
   * copies.
   */
  public static class DisasterState {

    private final FormState addressPickerConfig;
    private final ItemState2 dialogConfig;
    /**
     * Both placeholders use the builder defaults and have no setter in this class.
     */
    private PlaceholderView primaryInfo = new PlaceholderView.Builder().build();
    private PlaceholderView secondaryInfo = new PlaceholderView.Builder().build();
    private String selectedAddress;
    /**
     * Public, so the mappers assign it directly; it stays null unless a name action succeeded.
     */
    public String customName;

    private List<EmptyModel> alertItems = new ArrayList<>();
    private List<EmptyModel> warningItems = new ArrayList<>();

    private List<String> mainDetails = new ArrayList<>();
    private List<String> mainJsons = new ArrayList<>();

    private List<String> secondaryDetails = new ArrayList<>();
    private List<String> secondaryJsons = new ArrayList<>();

    /**
     * Reads the OK label through the MainApplication singleton, so a state can only be built once
     * that instance exists.
     */
    DisasterState() {
      FormState.FormStateBuilder builder = new FormState.FormStateBuilder();
      builder.setHint("");
      builder.setInputType(InputType.TYPE_CLASS_TEXT);
      // The address field has an empty hint, plain text input and a fixed label.
      builder.setLabel("Inserisci indirizzo");
      addressPickerConfig = builder.build();

      ItemState2.Builder dialogButtonBuilder = new ItemState2.Builder();
      dialogButtonBuilder.withLabel(
          MainApplication.getInstance().getString(R.string.common_ok));
      dialogConfig = dialogButtonBuilder.build();
    }

    public ItemState2 getDialogConfig() {
      return dialogConfig;
    }

    public String getSelectedAddress() {
      return selectedAddress;
    }

    public String getCustomName() {
      return customName;
    }

    public FormState getAddressPickerConfig() {
      return addressPickerConfig;
    }

    public List<EmptyModel> getWarningItems() {
      return warningItems;
    }

    public List<String> getMainJsons() {
      return mainJsons;
    }

    public List<String> getSecondaryJsons() {
      return secondaryJsons;
    }

    public List<EmptyModel> getAlertItems() {
      return alertItems;
    }

    public List<String> getMainDetails() {
      return mainDetails;
    }

    public List<String> getSecondaryDetails() {
      return secondaryDetails;
    }

    public PlaceholderView getSecondaryInfo() {
      return secondaryInfo;
    }

    public PlaceholderView getPrimaryInfo() {
      return primaryInfo;
    }

    /**
     * Gives one JSON string per product, built from its info part. A null list gives an empty
     * list, and Gson writes "null" for a null info object.
     */
    List<String> toMainJsons(List<Product> items) {
      List<String> details = new ArrayList<>();
      if (items != null) {
        for (Product item : items) {
          // A new Gson instance is created for each product.
          details.add(new GsonBuilder().create().toJson(item.getAdvInfo()));
        }
      }
      return details;
    }

    /**
     * Gives the product codes in list order, one per product; the attached mapper stores them in
     * secondaryJsons.
     */
    List<String> toMainDetails(List<Product> items) {
      List<String> details = new ArrayList<>();
      if (items != null) {
        for (Product item : items) {
          details.add(item.getCode());
        }
      }
      return details;
    }

    /**
     * Gives one JSON string per product, built from its purchased part. The attached mapper stores
     * it in mainDetails for completed items.
     */
    List<String> toSecondaryJsons(List<Product> items) {
      List<String> details = new ArrayList<>();
      if (items != null) {
        for (Product item : items) {
          details.add(new GsonBuilder().create().toJson(item.getAdvPurchased()));
        }
      }
      return details;
    }

    /**
     * Produces the same code list as toMainDetails; the attached mapper applies it to completed
     * items and stores the codes in secondaryDetails.
     */
    List<String> toSecondaryDetails(List<Product> items) {
      List<String> details = new ArrayList<>();
      if (items != null) {
        for (Product item : items) {
          details.add(item.getCode());
        }
      }
      return details;
    }

    /**
     * Builds one card per pending product from its card info, with a title, a subtitle and a
     * drawable id found by image name.
     */
    List<ActivityCard> toIconItems(List<Product> items) {
      List<ActivityCard> cards = new ArrayList<>();
      if (items != null) {
        for (Product activity : items) {
          ActivityCard.Builder builder = new ActivityCard.Builder();
          builder.setTitle(activity.getCardInfo().getTitle());
          builder.setSubtitle(activity.getCardInfo().getSubtitle());
          // drawable resource looked up by the module image name
          int resId = MainApplication.getInstance().getResources()
              .getIdentifier(
                  ModuleHelper.getModuleImagePath("0031", activity.getCode()),
                  "drawable", MainApplication.getInstance().getPackageName());
          // getIdentifier returns 0 when no drawable has that name, so a product without a
          // matching image stores 0 here.
          builder.setCount(resId);
          cards.add(builder.build());
        }
      }
      return cards;
    }

    /**
     * Builds one checkable item per completed product from its purchased card, so the item sits at
     * the product's index.
     */
    List<CheckItemState> toNoticeItems(List<Product> items) {
      List<CheckItemState> editables = new ArrayList<>();
      // A null or empty list returns an empty result.
      if (items != null && !items.isEmpty()) {
        for (Product activity : items) {
          CheckItemState.Builder builder = new CheckItemState.Builder();
          builder.withTitle(activity.getCardPurchased().getTitle());
          builder.withSubtitle(activity.getCardPurchased().getSubtitle());
          int resId = MainApplication.getInstance().getResources()
              .getIdentifier(
                  ModuleHelper.getModuleImagePath("0031", activity.getCode()),
                  "drawable", MainApplication.getInstance().getPackageName());
          // The drawable id goes into the position field; as with the cards, a missing image
          // yields 0.
          builder.withPosition(resId);
          // The toggle's text comes from the purchased card's call to action.
          ToggleState.Builder checkBuilder = new ToggleState.Builder();
          checkBuilder.withText(activity.getCardPurchased().getCta());
          builder.withCheckState(checkBuilder.build());
          editables.add(builder.build());
        }
      }
      return editables;
    }

    /**
     * Called only by the attached mapper, which passes the search text of the loaded buckets.
     */
    public void setSelectedAddress(String selectedAddress) {
      this.selectedAddress = selectedAddress;
    }
  }
}
