/*
 * Builds the module home screen state from six actions, each binding a use case to a LiveData of
 * HomeState or AppData. onAttached turns the loaded request buckets into parallel lists. Completed
 * products become primary check cards with their serialized purchase details and codes, and
 * pending products become secondary activity cards with their serialized info and codes.
 * onCustomName and onUpdateCustomName carry a module's custom name, using Bundles from the two
 * prepare methods, while onAskMore and onSomethingGoWrong both emit an empty HomeState. HomeState
 * holds the lists plus a text input dialog and an OK button built in its constructor.
 */
package cra.sysdata.com.craapp.viewmodel.module;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.GsonBuilder;
import com.zennevia.cra.widget.model.CheckItemState;
import com.zennevia.cra.widget.model.EmptyModel;
import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.PlaceholderView;
import com.zennevia.cra.widget.model.ActivityCard;
import com.zennevia.cra.widget.model.ToggleState;
import com.zennevia.extmodule_network_cra.cra.NameCustom;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.chat.usecase.SelectDeviceUseCase;
import cra.sysdata.com.craapp.chat.usecase.SelectSupportUseCase;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.RequestBuckets;
import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.usecase.GetCurrentUserUseCase;
import cra.sysdata.com.craapp.usecase3.LoadModulesUseCase;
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

public class SecondHomeFragmentViewModel extends BaseViewModel {

  private final MutableLiveData<Resource<HomeState>> homeLiveData = new MutableLiveData<>();
  @ActionTrigger(actions = "onAttached")
  private final ActionRegistry attachedCommand;

  private final MutableLiveData<Resource<AppData>> appDataLiveData = new MutableLiveData<>();

  @ActionTrigger(actions = "onResumed")
  private final ActionRegistry resumedCommand;

  private final MutableLiveData<Resource<HomeState>> askMoreLiveData = new MutableLiveData<>();
  @ActionTrigger(actions = "onAskMore")
  private final ActionRegistry askMoreCommand;

  private final MutableLiveData<Resource<HomeState>> customNameLiveData = new MutableLiveData<>();
  @ActionTrigger(actions = "onCustomName")
  private final ActionRegistry customNameCommand;

  @ActionTrigger(actions = "onUpdateCustomName")
  private final ActionRegistry updateCustomNameCommand;
  private final MutableLiveData<Resource<HomeState>> updateCustomNameLiveData = new MutableLiveData<>();

  @ActionTrigger(actions = "onSomethingGoWrong")
  private final ActionRegistry somethingWrongCommand;

  public SecondHomeFragmentViewModel() {
    ActionRegistry.Builder loadBuilder = ActionRegistry.of(LoadModulesUseCase.class);
    // Only a SUCCESS with data fills the state; loading, errors and empty results give a HomeState
    // with empty lists and no module id.
    loadBuilder.bind(homeLiveData, it -> {
      HomeState p = new HomeState();
      if (it.status == Resource.ResourceStatus.SUCCESS) {
        if (it.data != null) {
          // The search text of the buckets becomes the state's module id.
          p.setModuleId(((RequestBuckets) it.data).getSearchText());
          // Each completed product adds one entry at the same index to primaryItems,
          // primaryDetails and primaryNames, and each pending product does the same for the
          // secondary lists. A view can therefore read item i's details and code by that same
          // index.
          p.primaryItems.addAll(p.toInfoItems(((RequestBuckets) it.data).getCompletedItems()));
          p.secondaryItems.addAll(p.toIconItems(((RequestBuckets) it.data).getPendingItems()));
          p.primaryDetails.addAll(p.toInfoJsons(((RequestBuckets) it.data).getCompletedItems()));
          p.secondaryDetails.addAll(p.toDetailJsons(((RequestBuckets) it.data).getPendingItems()));
          p.primaryNames.addAll(p.toInfoNames(((RequestBuckets) it.data).getCompletedItems()));
          p.secondaryNames.addAll(p.toDetailNames(((RequestBuckets) it.data).getPendingItems()));
        }
      }
      return Resource.copyWith(it, p);
    });

    this.attachedCommand = loadBuilder.build();

    ActionRegistry.Builder askBuilder = ActionRegistry.of(GetCurrentUserUseCase.class);
    // The current user result passes through with its data unchanged.
    askBuilder.bind(appDataLiveData, it -> { return Resource.copyWith(it, it.data); });

    this.resumedCommand = askBuilder.build();

    ActionRegistry.Builder amBuilder = ActionRegistry.of(SelectSupportUseCase.class);
    amBuilder.bind(askMoreLiveData, it -> { return Resource.copyWith(it, new HomeState()); });
    this.askMoreCommand = amBuilder.build();

    ActionRegistry.Builder guBuilder = ActionRegistry.of(SelectDeviceUseCase.class);
    // This registry also writes to askMoreLiveData, so onAskMore and onSomethingGoWrong reach
    // observers on the same LiveData with the same empty state; only the use case that ran
    // differs.
    guBuilder.bind(askMoreLiveData, it -> { return Resource.copyWith(it, new HomeState()); });
    this.somethingWrongCommand = guBuilder.build();

    ActionRegistry.Builder clBuilder = ActionRegistry.of(RetrieveModulePropertyNameUseCase.class);
    // A SUCCESS gives the module property's name, or an empty string when the result or its
    // property is missing; any other status leaves customName null.
    clBuilder.bind(customNameLiveData, it -> {
      HomeState p = new HomeState();
      if (it.status == Resource.ResourceStatus.SUCCESS) {
        if (it.data != null && ((NameCustom) it.data).getModuleProperty() != null) {
          p.customName = ((NameCustom) it.data).getModuleProperty().getName();
        } else {
          p.customName = "";
        }
      }
      return Resource.copyWith(it, p);
    });
    customNameCommand = clBuilder.build();

    ActionRegistry.Builder cnBuilder = ActionRegistry.of(UpdateModulePropertyNameUseCase.class);
    // On SUCCESS the result data is cast to String and becomes customName; otherwise customName
    // stays null.
    cnBuilder.bind(updateCustomNameLiveData, it -> {
      HomeState p = new HomeState();
      if (it.status == Resource.ResourceStatus.SUCCESS) {
        p.customName = (String) it.data;
      }
      return Resource.copyWith(it, p);
    });
    updateCustomNameCommand = cnBuilder.build();
  }

