/*
 * Deletes a saved draft by id and, when the session's workflow context belongs to that draft,
 * first releases that context and clears it from the session. createBundle stores the id.
 * buildUseCaseObservable loads the draft synchronously; when none is found, it returns a plain
 * success without touching the session or the repository. When a draft exists, the cleanup and the
 * deletion run inside a map after observeOn, so they happen only on subscription and on the
 * observe scheduler.
 */
package cra.sysdata.com.craapp.fnol;

import android.os.Bundle;
import android.text.TextUtils;

import app.data.resource.Resource;
import app.model.parcel.OperationStatus;
import app.arch.core.usecase.ObservableUseCase;

import cra.sysdata.com.craapp.models.PolicyItemWrapper;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.FnolRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model.AttachmentEmpty;

import app.session.store.FormContext;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeleteDraftUseCase extends ObservableUseCase<Resource<AttachmentEmpty>> {

    private static final Logger LOG = LoggerFactory.getLogger(DeleteDraftUseCase.class);

    public static Bundle createBundle(long id) {
        final Bundle extras = new Bundle();
        extras.putLong("draft.usecase.id", id);
        return extras;
    }

    public DeleteDraftUseCase(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    @Override
    protected Observable<Resource<AttachmentEmpty>> buildUseCaseObservable(Bundle arguments) {
        LOG.debug("checking...");
        Observable<Resource<AttachmentEmpty>> dv = Observable.just(Resource.success(OperationStatus.createOk(AttachmentEmpty.class)));
        // A missing key reads as 0, so a Bundle without an id looks up draft 0.
        final long id = arguments.getLong("draft.usecase.id");
        final AppData session = SessionHolder.getInstance().getSession();
        final FnolRepository repository = FnolRepository.getInstance();
        final PolicyItemWrapper draft = repository.loadDraft(id);
        if (draft != null) {
            Observable<PolicyItemWrapper> value = Observable.just(draft);
            return value.switchIfEmpty(Observable.just(new PolicyItemWrapper())).observeOn(getObserveScheduler()).map(item -> {
                final FormContext wfCtx = session.getLocationData();
                // The context's entry 18 is compared with the requested id. When they match, the
                // context is released, even if release throws, and the session is stored back
                // without it, so later session reads see no context.
                if (wfCtx != null && id == wfCtx.getValue(18, Long.class)) {
                    LOG.debug("Releasing last context ... ");
                    try {
                        wfCtx.release();
                    } catch (Exception ex) {
                        LOG.error("Error in releasing workflow context resources", ex);
                    }
                    session.setLocationData(null);
                    SessionHolder.getInstance().setSession(session);
                }
                // The draft is deleted by its own number rather than by the requested id, and only
                // when its plate is non-empty.
                if (item != null && !TextUtils.isEmpty(item.getPlate())) {
                    LOG.debug("Removing WFDraft ... ");
                    repository.deleteDraftById(item.getNumber());
                }
                return Resource.success(OperationStatus.createOk(AttachmentEmpty.class));
            });
        }
        return dv;
    }
}
