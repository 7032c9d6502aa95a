/*
 * Builds the dashboard's module carousel data from the current session: it counts premium
 * products, turns a fixed set of module entries into menu entries marked from the session's
 * product map, sorts them, and adds customer name and contract-count facts. load reads everything
 * synchronously from SessionHolder and emits one success Resource through Observable.just.
 * buildModuleList owns the entry catalogue, while load reads the flag once and passes it in, so
 * the same value drives both the catalogue keys and ModuleListResult.flagged. The session must
 * already be set, because its result is dereferenced without a null check.
 */
package cra.sysdata.com.craapp.dashboard;

import android.os.Bundle;

import com.zennevia.cra.widget.utils.BaseModel;
import com.zennevia.cra.widget.utils.MenuEntry;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.utils.ModuleHelper;
import cra.sysdata.com.craapp.utils.ProductInfo;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.arch.core.usecase.UseCase;
import app.data.resource.Resource;

public class ModuleListLoader extends UseCase<Resource<ModuleListLoader.ModuleListResult>> {

    /**
     * Plain holder filled field by field in load; fields left unset keep Java defaults, so the
     * names can be null and singleModule false when the session lacks that data.
     */
    public static class ModuleListResult {
        String customerName;
        String customerSurname;
        /**
         * Number of session products whose isPremium is true, which is not the same as the number
         * of modules.
         */
        long alertCount;
        /**
         * Sorted list of MenuEntry instances, typed as BaseModel for the widget layer.
         */
        List<BaseModel> modules;
        boolean flagged;
        /**
         * True only when the session holds exactly one contract.
         */
        boolean singleModule;

        public List<BaseModel> getModules() {
            return modules;
        }

        public long getAlertCount() {
            return alertCount;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerSurname() {
            return customerSurname;
        }

        public boolean isSingleModule() {
            return singleModule;
        }

        public boolean isFlagged() {
            return flagged;
        }
    }

    public ModuleListLoader(Scheduler jobHandler,
                            Scheduler resultHandler) {
        super(jobHandler, resultHandler);
    }

    @Override
    protected Observable<Resource<ModuleListResult>> load(Bundle params) {
        AppData appData = SessionHolder.getInstance().getSession();
        // Products are keyed by the same codes used as keys in buildModuleList; a null map yields
        // zero alerts and a list in which no entry is updated.
        Map<String, ProductInfo> productMap = appData.getStatesById();

        ModuleListResult result = new ModuleListResult();

        // Counts premium products over all map values; for example, three products of which two
        // are premium give an alertCount of 2.
        long count = 0;
        if (productMap != null) {
            for (ProductInfo productInfo : productMap.values()) {
                if (productInfo.isPremium()) {
                    count++;
                }
            }
        }

        // Read once so that the catalogue variant and the reported flag always agree.
        boolean flagged = appData.isPremiumContract();
        result.alertCount = count;
        result.modules = buildModuleList(productMap, flagged);

        // HashMap values come back in no fixed order, so sorting by icon resource gives the
        // carousel a repeatable order; the casts hold because buildModuleList only creates
        // MenuEntry items.
        Collections.sort(result.modules, new Comparator<BaseModel>() {
            @Override
            public int compare(BaseModel o1, BaseModel o2) {
                return ((MenuEntry)o1).getIconRes().compareTo(((MenuEntry)o2).getIconRes());
            }
        });

        // Without a contract the name fields stay null, and the caller must handle that.
        if (appData.getContract() != null) {
            result.customerName = appData.getContract().getCustomerName();
            result.customerSurname = appData.getContract().getCustomerSurname();
        }

        // A null contract list leaves singleModule false, and an empty list also gives false.
        if (appData.getContracts() != null) {
            result.singleModule = appData.getContracts().size() == 1;
        }

        result.flagged = flagged;

        // Emits a single success value and completes.
        return Observable.just(Resource.success(result));
    }

