/*
 * Fetches the support request history for the current device and turns it into one list of request
 * items for the dashboard. load builds the query from the session, using the serial number, device
 * id, comma-joined module ids and a start date thirty days back, then calls ClaimRepository and
 * maps each emitted Resource through parseSupportRequests. That method first passes the Resource
 * through handleError. Then, for each history file, it sorts the events by status and adds zero or
 * more items made by buildSupportItem, either directly or through addEvents.
 */
package cra.sysdata.com.craapp.dashboard;

import android.os.Bundle;

import com.zennevia.cra.widget.model.BoundedCounter;
import com.zennevia.cra.widget.model.SupportRequestViewModel;
import com.zennevia.extmodule_network_cra.cra.AwpRichiesta;
import com.zennevia.extmodule_network_cra.cra.HistoryEventList;
import com.zennevia.extmodule_network_cra.cra.HistoryFileList;
import com.zennevia.extmodule_network_cra.cra.ModuleObject;
import com.zennevia.extmodule_network_cra.cra.Tracking;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.ClaimRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import it.allianz.mycare.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.resource.Resource;

public class SupportRequestLoader extends BaseUseCase<Resource<List<SupportRequestViewModel>>> {

    public SupportRequestLoader(Scheduler jobScheduler, Scheduler resultScheduler) {
        super(jobScheduler, resultScheduler);
    }

    @Override
    protected Observable<Resource<List<SupportRequestViewModel>>> load(Bundle args) {
        AppData appData = SessionHolder.getInstance().getSession();
        String packageCode;
        String objectId = appData.getSerialNumber();
        String deviceId = appData.getDeviceId();
        // Module ids are joined in the order getSortedModules returns them.
        List<ModuleObject> moduleObjectList = appData.getSortedModules();
        if (moduleObjectList == null || moduleObjectList.isEmpty()) {
            // With no modules, an empty package code is sent.
            packageCode = "";
        } else {
            String moduleId;
            StringBuilder builder = new StringBuilder();
            // first suppresses the separator before the first id; for example, ids A, B and C give
            // A,B,C, and a single id gives just that id.
            boolean first = true;
            for (int x = 0, xCount = moduleObjectList.size(); x < xCount; x++) {
                moduleId = moduleObjectList.get(x).getModuleId();

                builder.append(first ? "" : ",");
                builder.append(moduleId);

                first = false;
            }
            packageCode = builder.toString();
        }

        // Start of the query window: today minus thirty calendar days, formatted as year, month
        // and day digits with no separators.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        String creationDate = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
        // Every Resource the repository emits passes through the parser, whatever its status.
        return ClaimRepository.getInstance().getAwpRichiesta(objectId, deviceId, packageCode, creationDate)
                .map(resource -> parseSupportRequests(resource));
    }

