/*
 * Builds the catalogue of schedule activities from a bundled JSON asset, grouped by category.
 * buildUseCaseObservable reads and parses the asset into ScheduleCategoriesResponse. It flattens
 * the activities of every category into ScheduleItem objects whose title comes from categoryName,
 * then buckets those items into a map keyed by category code. No network call or session state is
 * involved, and the Bundle argument is ignored.
 */
package cra.sysdata.com.craapp.schedule;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.AssetReader;
import cra.sysdata.com.craapp.utils.GsonFactory;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleCategoriesUseCase extends BaseUseCase<Resource<Map<String, List<ScheduleCategoriesUseCase.ScheduleItem>>>> {

    public ScheduleCategoriesUseCase(Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    /**
     * Maps an activity code to a localized string resource, comparing case-insensitively, so
     * "passport" and "PASSPORT" give the same title. Any code not in the list, and a null code,
     * falls through to an empty title.
     */
    private String categoryName(String key) {

        if ("BOILER_MAINTENANCE".equalsIgnoreCase(key))
            return MainApplication.getInstance().getString(R.string.schedule_category_manutenzione_caldaia);
        else if ("KITCHEN_PIPES".equalsIgnoreCase(key))
            return MainApplication.getInstance().getString(R.string.schedule_category_gas_cucina);
        else if ("FIRST_DEADLINE_TAXES".equalsIgnoreCase(key))
            return MainApplication.getInstance().getString(R.string.schedule_category_prima_scadenza_fiscale);
        else if ("SECOND_DEADLINE_TAXES".equalsIgnoreCase(key))
            return MainApplication.getInstance().getString(R.string.schedule_category_seconda_scadenza_fiscale);
        else if ("KIDS_VACCINATION".equalsIgnoreCase(key))
            return MainApplication.getInstance().getString(R.string.schedule_category_vaccinazioni_bambini);
        else if ("PETS_VACCINATION".equalsIgnoreCase(key))
            return MainApplication.getInstance().getString(R.string.schedule_category_vaccinazioni_pet);
        else if ("CAR_TAX_PAYMENT".equalsIgnoreCase(key))
            return MainApplication.getInstance().getString(R.string.schedule_category_pagamento_bollo_auto);
        else if ("CAR_MAINTENANCE_DEADLINE".equalsIgnoreCase(key))
            return MainApplication.getInstance().getString(R.string.schedule_category_scadenza_revisione_auto);
        else if ("ID_CARD".equalsIgnoreCase(key))
            return MainApplication.getInstance().getString(R.string.schedule_category_carta_d_identita);
        else if ("LICENSE_CARD".equalsIgnoreCase(key))
            return MainApplication.getInstance().getString(R.string.schedule_category_patente);
        else if ("PASSPORT".equalsIgnoreCase(key))
            return MainApplication.getInstance().getString(R.string.schedule_category_passaporto);
        else if ("OTHER".equalsIgnoreCase(key))
            return MainApplication.getInstance().getString(R.string.schedule_category_altro);

        return "";
    }

    @Override
    protected Observable<Resource<Map<String, List<ScheduleItem>>>> buildUseCaseObservable(Bundle extras) {

        // Work is done in two passes, flatten then group. The list keeps JSON order, so each
        // group's list keeps the order its activities had in the asset.
        List<ScheduleItem> elements = new ArrayList<>();

        String json = AssetReader.readAsset("schedule/schedule_categories.json");

        // Reading and parsing run while the Observable is being built, not on subscription. A null
        // parse result leaves the list empty, and the use case emits an empty map.
        ScheduleCategoriesResponse response = GsonFactory.createGson(true).fromJson(json, ScheduleCategoriesResponse.class);

        if (response != null) {
            for (ScheduleCategoriesResponse.ScheduleCategory category : response.data) {

                for (ScheduleCategoriesResponse.ScheduleActivity2 activity : category.activities) {

                    // Each item takes its code from the activity but its category code and order
                    // from the enclosing category, so all activities of one category share one
                    // order value. The title is looked up by the activity code, not the category
                    // code.
                    ScheduleItem item = new ScheduleItem(
                            activity.code,

                            category.categoryCode,
                            categoryName(activity.code),

                            category.order
                    );

                    elements.add(item);
                }
            }
        }

        // The iteration order of categories in a HashMap is not defined; the order value carried
        // by each item is what can rank them. Example: category A with activities x and y, and
        // category B with z, produce {A: [x, y], B: [z]}.
        Map<String, List<ScheduleItem>> activities = new HashMap<>();
        if (!elements.isEmpty()) {
            for (int i = 0, size = elements.size(); i < size; i++) {
                ScheduleItem item = elements.get(i);

                String key = item.getCategoryCode();
                // A category code that repeats in the JSON appends to the existing list rather
                // than replacing it.
                if (activities.containsKey(key)) {
                    activities.get(key).add(item);
                } else {
                    List<ScheduleItem> items = new ArrayList<>();
                    items.add(item);
                    activities.put(key, items);
                }

            }
        }

        return Observable.just(Resource.success(activities));
    }

    /**
     * Gson target for the asset. SerializedName maps the JSON's capitalised WsResult and Data keys
     * onto these fields.
     */
    public static class ScheduleCategoriesResponse {

        @SerializedName("WsResult")
        private WsResult wsResult = null;

        @SerializedName("Data")
        private List<ScheduleCategory> data = null;

        /**
         * One element of Data: a category code, its display order and its list of activities.
         */
        public class ScheduleCategory {
            @SerializedName("code")
            private String categoryCode;

            @SerializedName("order")
            private int order;

            @SerializedName("activities")
            private List<ScheduleActivity2> activities;

            @SerializedName("descr")
            private String description;
        }

        public class ScheduleActivity2 {
            @SerializedName("code")
            private String code;

            @SerializedName("descr")
            private String description;
        }
    }

    /**
     * Flattened entry emitted to callers: activity code, owning category code, localized title and
     * the category's order. The fields are set only through the four-argument constructor; the
     * no-argument constructor leaves them null and zero.
     */
    public static class ScheduleItem {
        private String code;
        private String categoryCode;
        private String title;
        private int order;

        public ScheduleItem() {

        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public int getOrder() {
            return order;
        }

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }

        public ScheduleItem(String code, String categoryCode, String title, int order) {
            this.code = code;
            this.categoryCode = categoryCode;
            this.title = title;
            this.order = order;
        }
    }
}
