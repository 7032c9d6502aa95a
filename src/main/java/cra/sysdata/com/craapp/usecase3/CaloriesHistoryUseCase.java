/*
 * Loads calorie activity for the session's pet over a chosen period and adds it up.
 * createObservable reads SELECTED_PERIOD ("DAY", "WEEK" or "MONTH"; any other value behaves like
 * DAY). It builds one PetService.observeActivities request per time window, walking back from now
 * in UTC, and zips the requests. The zip waits for one finished result from every request and
 * folds them into a CaloriesHistory with the entries and the sum of their calorie amounts.
 * Subscribers first receive a loading Resource, then the combined success or error.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.CaloriesDefinitionComplete;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CaloriesHistoryUseCase extends BaseUseCase<Resource<CaloriesHistoryUseCase.CaloriesHistory>> {

    public CaloriesHistoryUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    private Resource unwrapResponse(Resource response) throws Exception {
        return handleError(response);
    }

    @Override
    protected Observable<Resource<CaloriesHistory>> createObservable(Bundle parameters) {
        AppData appData = SessionHolder.getInstance().getSession();

        //prendo qual e' il parametro
        String selectedPeriod = "DAY";

        //se mi arriva un parametro
        if(null != parameters) {
            //vengo a definire qual e' il parametro scelto
            selectedPeriod = parameters.getString("SELECTED_PERIOD", "DAY");
        }

        // Dates sent to the server are formatted as UTC ISO-8601 with milliseconds. The calendars
        // below are also switched to UTC so both agree.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone(("UTC")));

        //preparo la serie di richieste
        List<Observable<Resource>> requests = new ArrayList<>();

        //determino quante richieste dovro' effettuare in base al periodo selezionato
        int maxInteractions = 1;
        // Number of windows: DAY 1, WEEK 4 (the current week plus three earlier), MONTH 3 (the
        // current month plus two earlier).
        switch (selectedPeriod != null?selectedPeriod:"DAY") {
            case "WEEK":
                maxInteractions = 4;
                break;
            case "MONTH":
                maxInteractions = 3;
                break;
        }

        Calendar calendarTo = Calendar.getInstance();//costruisco un calendario
        calendarTo.setTimeZone(TimeZone.getTimeZone(("UTC")));

        Calendar calendarFrom = Calendar.getInstance();//costruisco un calendario
        calendarFrom.setTimeZone(TimeZone.getTimeZone(("UTC")));
        // calendarFrom starts at today's midnight UTC, while calendarTo keeps the current time.
        calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
        calendarFrom.set(Calendar.MINUTE, 00);
        calendarFrom.set(Calendar.SECOND, 00);

        // With Monday as the first day, setting DAY_OF_WEEK to MONDAY or SUNDAY picks the start
        // and end of the same Monday-to-Sunday week.
        calendarTo.setFirstDayOfWeek(Calendar.MONDAY);
        calendarFrom.setFirstDayOfWeek(Calendar.MONDAY);

        for(int i = 1;i <= maxInteractions;i++) {

            //determino quale sara' il campo del calendario da modificare e i valori da impostare
            int campoDaModificare = -1, valoreFrom = -1, valoreTo = -1;

            switch (selectedPeriod != null?selectedPeriod:"DAY") {
                case "WEEK":
                    campoDaModificare = Calendar.DAY_OF_WEEK;
                    valoreFrom = Calendar.MONDAY;//il primo giorno della settimana

                    // The first window ends now, so only the older windows move calendarTo to the
                    // last day. Example for WEEK: window 1 runs from this Monday 00:00 to now.
                    // After stepping back one week, window 2 runs from last Monday 00:00 to last
                    // Sunday at the current time of day.
                    if(i > 1) {
                        valoreTo = Calendar.SUNDAY;//l'ultimo giorno della settimana
                    }
                    break;
                case "MONTH":
                    campoDaModificare = Calendar.DAY_OF_MONTH;
                    // The last day is read from calendarFrom, which is already in the earlier
                    // month, so each older window ends on that month's own last day.
                    valoreFrom = calendarFrom.getActualMinimum(Calendar.DAY_OF_MONTH);//il primo giorno del mese

                    if(i > 1) {
                        valoreTo = calendarFrom.getActualMaximum(Calendar.DAY_OF_MONTH);//l'ultimo giorno del mese
                    }
                    break;
            }

            if(campoDaModificare != -1) {
                if(valoreFrom != -1) {
                    calendarFrom.set(campoDaModificare, valoreFrom);
                }

                if(valoreTo != -1) {
                    calendarTo.set(campoDaModificare, valoreTo);
                }
            }

            Date datetimeTo = calendarTo.getTime();
            String dateTo = sdf.format(datetimeTo);
            Date datetimeFrom = calendarFrom.getTime();
            String dateFrom = sdf.format(datetimeFrom);

            requests.add(PetService.getInstance().observeActivities(appData.getPetCode(), dateFrom, dateTo, datetimeFrom, datetimeTo, selectedPeriod)
                        .filter(new Predicate<Resource>() {
                            @Override
                            public boolean test(Resource resource) throws Exception {
                                return resource.status != Resource.ResourceStatus.RUNNING;
                            }
                        })
                        .map(x -> unwrapResponse(x))
                        .subscribeOn(Schedulers.newThread())
            );

            //sottraggo 1 settimana/1 mese ai calendari
            int campoDaSottrarre = -1;
            switch (selectedPeriod != null?selectedPeriod:"DAY") {
                case "WEEK":
                    campoDaSottrarre = Calendar.WEEK_OF_MONTH;
                    break;
                case "MONTH":
                    campoDaSottrarre = Calendar.MONTH;
                    break;
            }
            // Steps both calendars back one week or one month for the next window. DAY changes
            // nothing and loops only once.
            if(campoDaSottrarre != -1) {
                calendarFrom.add(campoDaSottrarre, -1);
                calendarTo.add(campoDaSottrarre, -1);
            }
        }

        //prendo il periodo in forma finale
        String finalSelectedPeriod = selectedPeriod;

        // zip emits once every request has produced a value. The array follows request order, so
        // the newest window comes first.
        return Observable.zip(requests, new Function<Object[], Resource<CaloriesHistory>>() {
            @Override
            public Resource<CaloriesHistory> apply(Object[] objects) throws Exception {
                Resource resource = null;

                CaloriesHistory writeThisObject = new CaloriesHistory();

                String message = null;
                Resource.ResourceStatus status = Resource.ResourceStatus.FAILED;
                Throwable throwable = null;

                List<CaloriesEntry> entries = new ArrayList<>();

                if(objects != null) {
                    for(Object o : objects) {
                        resource = (Resource)o;

                        // One successful window is enough for an overall success. Failures count
                        // only for DAY, where the single window's message and throwable become the
                        // error. For WEEK or MONTH with no success at all, the error carries a
                        // null message and throwable.
                        if(resource.status == Resource.ResourceStatus.SUCCESS) {
                            if(((CaloriesEntry) resource.data).getDefinition().getCalories().getAmount() != null && !"".equalsIgnoreCase(((CaloriesEntry) resource.data).getDefinition().getCalories().getAmount())) {
                                writeThisObject.addToTotal(Integer.parseInt(((CaloriesEntry) resource.data).getDefinition().getCalories().getAmount()));
                            }
                            entries.add((CaloriesEntry) resource.data);
                            status = Resource.ResourceStatus.SUCCESS;
                        } else if("DAY".equalsIgnoreCase(finalSelectedPeriod) && resource.status == Resource.ResourceStatus.FAILED) {
                            status = Resource.ResourceStatus.FAILED;
                            message = resource.message;
                            throwable = resource.throwable;
                        }
                    }
                }
                writeThisObject.setEntries(entries);

                if(status == Resource.ResourceStatus.SUCCESS) return Resource.success(writeThisObject);
                return Resource.error(message, throwable);
            }
        }).startWith(Observable.just(Resource.loading(null)));
    }

    /**
     * total starts at zero and grows only through addToTotal. entries stays null until setEntries
     * is called.
     */
    public static class CaloriesHistory {
        private int total;
        private List<CaloriesHistoryUseCase.CaloriesEntry> entries;

        public CaloriesHistory() {
            this.total = 0;
        }

        public void addToTotal(int newEntry) {
            this.total += newEntry;
        }

        public List<CaloriesHistoryUseCase.CaloriesEntry> getEntries() {
            return entries;
        }

        public void setEntries(List<CaloriesHistoryUseCase.CaloriesEntry> entries) {
            this.entries = entries;
        }
    }

    /**
     * Entries order by start date, newest first. Comparing with anything that is not a
     * CaloriesEntry returns 0.
     */
    public static class CaloriesEntry implements Comparable {

        private CaloriesDefinitionComplete definition;
        private String label;
        private Date date;

        public CaloriesEntry(CaloriesDefinitionComplete caloriesDefinition, String label, Date startDate, Date endDate) {
            super();

            this.definition = caloriesDefinition;
            this.label = label;
            this.date = startDate;
        }

        public CaloriesDefinitionComplete getDefinition() {
            return definition;
        }

        public String getLabel() {
            return label;
        }

        public Date getDate() {
            return date;
        }

        @Override
        public int compareTo(Object item) {
            CaloriesEntry itemToCompare = null;
            if(item instanceof CaloriesEntry) {
                itemToCompare = (CaloriesEntry) item;
            }
            return itemToCompare != null?itemToCompare.date.compareTo(this.date):0;
        }
    }
}
