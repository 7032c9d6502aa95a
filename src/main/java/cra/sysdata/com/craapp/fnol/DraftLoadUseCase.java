/*
 * Loads a saved draft by id, prepares the shared session for it, and emits one CodeParcel result.
 * createArguments packs the draft id and layout position into a Bundle, and createObservable reads
 * them back. On subscribe, any stored form context that belongs to another draft is released and
 * cleared. The draft is then loaded from the repository, a form context and region info are stored
 * in the session, and a single success or error Resource is emitted, followed by completion.
 */
package cra.sysdata.com.craapp.fnol;

import android.os.Bundle;
import android.text.TextUtils;

import cra.sysdata.com.craapp.model.CodeParcel;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.models.PolicyItemWrapper;
import cra.sysdata.com.craapp.repository.FnolRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;

import app.session.SessionManager;
import app.session.store.FormContext;

import app.model.parcel.OperationStatus;
import app.data.resource.Resource;

import app.arch.core.usecase.UseCase;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DraftLoadUseCase extends UseCase<Resource<CodeParcel>> {

    private static final Logger LOG = LoggerFactory.getLogger(DraftLoadUseCase.class);

    public DraftLoadUseCase(io.reactivex.Scheduler subscribeScheduler, io.reactivex.Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * The keys written here must match the ones createObservable reads. layoutId is stored under
     * the position key and comes back as the parcel's draft position.
     */
    public static Bundle createArguments(long draftId, int layoutId) {
        Bundle b = new Bundle();
        b.putLong("usecase.draft.id", draftId);
        b.putInt("usecase.draft.layout.position", layoutId);
        return b;
    }

    @Override
    protected Observable<Resource<CodeParcel>> createObservable(Bundle arguments) {
        LOG.debug("checking...");
        // getLong returns 0 when the key is absent. This read runs when the observable is built,
        // not when it is subscribed.
        long draftId = arguments.getLong("usecase.draft.id");

        // The session object is captured once. The emitter changes this same instance and writes
        // it back through setSession.
        AppData globalStore = SessionHolder.getInstance().getSession();
        return Observable.create(e -> {

            boolean isLocationDataPresent = false;
            FormContext locationData = globalStore.getLocationData();
            if (locationData != null) {
                // The form context holds a draft id under key 18. If it equals draftId, the
                // context already belongs to this draft and is reused.
                isLocationDataPresent = (draftId ==
                        locationData.getValue(18, Long.class));
                if (!isLocationDataPresent) {
                    LOG.debug("Releasing last context ... ");
                    // A failed release is logged and swallowed, so the stale context is still
                    // cleared and the load goes on.
                    try {
                        locationData.release();
                    } catch (Exception ex) {
                        LOG.error("Error in releasing workflow context resources", ex);
                    }
                    // The session is cleared and saved before loading, so a failed load leaves no
                    // context from another draft.
                    globalStore.setLocationData(null);
                    SessionHolder.getInstance().setSession(globalStore);
                }
            }

            PolicyItemWrapper response = FnolRepository.getInstance().loadDraft(draftId);
            // A null response, or one with an empty plate, counts as no saved draft and takes the
            // failure branch.
            if (response != null && !TextUtils.isEmpty(response.getPlate())) {
                if (!isLocationDataPresent) {
                    LOG.debug("Loading WFDataSource from response ... ");
                    FormContext locationData0 = SessionManager.initContext(response.getPlate(),
                            response.getDetailType());
                    locationData0.setSessionValue(25, response.getExpirationDate());
                    locationData0.setSessionValue(26, response.getMessage());
                    globalStore.setLocationData(locationData0);
                } else {
                    LOG.debug("WFDataSource already loaded ... ");
                }

                // Region info is refreshed on every successful load, even when the existing
                // context was kept.
                globalStore.setRegionInfo(response);

                SessionHolder.getInstance().setSession(globalStore);

                CodeParcel parcel = OperationStatus.createOk(CodeParcel.class);
                parcel.applyUiToggle(response);
                // The position defaults to 0 when the key is missing. Both branches set it, so the
                // caller can match the result to its row.
                parcel.setDraftPosition(arguments != null && arguments.containsKey("usecase.draft.layout.position")
                        ? arguments.getInt("usecase.draft.layout.position")
                            : 0);

                e.onNext(Resource.success(parcel));
                e.onComplete();
            } else {
                CodeParcel parcel = OperationStatus.createFailed(CodeParcel.class);
                parcel.setDraftPosition(arguments != null && arguments.containsKey("usecase.draft.layout.position")
                        ? arguments.getInt("usecase.draft.layout.position")
                            : 0);
                parcel.setMessage("No usecase draft saved");

                // The failure is emitted as data rather than through onError, so subscribers get
                // the parcel with its message and the stream completes normally.
                e.onNext(Resource.errorWithData(parcel.getMessage(), parcel, null));
                e.onComplete();
            }
        });
    }
}
