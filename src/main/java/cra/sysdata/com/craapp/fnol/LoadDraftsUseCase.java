/*
 * Loads the current user's stored claim drafts and emits them as a single successful Resource
 * wrapping a DraftList. Before reading, it deletes whatever drafts the repository returns for a
 * cutoff timestamp. It then keeps only drafts whose product name reads "true" or "1" in any case
 * and whose plate text is non-empty. The repository reads and deletions run when the observable is
 * built, not when it is subscribed. DraftList is the parcelable carrier of the filtered list.
 */
package cra.sysdata.com.craapp.fnol;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.data.resource.Resource;
import app.model.parcel.OperationStatus;
import app.arch.core.usecase.UseCase;

import cra.sysdata.com.craapp.models.PolicyItemWrapper;
import cra.sysdata.com.craapp.repository.FnolRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.UserIdentity;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadDraftsUseCase extends UseCase<Resource<LoadDraftsUseCase.DraftList>> {

    private static final Logger log = LoggerFactory.getLogger(LoadDraftsUseCase.class);

    public LoadDraftsUseCase(final Scheduler subscribeScheduler, final Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    @Override
    protected Observable<Resource<DraftList>> buildUseCaseObservable(final Bundle params) {
        log.debug("checking...");
        final AppData session = SessionHolder.getInstance().getSession();
        // cutoff: 15 days ago
        long olderTs = (new Date()).getTime() - 1296000000L;
        // Prepared fallback for switchIfEmpty: an ok status with an empty, non-null list, used if
        // the mapped stream emits nothing.
        DraftList emptyResult = OperationStatus.createOk(DraftList.class);
        emptyResult.setDrafts(new ArrayList<>());
        Observable<Resource<DraftList>> emptyDrafts = Observable.just(Resource.success(emptyResult));
        Observable<Resource<DraftList>> dbDrafts;
        UserIdentity heading = session.getContextInfo();
        // A missing context falls back to an empty heading, so the repository queries still run
        // with a non-null key.
        final String headingString = (heading != null) ? heading.getHeading() : "";
        final String presi = session.getSerialNumber();
        final FnolRepository repository = FnolRepository.getInstance();
        List<PolicyItemWrapper> deleted = repository.loadDraftsSince(headingString, presi, olderTs);
        repository.deleteDrafts(deleted);
        // Heading and serial number together scope the query. The filtering map runs on the io
        // scheduler.
        dbDrafts = Observable.just(repository.loadDrafts(headingString, presi)).observeOn(Schedulers.io()).map(policies -> {

            List<PolicyItemWrapper> onlineDrafts = new ArrayList<>();
            int size;
            PolicyItemWrapper draft;
            // A null or empty list yields an ok result with an empty list, not an error.
            if (policies != null && !policies.isEmpty()) {
                size = policies.size();
                boolean unsupportedQuestionnaire;
                String queryStringCopy;
                for (int i = 0; i < size; i++) {
                    unsupportedQuestionnaire = false;
                    draft = policies.get(i);
                    if (draft != null) {
                        queryStringCopy = draft.getProductName();
                        if (!TextUtils.isEmpty(queryStringCopy)) {
                            queryStringCopy = queryStringCopy.toLowerCase();
                            // Matching is case-insensitive: "TRUE" and "1" pass, while "yes" and
                            // "0" do not. Drafts built by LoadWorkflowUseCase.buildDraft set this
                            // field to "true" and put JSON in the plate, so they pass both checks.
                            unsupportedQuestionnaire = "true".equals(queryStringCopy) || "1".equals(queryStringCopy);
                        }
                        if (unsupportedQuestionnaire && !TextUtils.isEmpty(draft.getPlate())) {
                            onlineDrafts.add(draft);
                        }
                    }
                }
            }
            DraftList results = OperationStatus.createOk(DraftList.class);
            results.setDrafts(onlineDrafts);
            return Resource.success(results);
        }).switchIfEmpty(emptyDrafts);

        return dbDrafts;
    }

    /**
     * Only the draft list goes into the parcel, so writeToParcel and the Parcel constructor must
     * keep that single field in step.
     */
    public static class DraftList extends OperationStatus implements Parcelable {

        public static final Creator<DraftList> CREATOR = new Creator<DraftList>() {
            @Override
            public DraftList createFromParcel(Parcel source) {
                return new DraftList(source);
            }

            @Override
            public DraftList[] newArray(int size) {
                return new DraftList[size];
            }
        };

        private List<PolicyItemWrapper> drafts;

        public DraftList() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(drafts);
        }

        public List<PolicyItemWrapper> getDrafts() {
            return drafts;
        }

        public void setDrafts(List<PolicyItemWrapper> drafts) {
            this.drafts = drafts;
        }

        protected DraftList(Parcel in) {
            // Rebuilds each element with PolicyItemWrapper.CREATOR, matching writeTypedList in
            // writeToParcel.
            this.drafts = in.createTypedArrayList(PolicyItemWrapper.CREATOR);
        }
    }

}
