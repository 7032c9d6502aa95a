/*
 * Fetches the user's ticklers and turns each one into a ScheduleItemViewModel. Items are split
 * into past and upcoming by their firing date. The result is then either a short dashboard digest
 * or the full ordered list. The bundle flag chosen through buildDashboardArgs decides which, and
 * it is captured once in createObservable. Category codes are mapped to localized strings through
 * the application's resources.
 */
package cra.sysdata.com.craapp.schedule;

import android.os.Bundle;

import com.zennevia.cra.widget.model.ScheduleItemViewModel;
import com.zennevia.extmodule_network_cra.cra.TickResponseInner;
import com.zennevia.extmodule_network_cra.cra.TicklerListResponse;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.repository.TicklerRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.CategoryUtils;
import cra.sysdata.com.craapp.utils.DateUtils;

import io.reactivex.Scheduler;

import app.data.resource.Resource;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ScheduleListUseCase extends BaseUseCase<Resource<List<ScheduleItemViewModel>>> {

    public ScheduleListUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Returns an empty list inside the copied Resource when the status is not SUCCESS or the data
     * is null. A firing date that does not match the pattern makes parse throw, which surfaces as
     * the stream's error.
     */
    private Resource buildScheduleList(boolean isDashboardPage, Resource response) throws Exception {
        List<ScheduleItemViewModel> yetListItems = new ArrayList<>();
        List<ScheduleItemViewModel> listItems = new ArrayList<>();
        response = handleError(response);
        List<ScheduleItemViewModel> finalList = new ArrayList<>();
        if (response.status == Resource.ResourceStatus.SUCCESS && response.data != null) {
            TicklerListResponse data = (TicklerListResponse) response.data;
            for (TickResponseInner inner : data.getTicklers()) {

                Date scheduleDate = DateUtils.createFormat("yyyy-MM-dd HH:mm:ss").parse(inner.getFiringDate());

                String itemTitle;
                ScheduleItemViewModel.ScheduleItemBuilder builder = new ScheduleItemViewModel.ScheduleItemBuilder();
                // For subcategory OTHER the user's own title is shown; any other code is mapped to
                // its localized label, and unknown codes give an empty string.
                if ("OTHER".equalsIgnoreCase(inner.getSubcategory())) {
                    itemTitle = inner.getTitle();
                } else {
                    itemTitle = getDetailedCategoryTitle(inner.getSubcategory());
                }


                // The title holds the numeric tickler id as text, which the comparator below
                // parses back, e.g. id 42 becomes "42". The localized category goes into the time
                // field and the raw category code into location.
                builder.withTitle(inner.getId() + "")
                        .withSubtitle(inner.getTitle())
                        .withTime(getCategoryTitle(inner.getCategory()))
                        .withLocation(inner.getCategory())
                        .withIconRes(CategoryUtils.getCategoryIconRes(inner.getCategory()))
                        .withContext(MainApplication.getInstance())
                        .withType(itemTitle)
                        .withLabel(inner.getSubcategory())
                        .withNote(inner.getPeriodicity())
                        .withVisible(scheduleDate.after(new Date()))
                        .withDate(scheduleDate);


                ScheduleItemViewModel item = builder.build();
                // Dates earlier than now go to the past list and everything else to the upcoming
                // list; a fresh Date is taken here and again for visibility above.
                if (scheduleDate.before(new Date())) {
                    yetListItems.add(item);
                } else {
                    listItems.add(item);
                }
            }

            // Orders by parsed date ascending and breaks ties by the numeric id, so "9" sorts
            // before "10", unlike a plain string compare.
            Comparator<ScheduleItemViewModel> itemViewModelComparator = (o1, o2) -> {
                int byDate = o1.parseDate(MainApplication.getInstance()).compareTo(o2.parseDate(MainApplication.getInstance()));

                Integer intID1 = Integer.parseInt(o1.title.get());
                Integer intID2 = Integer.parseInt(o2.title.get());
                return byDate == 0 ? intID1.compareTo(intID2) : byDate;
            };

            if (isDashboardPage) {

                // Dashboard: up to three upcoming items, then up to two items due within the last week
                Collections.sort(yetListItems, (o1, o2) -> o2.parseDate(MainApplication.getInstance()).compareTo(o1.parseDate(MainApplication.getInstance())));
                Collections.sort(listItems, itemViewModelComparator);
                // Takes the smaller of three and the number of upcoming items; e.g. with 2
                // upcoming items only 2 are added.
                int notificationCount = 3;
                if (listItems.size() < notificationCount) {
                    notificationCount = listItems.size();
                }


                for (int i = 0; i < notificationCount; i++) {
                    finalList.add(listItems.get(i));
                }

                int dueCount = 0;
                // Cutoff is exactly seven days before the current time.
                Calendar lastWeekDate = Calendar.getInstance();
                lastWeekDate.add(Calendar.DAY_OF_MONTH, -7);
                // Scans past items newest first and adds at most two whose date is after the
                // cutoff. Example: past items 1, 3 and 10 days old with 5 upcoming give the 3
                // earliest upcoming, then the 1-day and 3-day items.
                for (ScheduleItemViewModel item : yetListItems) {
                    if (dueCount < 2) {
                        if (item.parseDate(MainApplication.getInstance()).after(lastWeekDate.getTime())) {
                            finalList.add(item);
                            dueCount++;
                        }
                    } else {
                        break;
                    }
                }

            } else {
                // Full list: upcoming items first, then past items, both in ascending date order.
                Collections.sort(yetListItems, itemViewModelComparator);
                Collections.sort(listItems, itemViewModelComparator);
                finalList.addAll(listItems);
                if(!yetListItems.isEmpty()) {
                    // The oldest past item, first after the ascending sort, is marked selected.
                    yetListItems.get(0).setSelected(true);
                }
                finalList.addAll(yetListItems);
            }
        }
        return Resource.copyWith(response, finalList);
    }

    /**
     * Case-insensitive match of the category code to a localized label; any other value, including
     * null, returns an empty string.
     */
    private String getCategoryTitle(String category) {
        String itemTitle = "";
        if ("HOME".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_home);
        } else if ("FAMILY".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_family);
        } else if ("DOCUMENTS".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_documents);
        } else if ("OTHER".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_other);
        }
        return itemTitle;
    }

    /**
     * Maps a subcategory code case-insensitively to its localized label, returning an empty string
     * when no code matches.
     */
    private String getDetailedCategoryTitle(String category) {
        String itemTitle = "";
        if ("BOILER_MAINTENANCE".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_manutenzione_caldaia);
        } else if ("KITCHEN_PIPES".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_gas_cucina);
        } else if ("FIRST_DEADLINE_TAXES".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_prima_scadenza_fiscale);
        } else if ("SECOND_DEADLINE_TAXES".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_seconda_scadenza_fiscale);
        } else if ("KIDS_VACCINATION".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_vaccinazioni_bambini);
        } else if ("PETS_VACCINATION".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_vaccinazioni_pet);
        } else if ("CAR_TAX_PAYMENT".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_pagamento_bollo_auto);
        } else if ("CAR_MAINTENANCE_DEADLINE".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_scadenza_revisione_auto);
        } else if ("ID_CARD".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_carta_d_identita);
        } else if ("LICENSE_CARD".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_patente);
        } else if ("PASSPORT".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_passaporto);
        } else if ("OTHER".equalsIgnoreCase(category)) {
            itemTitle = MainApplication.getInstance().getString(R.string.schedule_category_altro);
        }
        return itemTitle;
    }

    public static Bundle buildDashboardArgs(boolean isDashboard) {
        Bundle args = new Bundle();
        args.putBoolean("FROM_DASHBOARD_KEY", isDashboard);
        return args;
    }

    @Override
    protected io.reactivex.Observable<Resource<List<ScheduleItemViewModel>>> createObservable(Bundle parameters) {
        // Defaults to the full list when no bundle is given; a bundle without the key also reads
        // as false.
        boolean isDashboard = false;
        if (parameters != null) {
            isDashboard = parameters.getBoolean("FROM_DASHBOARD_KEY");
        }
        // Copied into an effectively final local so the map lambda can capture it.
        final boolean finalIsDashboard = isDashboard;
        return TicklerRepository.getInstance().getTicklerList().map(response -> buildScheduleList(finalIsDashboard, response));
    }

}
