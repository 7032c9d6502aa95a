/*
 * Turns the results of three use cases into LiveData streams that a screen observes. The
 * constructor builds one ActionRegistry per use case class, each bound to a target LiveData
 * through a mapper, and onAttach registers all three with the base class. The LoadDevicesUseCase
 * result is split into completed and pending Product lists, and each list feeds three parallel
 * outputs in a fresh DetailState: display rows, JSON strings and product codes. The
 * GetCurrentUserUseCase result reaches infoState unchanged, while the SelectSupportUseCase result
 * only yields an empty DetailState on detailState.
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
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.RequestBuckets;
import cra.sysdata.com.craapp.usecase.GetCurrentUserUseCase;
import cra.sysdata.com.craapp.usecase3.LoadDevicesUseCase;
import cra.sysdata.com.craapp.chat.usecase.SelectSupportUseCase;
import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.utils.ModuleHelper;

import java.util.ArrayList;
import java.util.List;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class ItemDetailViewModel extends BaseViewModel {

    /**
     * Tagged with the "onAttached" action name; the registry maps each LoadDevicesUseCase result
     * into resultState.
     */
    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachAction;

    /**
     * Tagged with "onResumed"; carries GetCurrentUserUseCase results into infoState.
     */
    @ActionTrigger(actions = "onResumed")
    private final ActionRegistry resumeAction;

    /**
     * Tagged with "onAskMore"; carries SelectSupportUseCase results into detailState.
     */
    @ActionTrigger(actions = "onAskMore")
    private final ActionRegistry askMoreAction;

    /**
     * Each result gets its own new DetailState, so rows from an earlier result are never mixed
     * into a later one.
     */
    private final MutableLiveData<Resource<DetailState>> resultState = new MutableLiveData<>();
    private final MutableLiveData<Resource<AppData>> infoState = new MutableLiveData<>();
    /**
     * Only ever receives DetailState instances whose lists are all empty.
     */
    private final MutableLiveData<Resource<DetailState>> detailState = new MutableLiveData<>();

    public ItemDetailViewModel() {
        ActionRegistry.Builder attachBuilder = ActionRegistry.create(LoadDevicesUseCase.class);
        // On loading, on error, or when data is null, the new DetailState keeps all six lists
        // empty, and Resource.copyWith pairs it with the incoming resource.
        attachBuilder.bind(this.resultState, (ActionRegistry.Mapper<Resource, Resource>) resource -> {
            DetailState state = new DetailState();
            // Both checks guard the RequestBuckets casts below; a success with null data falls
            // through to the empty state.
            if (resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null) {
                // The completed list is read three times in the same order, so index i in
                // primaryItems, jsonPrimary and namePrimary describes the same Product. For
                // example, completed [A, B] gives rows [A, B], JSON [A.advPurchased,
                // B.advPurchased] and codes [A.code, B.code]. Adding CheckItemState rows to a
                // List<EmptyModel> compiles only because CheckItemState is an EmptyModel subtype.
                state.primaryItems.addAll(state.buildPrimaryItems(((RequestBuckets) resource.data).getCompletedItems()));
                // The pending list follows the same rule: secondaryItems, jsonSecondary and
                // nameSecondary stay index-aligned.
                state.secondaryItems.addAll(state.buildSecondaryItems(((RequestBuckets) resource.data).getPendingItems()));
                state.jsonPrimary.addAll(state.serializePrimary(((RequestBuckets) resource.data).getCompletedItems()));
                state.jsonSecondary.addAll(state.serializeSecondary(((RequestBuckets) resource.data).getPendingItems()));
                state.namePrimary.addAll(state.namesPrimary(((RequestBuckets) resource.data).getCompletedItems()));
                state.nameSecondary.addAll(state.namesSecondary(((RequestBuckets) resource.data).getPendingItems()));
            }
            return Resource.copyWith(resource, state);
        });
        this.attachAction = attachBuilder.build();

        ActionRegistry.Builder resumeBuilder = ActionRegistry.create(GetCurrentUserUseCase.class);
        // The payload is passed through as is; only the resource is re-wrapped for the
        // AppData-typed stream.
        resumeBuilder.bind(this.infoState, (ActionRegistry.Mapper<Resource, Resource>) resource -> Resource.copyWith(resource, resource.data));
        this.resumeAction = resumeBuilder.build();

        ActionRegistry.Builder askMoreBuilder = ActionRegistry.create(SelectSupportUseCase.class);
        // The use case's data is not read here, so observers learn of the call only through what
        // copyWith keeps from the resource.
        askMoreBuilder.bind(this.detailState, (ActionRegistry.Mapper<Resource, Resource>) resource -> {
            DetailState state = new DetailState();
            return Resource.copyWith(resource, state);
        });
        this.askMoreAction = askMoreBuilder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void onAttach() {
        // The constructor only builds the registries; they are handed to the base class here, on
        // attach.
        this.registerActions(this.attachAction, this.resumeAction, this.askMoreAction);
    }

    /**
     * Typed as LiveData so callers see a read-only view of the mutable field.
     */
    public LiveData<Resource<DetailState>> getDetailState() {
        return this.detailState;
    }

    public LiveData<Resource<DetailState>> getResultState() {
        return this.resultState;
    }

    public LiveData<Resource<AppData>> getInfoState() {
        return this.infoState;
    }

    /**
     * Package-private constructor, so only code in this package creates instances. The getters
     * return the internal lists themselves, not copies, so changing a returned list changes the
     * state held by the LiveData.
     */
    public static class DetailState {
        /**
         * Default-built placeholders; nothing in this class changes them afterwards.
         */
        private PlaceholderView headerInfo = new PlaceholderView.Builder().build();
        private PlaceholderView footerInfo = new PlaceholderView.Builder().build();
        private List<EmptyModel> primaryItems = new ArrayList<>();
        private List<EmptyModel> secondaryItems = new ArrayList<>();
        private List<String> jsonPrimary;
        private List<String> jsonSecondary;
        private List<String> namePrimary;
        private List<String> nameSecondary;

        DetailState() {
            this.jsonPrimary = new ArrayList<>();
            this.jsonSecondary = new ArrayList<>();
            this.namePrimary = new ArrayList<>();
            this.nameSecondary = new ArrayList<>();
        }

        public List<EmptyModel> getSecondaryItems() {
            return secondaryItems;
        }

        public List<String> getJsonSecondary() {
            return jsonSecondary;
        }

        public List<String> getNameSecondary() {
            return nameSecondary;
        }

        public List<EmptyModel> getPrimaryItems() {
            return primaryItems;
        }

        public List<String> getJsonPrimary() {
            return jsonPrimary;
        }

        public List<String> getNamePrimary() {
            return namePrimary;
        }

        public PlaceholderView getFooterInfo() {
            return footerInfo;
        }

        public PlaceholderView getHeaderInfo() {
            return headerInfo;
        }

        /**
         * Turns each pending product's getAdvInfo() into one JSON string with a default Gson,
         * keeping input order. A null list yields an empty list, and a null getAdvInfo() becomes
         * the string "null".
         */
        List<String> serializeSecondary(List<Product> proposedItems) {
            List<String> results = new ArrayList<>();
            if (proposedItems != null) {
                for (Product proposedItem : proposedItems) {
                    results.add((new GsonBuilder()).create().toJson(proposedItem.getAdvInfo()));
                }
            }
            return results;
        }

        /**
         * Pending product codes in input order, parallel to jsonSecondary and secondaryItems; a
         * null list yields an empty list.
         */
        List<String> namesSecondary(List<Product> proposedItems) {
            List<String> results = new ArrayList<>();
            if (proposedItems != null) {
                for (Product proposedItem : proposedItems) {
                    results.add(proposedItem.getCode());
                }
            }
            return results;
        }

        /**
         * Same as serializeSecondary but reads getAdvPurchased() from completed products.
         */
        List<String> serializePrimary(List<Product> purchasedItems) {
            List<String> results = new ArrayList<>();
            if (purchasedItems != null) {
                for (Product purchasedItem : purchasedItems) {
                    results.add((new GsonBuilder()).create().toJson(purchasedItem.getAdvPurchased()));
                }
            }
            return results;
        }

        /**
         * Completed product codes, index-aligned with jsonPrimary and primaryItems.
         */
        List<String> namesPrimary(List<Product> purchasedItems) {
            List<String> results = new ArrayList<>();
            if (purchasedItems != null) {
                for (Product purchasedItem : purchasedItems) {
                    results.add(purchasedItem.getCode());
                }
            }
            return results;
        }

        /**
         * Builds one ActivityCard per pending product from getCardInfo() title and subtitle.
         * getCardInfo() must be non-null for every product, or the loop throws
         * NullPointerException.
         */
        List<ActivityCard> buildSecondaryItems(List<Product> proposedItems) {
            List<ActivityCard> results = new ArrayList<>();
            if (proposedItems != null) {
                for (Product proposedItem : proposedItems) {
                    ActivityCard.Builder builder = new ActivityCard.Builder();
                    builder.setTitle(proposedItem.getCardInfo().getTitle());
                    builder.setSubtitle(proposedItem.getCardInfo().getSubtitle());
                    // The drawable name comes from ModuleHelper.getModuleImagePath("0058", code).
                    // Resources.getIdentifier returns 0 when no drawable has that name, and that 0
                    // is passed to setCount unchanged.
                    int resId = MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImagePath("0058", proposedItem.getCode()), "drawable", MainApplication.getInstance().getPackageName());
                    builder.setCount(resId);
                    results.add(builder.build());
                }
            }
            return results;
        }

        /**
         * Rows are CheckItemState, added by the mapper into an EmptyModel list. Each row's toggle
         * text comes from getCardPurchased().getCta().
         */
        List<CheckItemState> buildPrimaryItems(List<Product> purchasedItems) {
            // getCardPurchased() is called three times per product and must be non-null each time.
            List<CheckItemState> results = new ArrayList<>();
            if (purchasedItems != null) {
                for (Product purchasedItem : purchasedItems) {
                    CheckItemState.Builder itemBuilder = new CheckItemState.Builder();
                    itemBuilder.withTitle(purchasedItem.getCardPurchased().getTitle());
                    itemBuilder.withSubtitle(purchasedItem.getCardPurchased().getSubtitle());
                    // Same drawable lookup as the pending cards; here the id, possibly 0, goes to
                    // withPosition.
                    int resId = MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImagePath("0058", purchasedItem.getCode()), "drawable", MainApplication.getInstance().getPackageName());
                    itemBuilder.withPosition(resId);

                    // Each row gets its own toggle.
                    ToggleState.Builder toggleBuilder = new ToggleState.Builder();
                    toggleBuilder.withText(purchasedItem.getCardPurchased().getCta());
                    itemBuilder.withCheckState(toggleBuilder.build());
                    results.add(itemBuilder.build());
                }
            }
            return results;
        }
    }
}
