/*
 * Maps use case results into LiveData for a module list screen. The constructor builds two
 * ActionRegistry objects, each binding a use case class to a LiveData through a mapper, and
 * onAttach registers both with the base class. LoadDeviceModulesUseCase output is split into
 * completed and pending Product lists; each becomes index-aligned rows, JSON strings and codes in
 * a new ListState. The bucket's isBusy() flag also chooses the drawable path prefix for every row.
 * SelectSupportUseCase output only produces an empty ListState on detailState.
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
import cra.sysdata.com.craapp.model2.RequestBuckets;
import cra.sysdata.com.craapp.usecase3.LoadDeviceModulesUseCase;
import cra.sysdata.com.craapp.chat.usecase.SelectSupportUseCase;
import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.utils.ModuleHelper;

import java.util.ArrayList;
import java.util.List;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class ItemListViewModel extends BaseViewModel {

    /**
     * Tagged "onAttached"; delivers LoadDeviceModulesUseCase results to resultState.
     */
    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachAction;

    /**
     * Tagged "onAskMore"; delivers SelectSupportUseCase results to detailState.
     */
    @ActionTrigger(actions = "onAskMore")
    private final ActionRegistry askMoreAction;

    /**
     * Receives a newly built ListState for every result, never an updated earlier one.
     */
    private final MutableLiveData<Resource<ListState>> resultState = new MutableLiveData<>();
    private final MutableLiveData<Resource<ListState>> detailState = new MutableLiveData<>();

    public ItemListViewModel() {
        ActionRegistry.Builder attachBuilder = ActionRegistry.create(LoadDeviceModulesUseCase.class);
        // When the status is not SUCCESS or data is null, the state keeps all six lists empty and
        // still goes out wrapped by Resource.copyWith.
        attachBuilder.bind(this.resultState, (ActionRegistry.Mapper<Resource, Resource>) resource -> {
            ListState state = new ListState();
            // Guards the RequestBuckets casts; a success with null data falls through to the empty
            // state.
            if (resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null) {
                // isBusy() is read separately for the row lists of both buckets, so both use the
                // same image prefix only as long as the flag does not change between the two
                // reads. The three completed-list outputs are built in the same order, so index i
                // in primaryItems, jsonPrimary and namePrimary refers to one Product.
                state.primaryItems.addAll(state.buildPrimaryItems(((RequestBuckets) resource.data).getCompletedItems(), ((RequestBuckets) resource.data).isBusy()));
                // Pending rows, JSON and codes likewise stay index-aligned.
                state.secondaryItems.addAll(state.buildSecondaryItems(((RequestBuckets) resource.data).getPendingItems(), ((RequestBuckets) resource.data).isBusy()));
                state.jsonPrimary.addAll(state.serializePrimary(((RequestBuckets) resource.data).getCompletedItems()));
                state.jsonSecondary.addAll(state.serializeSecondary(((RequestBuckets) resource.data).getPendingItems()));
                state.namePrimary.addAll(state.namesPrimary(((RequestBuckets) resource.data).getCompletedItems()));
                state.nameSecondary.addAll(state.namesSecondary(((RequestBuckets) resource.data).getPendingItems()));
            }
            return Resource.copyWith(resource, state);
        });
        this.attachAction = attachBuilder.build();

        ActionRegistry.Builder askMoreBuilder = ActionRegistry.create(SelectSupportUseCase.class);
        // The use case's data is ignored, so observers can act only on what copyWith keeps from
        // the incoming resource.
        askMoreBuilder.bind(this.detailState, (ActionRegistry.Mapper<Resource, Resource>) resource -> {
            ListState state = new ListState();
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
        // Only two registries exist here; no resume action is registered.
        this.registerActions(this.attachAction, this.askMoreAction);
    }

    /**
     * Exposed as LiveData so observers get a read-only type.
     */
    public LiveData<Resource<ListState>> getDetailState() {
        return this.detailState;
    }

    public LiveData<Resource<ListState>> getResultState() {
        return this.resultState;
    }

    /**
     * Created only within this package. Getters hand out the live internal lists, so changes made
     * by callers show up in the state held by the LiveData.
     */
    public static class ListState {
        /**
         * Default placeholders that nothing in this class alters.
         */
        private PlaceholderView headerInfo = new PlaceholderView.Builder().build();
        private PlaceholderView footerInfo = new PlaceholderView.Builder().build();
        private List<EmptyModel> primaryItems = new ArrayList<>();
        private List<EmptyModel> secondaryItems = new ArrayList<>();
        private List<String> jsonPrimary;
        private List<String> jsonSecondary;
        private List<String> namePrimary;
        private List<String> nameSecondary;

        ListState() {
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
         * One JSON string per pending product from getAdvInfo(), in input order, using a default
         * Gson. A null list gives an empty result, and a null getAdvInfo() gives the string
         * "null".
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
         * Pending codes, parallel to jsonSecondary; a null list gives an empty list.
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
         * Completed products' getAdvPurchased() serialized the same way.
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
         * Completed codes, aligned by index with jsonPrimary.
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
         * One ActivityCard per pending product; getCardInfo() must be non-null for each, or a
         * NullPointerException ends the loop.
         */
        List<ActivityCard> buildSecondaryItems(List<Product> proposedItems, boolean bypass) {
            List<ActivityCard> results = new ArrayList<>();
            if (proposedItems != null) {
                for (Product proposedItem : proposedItems) {
                    ActivityCard.Builder builder = new ActivityCard.Builder();
                    builder.setTitle(proposedItem.getCardInfo().getTitle());
                    builder.setSubtitle(proposedItem.getCardInfo().getSubtitle());
                    // bypass picks the path prefix: true uses "1512", false uses "0057". For
                    // example, isBusy() false with code C looks up getModuleImagePath("0057", C).
                    // A missing drawable makes getIdentifier return 0, which is passed to
                    // setCount.
                    int resId = MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImagePath(bypass ? "1512" : "0057", proposedItem.getCode()), "drawable", MainApplication.getInstance().getPackageName());
                    builder.setCount(resId);
                    results.add(builder.build());
                }
            }
            return results;
        }

        /**
         * Rows are CheckItemState, which the mapper adds to an EmptyModel list. Each row also
         * carries a toggle whose text comes from getCardPurchased().getCta().
         */
        List<CheckItemState> buildPrimaryItems(List<Product> purchasedItems, boolean bypass) {
            // getCardPurchased() must be non-null for each product, since it is read for title,
            // subtitle and toggle text.
            List<CheckItemState> results = new ArrayList<>();
            if (purchasedItems != null) {
                for (Product purchasedItem : purchasedItems) {
                    CheckItemState.Builder itemBuilder = new CheckItemState.Builder();
                    itemBuilder.withTitle(purchasedItem.getCardPurchased().getTitle());
                    itemBuilder.withSubtitle(purchasedItem.getCardPurchased().getSubtitle());
                    // Same prefix choice as the pending cards; the resolved id, or 0 when none
                    // matches, goes to withPosition.
                    int resId = MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImagePath(bypass ? "1512" : "0057", purchasedItem.getCode()), "drawable", MainApplication.getInstance().getPackageName());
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