  public LiveData<Resource<HomeState>> getAskMoreLiveData() {
    return askMoreLiveData;
  }

  public LiveData<Resource<HomeState>> getCustomNameLiveData() {
    return customNameLiveData;
  }

  public LiveData<Resource<HomeState>> getHomeLiveData() {
    return homeLiveData;
  }

  public LiveData<Resource<AppData>> getAppDataLiveData() {
    return appDataLiveData;
  }

  public LiveData<Resource<HomeState>> getUpdateCustomNameLiveData() {
    return updateCustomNameLiveData;
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    Log.d(TAG, "on cleared called");
  }

  @Override
  protected void bindCommands() {
    addCommands(
        attachedCommand,
        resumedCommand,
        askMoreCommand,
        customNameCommand,
        updateCustomNameCommand,
        somethingWrongCommand);
  }

  /**
   * Fills the onCustomName Bundle with the module id under a fixed key.
   */
  @ActionParams(actionName = "onCustomName")
  public Bundle prepareGetCustomNameAction(String moduleId) {
    final Bundle bundle = new Bundle();
    bundle.putString("RetrieveModulePropertyNameUC.Bundle.ModuleId", moduleId);
    return bundle;
  }

  /**
   * The onUpdateCustomName Bundle carries both the module id and the new name, under two fixed
   * keys.
   */
  @ActionParams(actionName = "onUpdateCustomName")
  public Bundle prepareUpdateAction(String moduleId, String customName) {
    final Bundle bundle = new Bundle();
    bundle.putString("UpdateModulePropertyNameUC.Bundle.ModuleId", moduleId);
    bundle.putString("UpdateModulePropertyNameUC.Bundle.CustomName", customName);
    return bundle;
  }

  /**
   * State of the home: module cards and their details
   */
  public static class HomeState {
    private PlaceholderView primaryInfo = new PlaceholderView.Builder().build();
    private PlaceholderView secondaryInfo = new PlaceholderView.Builder().build();
    /**
     * The onAttached mapper fills the item, detail and name lists together. The getters return
     * these same lists, so a caller that changes one changes the state.
     */
    private List<EmptyModel> primaryItems = new ArrayList<>();
    private List<EmptyModel> secondaryItems = new ArrayList<>();

    private List<String> primaryDetails = new ArrayList<>();
    private List<String> secondaryDetails = new ArrayList<>();

    private List<String> primaryNames = new ArrayList<>();
    private List<String> secondaryNames = new ArrayList<>();

    public ItemState2 getOkButton() {
      return okButton;
    }

    private final ItemState2 okButton;
    private String moduleId;

    public String getModuleId() {
      return moduleId;
    }

    public String getCustomName() {
      return customName;
    }

    /**
     * Public and set directly by the custom-name mappers; it stays null until one of them assigns
     * it.
     */
    public String customName;
    private final FormState inputDialog;

