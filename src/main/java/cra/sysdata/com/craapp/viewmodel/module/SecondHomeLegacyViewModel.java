/*
 * Builds a simpler module home state from two actions: onAttached maps the loaded request buckets
 * into LegacyHomeState, and onAskMore emits an empty LegacyHomeState on askMoreLiveData. As in
 * SecondHomeFragmentViewModel, completed products become primary check cards with their serialized
 * purchase details and codes. Pending products become secondary activity cards with their
 * serialized info and codes, and all six are kept as parallel lists with matching indexes. Here
 * the drawable lookup uses the prefix "0059", no module id or enabled flag is set, and the state
 * holds only lists and placeholders.
 */
package cra.sysdata.com.craapp.viewmodel.module;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.GsonBuilder;
import com.zennevia.cra.widget.model.ActivityCard;
import com.zennevia.cra.widget.model.CheckItemState;
import com.zennevia.cra.widget.model.EmptyModel;
import com.zennevia.cra.widget.model.PlaceholderView;
import com.zennevia.cra.widget.model.ToggleState;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.chat.usecase.SelectSupportUseCase;
import cra.sysdata.com.craapp.model2.RequestBuckets;
import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.usecase3.LoadModuleListUseCase;
import cra.sysdata.com.craapp.utils.ModuleHelper;

import java.util.ArrayList;
import java.util.List;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class SecondHomeLegacyViewModel extends BaseViewModel {

  private final MutableLiveData<Resource<LegacyHomeState>> homeLiveData = new MutableLiveData<>();
  @ActionTrigger(actions = "onAttached")
  private final ActionRegistry attachedCommand;

  private final MutableLiveData<Resource<LegacyHomeState>> askMoreLiveData = new MutableLiveData<>();
  @ActionTrigger(actions = "onAskMore")
  private final ActionRegistry askMoreCommand;

  public SecondHomeLegacyViewModel() {
    ActionRegistry.Builder loadBuilder = ActionRegistry.of(LoadModuleListUseCase.class);
    // Only a SUCCESS with data fills the lists; any other result leaves every list empty.
    loadBuilder.bind(homeLiveData, it -> {
      LegacyHomeState p = new LegacyHomeState();
      if (it.status == Resource.ResourceStatus.SUCCESS) {
        if (it.data != null) {
          // Completed products feed the three primary lists and pending products the three
          // secondary lists, each in the same product order, so index i in items, details and
          // names refers to the same product.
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

    ActionRegistry.Builder amBuilder = ActionRegistry.of(SelectSupportUseCase.class);
    // The ask-more result carries a fresh empty state, so observers get no product data from this
    // LiveData.
    amBuilder.bind(askMoreLiveData, it -> { return Resource.copyWith(it, new LegacyHomeState()); });
    this.askMoreCommand = amBuilder.build();
  }

  public LiveData<Resource<LegacyHomeState>> getAskMoreLiveData() {
    return askMoreLiveData;
  }

  public LiveData<Resource<LegacyHomeState>> getHomeLiveData() {
    return homeLiveData;
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    Log.d(TAG, "on cleared called");
  }

  @Override
  protected void bindCommands() {
    addCommands(attachedCommand, askMoreCommand);
  }

  /**
   * State of the home: module cards and their details
   */
  public static class LegacyHomeState {
    private PlaceholderView primaryInfo = new PlaceholderView.Builder().build();
    private PlaceholderView secondaryInfo = new PlaceholderView.Builder().build();
    /**
     * The getters return these same mutable lists, so changes made through them alter the state
     * held in the LiveData value.
     */
    private List<EmptyModel> primaryItems = new ArrayList<>();
    private List<EmptyModel> secondaryItems = new ArrayList<>();

    private List<String> primaryDetails = new ArrayList<>();
    private List<String> secondaryDetails = new ArrayList<>();

    private List<String> primaryNames = new ArrayList<>();
    private List<String> secondaryNames = new ArrayList<>();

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
     * Fields are initialized at declaration, so a new state starts with empty lists and
     * placeholders built with no settings.
     */
    LegacyHomeState() {

    }

    /**
     * Serializes each product's getAdvInfo to JSON with a new Gson instance per product; null
     * input yields an empty list.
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
     * Returns the product codes in list order; toInfoNames does the same for completed products.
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
     * Serializes each product's purchase details from getAdvPurchased, one JSON string per
     * product.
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
     * Makes one ActivityCard per product from its card info. The count is set to a drawable
     * resource id, found by the name ModuleHelper builds from the fixed prefix and the product
     * code; getIdentifier yields 0 when no drawable has that name.
     */
    List<ActivityCard> toIconItems(List<Product> ps) {
      List<ActivityCard> items = new ArrayList<>();
      if (ps != null) {
        ActivityCard.Builder i;
        for (Product p : ps) {
          i = new ActivityCard.Builder();
          i.setTitle(p.getCardInfo().getTitle());
          i.setSubtitle(p.getCardInfo().getSubtitle());
          i.setCount(MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImagePath("0059", p.getCode()), "drawable", MainApplication.getInstance().getPackageName()));
          items.add(i.build());
        }
      }
      return items;
    }

    /**
     * Makes one CheckItemState per product from its purchase card. It stores the same kind of
     * drawable id as the position and adds a toggle labelled with the card's call to action;
     * unlike the HomeState version, it sets no enabled flag.
     */
    List<CheckItemState> toInfoItems(List<Product> ps) {
      List<CheckItemState> items = new ArrayList<>();
      if (ps != null) {
        CheckItemState.Builder i;
        for (Product p : ps) {
          i = new CheckItemState.Builder();
          i.withTitle(p.getCardPurchased().getTitle());
          i.withSubtitle(p.getCardPurchased().getSubtitle());
          i.withPosition(MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImagePath("0059", p.getCode()), "drawable", MainApplication.getInstance().getPackageName()));

          final ToggleState.Builder stateBuilder = new ToggleState.Builder();
          stateBuilder.withText(p.getCardPurchased().getCta());
          i.withCheckState(stateBuilder.build());

          items.add(i.build());
        }
      }
      return items;
    }
  }
}
