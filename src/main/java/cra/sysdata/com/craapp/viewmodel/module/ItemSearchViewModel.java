/*
 * Converts use case results into three LiveData streams for a screen. The constructor pairs each
 * of three use case classes with a target LiveData and a mapper in an ActionRegistry, and onAttach
 * registers them with the base class. LoadPetModulesUseCase output arrives as completed and
 * pending Product lists, and each list is expanded into display rows, JSON strings and codes that
 * share index positions in a new SearchState. GetCurrentUserUseCase data flows to infoState
 * unchanged, and SelectSupportUseCase results only produce an empty SearchState.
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
import cra.sysdata.com.craapp.usecase3.LoadPetModulesUseCase;
import cra.sysdata.com.craapp.chat.usecase.SelectSupportUseCase;
import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.utils.ModuleHelper;

import java.util.ArrayList;
import java.util.List;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class ItemSearchViewModel extends BaseViewModel {

    /**
     * Tagged "onAttached"; maps LoadPetModulesUseCase results into resultState.
     */
    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachAction;

    /**
     * Tagged "onResumed"; forwards GetCurrentUserUseCase results to infoState.
     */
    @ActionTrigger(actions = "onResumed")
    private final ActionRegistry resumeAction;

    /**
     * Tagged "onAskMore"; maps SelectSupportUseCase results into detailState.
     */
    @ActionTrigger(actions = "onAskMore")
    private final ActionRegistry askMoreAction;

    /**
     * Every result produces a separate SearchState, so lists never build up across results.
     */
    private final MutableLiveData<Resource<SearchState>> resultState = new MutableLiveData<>();
    private final MutableLiveData<Resource<AppData>> infoState = new MutableLiveData<>();
    /**
     * Receives only SearchState objects with every list empty.
     */
    private final MutableLiveData<Resource<SearchState>> detailState = new MutableLiveData<>();

    public ItemSearchViewModel() {
        ActionRegistry.Builder attachBuilder = ActionRegistry.create(LoadPetModulesUseCase.class);
        // For loading, error or null data, the six lists stay empty and the empty state is wrapped
        // with the incoming resource by Resource.copyWith.
        attachBuilder.bind(this.resultState, (ActionRegistry.Mapper<Resource, Resource>) resource -> {
            SearchState state = new SearchState();
            // Both conditions protect the RequestBuckets casts that follow.
            if (resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null) {
                // Completed products are walked three times in the same order, keeping
                // primaryItems, jsonPrimary and namePrimary index-aligned. For example, completed
                // [P, Q] gives codes [P.code, Q.code] beside JSON for P then Q. The rows fit a
                // List<EmptyModel> only because CheckItemState is an EmptyModel subtype.
                state.primaryItems.addAll(state.buildPrimaryItems(((RequestBuckets) resource.data).getCompletedItems()));
                // Pending products keep secondaryItems, jsonSecondary and nameSecondary aligned in
                // the same way.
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
        // Only the wrapper changes; resource.data is passed through as is.
        resumeBuilder.bind(this.infoState, (ActionRegistry.Mapper<Resource, Resource>) resource -> Resource.copyWith(resource, resource.data));
        this.resumeAction = resumeBuilder.build();

        ActionRegistry.Builder askMoreBuilder = ActionRegistry.create(SelectSupportUseCase.class);
        // The incoming data is never read, so observers can react only to what copyWith carries
        // over from the resource.
        askMoreBuilder.bind(this.detailState, (ActionRegistry.Mapper<Resource, Resource>) resource -> {
            SearchState state = new SearchState();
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
        // Registries are only built in the constructor; registering them is deferred to
        // attachment.
        this.registerActions(this.attachAction, this.resumeAction, this.askMoreAction);
    }

    /**
     * Returned as LiveData so callers see a read-only type.
     */
    public LiveData<Resource<SearchState>> getDetailState() {
        return this.detailState;
    }

    public LiveData<Resource<AppData>> getInfoState() {
        return this.infoState;
    }

    public LiveData<Resource<SearchState>> getResultState() {
        return this.resultState;
    }

    /**
     * Only this package can construct it. Getters return the internal lists directly, so edits
     * made by callers alter the state the LiveData holds.
     */
    public static class SearchState {
        /**
         * Default-built placeholders that this class never replaces.
         */
        private PlaceholderView headerInfo = new PlaceholderView.Builder().build();
        private PlaceholderView footerInfo = new PlaceholderView.Builder().build();
        private List<EmptyModel> primaryItems = new ArrayList<>();
        private List<EmptyModel> secondaryItems = new ArrayList<>();
        private List<String> jsonPrimary;
        private List<String> jsonSecondary;
        private List<String> namePrimary;
        private List<String> nameSecondary;

        SearchState() {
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
         * Each pending product's getAdvInfo() becomes one JSON string in input order, using a
         * default Gson. A null list returns an empty list, and a null getAdvInfo() returns the
         * string "null".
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
         * Pending codes, parallel to jsonSecondary and secondaryItems.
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
         * Serializes getAdvPurchased() of completed products the same way.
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
         * Completed codes, aligned with jsonPrimary.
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
         * One ActivityCard per pending product; a null getCardInfo() on any product throws
         * NullPointerException.
         */
        List<ActivityCard> buildSecondaryItems(List<Product> proposedItems) {
            List<ActivityCard> results = new ArrayList<>();
            if (proposedItems != null) {
                for (Product proposedItem : proposedItems) {
                    ActivityCard.Builder builder = new ActivityCard.Builder();
                    builder.setTitle(proposedItem.getCardInfo().getTitle());
                    builder.setSubtitle(proposedItem.getCardInfo().getSubtitle());
                    // The drawable name comes from getModuleImagePath("0510", code). When no such
                    // drawable exists, getIdentifier yields 0, and setCount receives that 0.
                    int resId = MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImagePath("0510", proposedItem.getCode()), "drawable", MainApplication.getInstance().getPackageName());
                    builder.setCount(resId);
                    results.add(builder.build());
                }
            }
            return results;
        }

        /**
         * Rows are CheckItemState, placed by the mapper into an EmptyModel list. Each row's toggle
         * text is taken from getCardPurchased().getCta().
         */
        List<CheckItemState> buildPrimaryItems(List<Product> purchasedItems) {
            // getCardPurchased() supplies title, subtitle and toggle text, so it must be non-null
            // for every product.
            List<CheckItemState> results = new ArrayList<>();
            if (purchasedItems != null) {
                for (Product purchasedItem : purchasedItems) {
                    CheckItemState.Builder itemBuilder = new CheckItemState.Builder();
                    itemBuilder.withTitle(purchasedItem.getCardPurchased().getTitle());
                    itemBuilder.withSubtitle(purchasedItem.getCardPurchased().getSubtitle());
                    // Same "0510" drawable lookup; the id, or 0 when nothing matches, is stored
                    // through withPosition.
                    int resId = MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImagePath("0510", purchasedItem.getCode()), "drawable", MainApplication.getInstance().getPackageName());
                    itemBuilder.withPosition(resId);

                    // A separate toggle is built for each row.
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