    /**
     * Builds eight entries keyed by module code, each starting with the learn-more subtitle, then
     * marks those present in activeModules. The flag swaps the code used for two of the entries,
     * both as the key and as the code passed to ModuleHelper, so the product map can only match
     * the variant chosen by flagged. Returns a new list of the map values in unspecified order,
     * which load then sorts.
     */
    private List<BaseModel> buildModuleList(Map<String, ProductInfo> activeModules, boolean flagged) {
        Map<String, MenuEntry> moduleMap = new HashMap<String, MenuEntry>() {{
            put("0511", new MenuEntry("0511",
                    ModuleHelper.getModuleImageRes("0511"),
                    MainApplication.getInstance().getString(R.string.pet_module_title),
                    MainApplication.getInstance().getString(R.string.dashboard_carousel_learn_more),
                    ModuleHelper.getModuleActivity("0511"),
                    true, 4));
            put("0510", new MenuEntry("0510",
                    ModuleHelper.getModuleImageRes("0510"),
                    MainApplication.getInstance().getString(R.string.sport_module_title),
                    MainApplication.getInstance().getString(R.string.dashboard_carousel_learn_more),
                    ModuleHelper.getModuleActivity("0510"),
                    3));
            put("0059", new MenuEntry("0059",
                    ModuleHelper.getModuleImageRes("0059"),
                    MainApplication.getInstance().getString(R.string.cyber_risk_module_title),
                    MainApplication.getInstance().getString(R.string.dashboard_carousel_learn_more),
                    ModuleHelper.getModuleActivity("0059"),
                    7));
            // The key, entry code, image and activity all use the same chosen code, so lookups by
            // product code line up with what ModuleHelper resolves.
            put(flagged ? "1512" : "0057", new MenuEntry(flagged ? "1512" : "0057",
                    ModuleHelper.getModuleImageRes(flagged ? "1512" : "0057"),
                    MainApplication.getInstance().getString(R.string.family_module_title),
                    MainApplication.getInstance().getString(R.string.dashboard_carousel_learn_more),
                    ModuleHelper.getModuleActivity(flagged ? "1512" : "0057"),
                    0));
            put(flagged ? "1061" : "0060", new MenuEntry(flagged ? "1061" : "0060",
                    ModuleHelper.getModuleImageRes(flagged ? "1061" : "0060"),
                    MainApplication.getInstance().getString(R.string.home_module_title),
                    MainApplication.getInstance().getString(R.string.dashboard_carousel_learn_more),
                    ModuleHelper.getModuleActivity(flagged ? "1061" : "0060"),
                    1));
            put("0061", new MenuEntry("0061",
                    ModuleHelper.getModuleImageRes("0061"),
                    MainApplication.getInstance().getString(R.string.second_home_module_title),
                    MainApplication.getInstance().getString(R.string.dashboard_carousel_learn_more),
                    ModuleHelper.getModuleActivity("0061"),
                    5));
            put("0031", new MenuEntry("0031",
                    ModuleHelper.getModuleImageRes("0031"),
                    MainApplication.getInstance().getString(R.string.natural_disaster_module_title),
                    MainApplication.getInstance().getString(R.string.dashboard_carousel_learn_more),
                    ModuleHelper.getModuleActivity("0031"),
                    6));
            put("0058", new MenuEntry("0058",
                    ModuleHelper.getModuleImageRes("0058"),
                    MainApplication.getInstance().getString(R.string.person_module_title),
                    MainApplication.getInstance().getString(R.string.dashboard_carousel_learn_more),
                    ModuleHelper.getModuleActivity("0058"),
                    2));
        }};

        // Product codes with no catalogue entry are ignored, and catalogue entries with no
        // matching product keep their default learn-more state.
        if (activeModules != null && activeModules.size() > 0) {
            for (Map.Entry<String, ProductInfo> entry : activeModules.entrySet()) {
                MenuEntry activeModule = moduleMap.get(entry.getKey());
                if (activeModule != null) {
                    // The description field receives the product's module code.
                    activeModule.setDescription(entry.getValue().getModuleCode());
                    activeModule.setSelected(entry.getValue().isPremium());
                    // The subtitle follows the selection just set: premium products get the
                    // go-to-detail text, and the others keep learn-more.
                    activeModule.setSubtitle(MainApplication.getInstance().getString(activeModule.isSelected() ? R.string.dashboard_carousel_go_to_detail : R.string.dashboard_carousel_learn_more));
                }
            }
        }

        return new ArrayList<>(moduleMap.values());
    }
}
