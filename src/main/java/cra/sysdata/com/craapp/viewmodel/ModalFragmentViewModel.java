/*
 * Turns a SolutionResponse into a list of typed display items for a modal. prepareAttachedAction
 * packs the JSON, module type and solution id into a Bundle for RetrieveModalUseCase. populateData
 * maps that use case's result into a ModalContent, setting moduleType and solutionId before
 * populateItems, because the header cases need both to pick their badge. onAskMoreClick runs
 * ResetPreferencesUseCase and republishes its Boolean as received.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.network.model.SolutionResponse;
import cra.sysdata.com.craapp.model.item.ButtonActionItem;
import cra.sysdata.com.craapp.model.item.ButtonItem;
import cra.sysdata.com.craapp.model.item.HeaderInfoItem;
import cra.sysdata.com.craapp.model.item.HeaderItem;
import cra.sysdata.com.craapp.model.item.ListItem;
import cra.sysdata.com.craapp.model.item.PriceItem;
import cra.sysdata.com.craapp.model.item.PromotionHeaderItem;
import cra.sysdata.com.craapp.model.item.TypedItem;
import cra.sysdata.com.craapp.usecase.ResetPreferencesUseCase;
import cra.sysdata.com.craapp.retrieve.modal.RetrieveModalUseCase;
import cra.sysdata.com.craapp.utils.ModuleHelper;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class ModalFragmentViewModel extends BaseViewModel {

    private final MutableLiveData<Resource<ModalFragmentViewModel.ModalContent>> contentLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachedCommand;

    private final MutableLiveData<Resource<Boolean>> askMoreLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "onAskMoreClick")
    private final ActionRegistry askMoreCommand;

    public ModalFragmentViewModel() {

        // This is a builder despite its name; the registry it builds becomes attachedCommand for
        // the onAttached action.
        ActionRegistry.Builder modalContentCommand =
                ActionRegistry.forUseCase(RetrieveModalUseCase.class);
        modalContentCommand.bind(contentLiveData, this::populateData);
        attachedCommand = modalContentCommand.build();

        ActionRegistry.Builder askmoreclicksCommandBuilder =
                ActionRegistry.forUseCase(ResetPreferencesUseCase.class);
        askmoreclicksCommandBuilder.bind(askMoreLiveData, this::doNothingOnMore);
        askMoreCommand = askmoreclicksCommandBuilder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void onRegisterCommands() {
        registerCommands(attachedCommand, askMoreCommand);
    }

    @ActionParams(actionName = "onAttached")
    public Bundle prepareAttachedAction(String json, String module, String solutionType) {
        // All three keys share the RetrieveModalUC.Bundle prefix, and any of the three values may
        // be null because Bundle accepts null strings.
        Bundle bundle = new Bundle();
        bundle.putString("RetrieveModalUC.Bundle.JsonData", json);
        bundle.putString("RetrieveModalUC.Bundle.ModuleType", module);
        bundle.putString("RetrieveModalUC.Bundle.SolutionId", solutionType);

        return bundle;
    }

    /**
     * When s.data is null, the content keeps its defaults (no items, moduleType "" and solutionId
     * null) and is still published with the resource.
     */
    private Resource<ModalContent> populateData(Resource<SolutionResponse> s) {
        ModalContent content = new ModalContent();

        if (s.data != null) {
            // These two fields must be set before populateItems, because the header cases read
            // them through getModuleType and getSolutionId to build the badge name.
            content.moduleType = s.data.getModuleType();
            content.solutionId = s.data.getSolutionId();
            content.populateItems(s.data);
        }

        return Resource.copyWith(s, content);
    }

    /**
     * Builds a copy carrying the same Boolean data, so the view gets ResetPreferencesUseCase's
     * value unchanged.
     */
    private Resource<Boolean> doNothingOnMore(Resource<Boolean> s) {
        return Resource.copyWith(s, s.data);
    }

    public LiveData<Resource<ModalFragmentViewModel.ModalContent>> getContentLiveData() {
        return contentLiveData;
    }

    public LiveData<Resource<Boolean>> getAskMoreLiveData() {
        return askMoreLiveData;
    }

    /**
     * The fields are package-private and written by populateData in the enclosing class. items
     * starts as an empty ArrayList, and populateItems only appends, so calling it twice duplicates
     * entries.
     */
    public static class ModalContent {

        List<TypedItem> items = new ArrayList<>();
        String moduleType = "";
        String solutionId = null;

        ModalContent() { }

        public List<TypedItem> getItems() {
            return items;
        }

        public String getModuleType() {
            return moduleType;
        }

        public String getSolutionId() {
            return solutionId;
        }

        /**
         * Does nothing when the solution is null or its data list is null or empty. Each AdvInfo
         * adds at most one item, in input order; MESSAGE, FORM and any unlisted type add none.
         * getType() must be non-null, because a switch on a null String throws
         * NullPointerException. Example: data of HEADER, MESSAGE, PRICE yields two items, a
         * HeaderItem followed by a PriceItem.
         */
        public void populateItems(SolutionResponse solution) {
            if (solution != null && solution.getData() != null && solution.getData().size() > 0) {
                for (SolutionResponse.AdvInfo advInfo: solution.getData()) {

                    switch (advInfo.getType()) {
                        case "HEADER":
                            HeaderItem.HeaderItemBuilder headerItemBuilder = new HeaderItem.HeaderItemBuilder();
                            // Resources.getIdentifier looks up a drawable by the name ModuleHelper
                            // builds and returns 0 when no such drawable exists, so the badge is 0
                            // in that case.
                            headerItemBuilder.setBadge(
                                    MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImageName(getModuleType(), getSolutionId())
                                            , "drawable", MainApplication.getInstance().getPackageName()));
                            headerItemBuilder.setTitle(advInfo.getTitle());
                            headerItemBuilder.setSubtitle(advInfo.getSubtitle());
                            items.add(headerItemBuilder.build());
                            break;
                        case "HEADER_PROMOTION":
                            // Uses the same badge lookup and title and subtitle as HEADER, but
                            // builds a PromotionHeaderItem.
                            PromotionHeaderItem.PromotionHeaderItemBuilder promotionHeaderItemBuilder = new PromotionHeaderItem.PromotionHeaderItemBuilder();
                            promotionHeaderItemBuilder.setBadge(
                                    MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImageName(getModuleType(), getSolutionId())
                                            , "drawable", MainApplication.getInstance().getPackageName()));
                            promotionHeaderItemBuilder.setTitle(advInfo.getTitle());
                            promotionHeaderItemBuilder.setSubtitle(advInfo.getSubtitle());
                            items.add(promotionHeaderItemBuilder.build());
                            break;
                        case "HEADER_INFO":
                            // Uses the same badge lookup again, this time for a HeaderInfoItem.
                            HeaderInfoItem.HeaderInfoItemBuilder headerInfoItemBuilder = new HeaderInfoItem.HeaderInfoItemBuilder();
                            headerInfoItemBuilder.setBadge(
                                    MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImageName(getModuleType(), getSolutionId())
                                            , "drawable", MainApplication.getInstance().getPackageName()));
                            headerInfoItemBuilder.setTitle(advInfo.getTitle());
                            headerInfoItemBuilder.setSubtitle(advInfo.getSubtitle());
                            items.add(headerInfoItemBuilder.build());
                            break;
                        case "MESSAGE":
                            break;
                        case "FORM":
                            break;
                        case "LIST":
                            // A null item list still yields a ListItem with an empty entry list.
                            // Each SolutionHeader becomes a ListEntry made from its title and
                            // subtitle.
                            List<ListItem.ListEntry> entries = new ArrayList<>();
                            if (advInfo.getItems() != null) {
                                for (SolutionResponse.SolutionHeader entry: advInfo.getItems()) {
                                    entries.add(new ListItem.ListEntry(entry.getTitle(), entry.getSubtitle()));
                                }
                            }
                            ListItem.ListItemBuilder listItemBuilder = new ListItem.ListItemBuilder();
                            listItemBuilder.setTitle(advInfo.getTitle());
                            listItemBuilder.setSubtitle(advInfo.getSubtitle());
                            listItemBuilder.setEntries(entries);
                            items.add(listItemBuilder.build());
                            break;
                        case "PRICE":
                            PriceItem.PriceItemBuilder priceItemBuilder = new PriceItem.PriceItemBuilder();
                            priceItemBuilder.setAmount(advInfo.getPrice());
                            // For PRICE entries, the subtitle field carries the currency.
                            priceItemBuilder.setCurrency(advInfo.getSubtitle());
                            items.add(priceItemBuilder.build());
                            break;
                        case "BUTTON_INFO":
                            ButtonItem.ButtonItemBuilder buttonItemBuilder = new ButtonItem.ButtonItemBuilder();
                            buttonItemBuilder.setTitle(advInfo.getTitle());
                            // The subtitle comes from getButtonTitle, not getSubtitle, and the
                            // drawable id is passed to setPosition.
                            buttonItemBuilder.setSubtitle(advInfo.getButtonTitle());
                            buttonItemBuilder.setPosition(R.drawable.button_advertising_selector);
                            items.add(buttonItemBuilder.build());
                            break;
                        case "BUTTON_ACTION":
                            ButtonActionItem.ButtonActionItemBuilder buttonActionItemBuilder = new ButtonActionItem.ButtonActionItemBuilder();
                            // The button title becomes the target and the title becomes the action
                            // key, and the drawable id goes to setIndex.
                            buttonActionItemBuilder.setTarget(advInfo.getButtonTitle());
                            buttonActionItemBuilder.setActionKey(advInfo.getTitle());
                            buttonActionItemBuilder.setIndex(R.drawable.button_advertising_selector);
                            items.add(buttonActionItemBuilder.build());

                            break;
                    }
                }
            }
        }
    }
}