    /**
     * Uses raw Resource types so it fits the map lambda, and declares Exception because RxJava's
     * map function may throw checked exceptions. Parsing only happens when handleError returns a
     * SUCCESS status; otherwise the filtered list stays empty.
     */
    private Resource parseSupportRequests(Resource in) throws Exception {
        List<SupportRequestViewModel> filteredResource = new ArrayList<>();
        Resource validatedInput = handleError(in);
        if (validatedInput.status == Resource.ResourceStatus.SUCCESS) {
            AwpRichiesta awpRichiesta = (AwpRichiesta) validatedInput.data;
            Tracking tracking = awpRichiesta.getTracking();
            if (tracking != null) {
                List<HistoryFileList> historyFileLists = tracking.getHistoryFiles();
                int historyCount = historyFileLists.size();
                for (int x = 0; x < historyCount; x++) {
                    HistoryFileList historyFileList = historyFileLists.get(x);
                    if (historyFileList == null) {
                        continue;
                    }

                    List<HistoryEventList> eventLists = historyFileList.getHistoryEventList();
                    if (eventLists != null) {
                        HistoryEventList entry;
                        int entryCount = eventLists.size();
                        String creationDate = historyFileList.getCreationDate();
                        String typeId = historyFileList.getId();
                        // For each history file, all in-progress events are kept, while for open
                        // and closed only the last such event in list order counts, because later
                        // ones overwrite earlier ones.
                        List<HistoryEventList> inProgressEntries = new ArrayList<>();
                        HistoryEventList openEntry = null;
                        HistoryEventList closedEntry = null;

                        for (int y = 0; y < entryCount; y++) {
                            entry = eventLists.get(y);

                            if (entry == null) {
                                continue;
                            }

                            // A null status maps to the empty string, which matches no case, so
                            // such events are ignored like any unknown status.
                            switch (entry.getStatus() != null ? entry.getStatus() : "") {
                                case "0":
                                    openEntry = entry;
                                    break;

                                case "1":
                                    inProgressEntries.add(entry);
                                    break;

                                case "2":
                                    closedEntry = entry;
                                    break;
                            }
                        }

                        // Priority is closed, then in-progress, then open; a file with none of
                        // these adds no item.
                        if (closedEntry != null) {
                            // closed requests are hidden 48 hours after closing
                            if (closedEntry.getCreationDate() != null) {
                                Date closedDate = DateUtils.parseServerIsoDate(closedEntry.getCreationDate());
                                // Age is measured from the closed event's own date, not the
                                // file's, and at exactly 48 hours the file is already skipped; the
                                // continue moves on to the next history file.
                                if ((new Date().getTime() - closedDate.getTime()) >= TimeUnit.HOURS.toMillis(48)) {
                                    continue;
                                }
                            }

                            // A closed file without in-progress events becomes one closed item;
                            // otherwise each in-progress event becomes an item, all shown with the
                            // closed status at level 2.
                            if (inProgressEntries.size() < 1) {
                                filteredResource.add(buildSupportItem(
                                        DateUtils.parseServerIsoDate(creationDate),
                                        MainApplication.getInstance().getString(R.string.awp_status_2_label),
                                        MainApplication.getInstance().getString(R.string.support_request_status_closed), 2, typeId));
                            } else {
                                addEvents(filteredResource, creationDate, inProgressEntries, R.string.support_request_status_closed, 2, typeId);
                            }
                        } else if (!inProgressEntries.isEmpty()) {
                            // For example, a file with events of status 0, 1 and 1 gives two
                            // level-1 items titled by their benefit names, and the open event is
                            // not shown.
                            addEvents(filteredResource, creationDate, inProgressEntries, R.string.support_request_status_in_progress, 1, typeId);
                        } else if (openEntry != null) {
                            // A file with only an open event gives one level-0 item with the open
                            // labels.
                            filteredResource.add(buildSupportItem(
                                    DateUtils.parseServerIsoDate(creationDate),
                                    MainApplication.getInstance().getString(R.string.awp_status_0_label),
                                    MainApplication.getInstance().getString(R.string.support_request_status_open), 0, typeId));
                        }
                    }
                }
            }
        }
        // Pairs validatedInput with the filtered list, which stays empty unless parsing ran.
        return Resource.copyWith(validatedInput, filteredResource);
    }

    /**
     * level is the status step from 0 to 2, stored in a BoundedCounter whose maximum is 3; code is
     * the history file id, set as the request number. The application context is passed to the
     * builder as well.
     */
    private SupportRequestViewModel buildSupportItem(Date date, String title, String body, int level, String code) {
        SupportRequestViewModel.SupportRequestBuilder builder = new SupportRequestViewModel.SupportRequestBuilder();
        BoundedCounter.Builder counterBuilder = BoundedCounter.builder();
        counterBuilder.setValue(level);
        counterBuilder.setMaximum(3);
        builder.withDetails(counterBuilder.build());
        builder.withTitle(title);
        builder.withMessage(body);
        builder.withDate(date);
        builder.withRequestNumber(code);
        builder.withContext(MainApplication.getInstance());
        return builder.build();
    }

    /**
     * Adds one item per non-null entry, titled by that entry's benefit name; every item takes the
     * file's creation date, parsed again for each item, along with the same status text, level and
     * code.
     */
    private void addEvents(List<SupportRequestViewModel> target, String date, List<HistoryEventList> entries, int statusRes, int value, String code) {
        HistoryEventList historyEventList;
        for (int x = 0, count = entries.size(); x < count; x++) {
            historyEventList = entries.get(x);
            if (historyEventList != null) {
                target.add(buildSupportItem(DateUtils.parseServerIsoDate(date),
                        historyEventList.getBenefitName(),
                        MainApplication.getInstance().getString(statusRes),
                        value, code));
            }
        }
    }
}