    public FormState getInputDialog() {
      return inputDialog;
    }

    public List<EmptyModel> getSecondaryItems() {
      return secondaryItems;
    }

    public List<String> getSecondaryDetails() {
      return secondaryDetails;
    }

    public List<String> getSecondaryNames() {
      return secondaryNames;
    }

    public List<EmptyModel> getPrimaryItems() {
      return primaryItems;
    }

    public List<String> getPrimaryDetails() {
      return primaryDetails;
    }

    public List<String> getPrimaryNames() {
      return primaryNames;
    }

    public PlaceholderView getSecondaryInfo() {
      return secondaryInfo;
    }

    public PlaceholderView getPrimaryInfo() {
      return primaryInfo;
    }

    /**
     * Builds the input dialog with an empty hint, plain text input and a fixed label. It also
     * builds an OK button labelled from the common_ok string, which needs the application instance
     * to be available.
     */
    HomeState() {
      FormState.FormStateBuilder stringBuilder = new FormState.FormStateBuilder();
      stringBuilder.setHint("");
      stringBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
      stringBuilder.setLabel("Inserisci indirizzo");
      inputDialog = stringBuilder.build();
      ItemState2.Builder okBuilder = new ItemState2.Builder();
      okBuilder.withLabel(MainApplication.getInstance().getString(R.string.common_ok));
      okButton = okBuilder.build();
    }

    /**
     * Serializes each product's getAdvInfo to JSON with a new Gson per product; a null list gives
     * an empty list.
     */
    List<String> toDetailJsons(List<Product> ps) {
      final List<String> strings = new ArrayList<>();
      if (ps != null) {
        for (Product p : ps) {
          strings.add(new GsonBuilder().create().toJson(p.getAdvInfo()));
        }
      }
      return strings;
    }

    /**
     * Collects each product's code in list order, or returns an empty list for null input.
     */
    List<String> toDetailNames(List<Product> ps) {
      final List<String> strings = new ArrayList<>();
      if (ps != null) {
        for (Product p : ps) {
          strings.add(p.getCode());
        }
      }
      return strings;
    }

    /**
     * Works like toDetailJsons but serializes each product's purchase details from
     * getAdvPurchased.
     */
    List<String> toInfoJsons(List<Product> ps) {
      final List<String> strings = new ArrayList<>();
      if (ps != null) {
        for (Product p : ps) {
          strings.add(new GsonBuilder().create().toJson(p.getAdvPurchased()));
        }
      }
      return strings;
    }

    List<String> toInfoNames(List<Product> ps) {
      final List<String> strings = new ArrayList<>();
      if (ps != null) {
        for (Product p : ps) {
          strings.add(p.getCode());
        }
      }
      return strings;
    }

    /**
     * Makes one ActivityCard per product from its card info. The count holds a drawable resource
     * id, looked up by the name ModuleHelper builds from a fixed prefix and the product code;
     * getIdentifier returns 0 when no such drawable exists.
     */
    List<ActivityCard> toIconItems(List<Product> ps) {
      List<ActivityCard> items = new ArrayList<>();
      if (ps != null) {
        ActivityCard.Builder i;
        for (Product p : ps) {
          i = new ActivityCard.Builder();
          i.setTitle(p.getCardInfo().getTitle());
          i.setSubtitle(p.getCardInfo().getSubtitle());
          i.setCount(MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImagePath("0061", p.getCode()), "drawable", MainApplication.getInstance().getPackageName()));
          items.add(i.build());
        }
      }
      return items;
    }

    /**
     * Makes one CheckItemState per product from its purchase card. It stores the same drawable
     * lookup as the position and adds a toggle whose text is the card's call to action.
     */
    List<CheckItemState> toInfoItems(List<Product> ps) {
      List<CheckItemState> items = new ArrayList<>();
      if (ps != null) {
        CheckItemState.Builder i;
        for (Product p : ps) {
          i = new CheckItemState.Builder();
          i.withTitle(p.getCardPurchased().getTitle());
          i.withSubtitle(p.getCardPurchased().getSubtitle());
          // A card is enabled only when the product's net codes contain the fixed code "376".
          i.withEnabled(p.getNetCodes().contains("376"));
          i.withPosition(MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImagePath("0061", p.getCode()), "drawable", MainApplication.getInstance().getPackageName()));

          final ToggleState.Builder stateBuilder = new ToggleState.Builder();
          stateBuilder.withText(p.getCardPurchased().getCta());
          i.withCheckState(stateBuilder.build());

          items.add(i.build());
        }
      }
      return items;
    }

    public void setModuleId(String moduleId) {
      this.moduleId = moduleId;
    }
  }
}
