/*
 * Reads a value from the static SessionData owned by PutSessionAction, using the key and expected
 * class passed in a Bundle built with createArguments. The lookup result is wrapped in an
 * AnyValueData marked OK and emitted once.
 */
package cra.sysdata.com.craapp.usecase.session;

import android.os.Bundle;

import app.data.resource.Resource;
import app.model.parcel.OperationStatus;

import cra.sysdata.com.craapp.model.AnyValueData;
import cra.sysdata.com.craapp.model2.SessionData;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Legge un valore salvato con {@link PutSessionAction}; una chiave mai salvata dà un valore null.
 */
public class SessionDataAction extends BaseUseCase<Resource<AnyValueData>> {

    private static final String KEY_LABEL = "SessionDataAction.Bundle.Key";
    private static final String KEY_TYPE = "SessionDataAction.Bundle.Type";

    public SessionDataAction(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * These keys differ from PutSessionAction's, so a Bundle made by PutSessionAction.createBundle
     * fails the key check here and yields an error.
     */
    public static Bundle createArguments(String key, Class type) {
        Bundle bundle = new Bundle(2);
        bundle.putString(KEY_LABEL, key);
        bundle.putSerializable(KEY_TYPE, type);
        return bundle;
    }

    @Override
    protected Observable<Resource<AnyValueData>> buildObservable(Bundle params) {
        if (params == null || !params.containsKey(KEY_LABEL)) {
            return Observable.error(new IllegalArgumentException("Error during reading Bundle. It cannot be null!"));
        }
        // Without a stored type the lookup uses Object.class. A key with no entry still emits a
        // success; only a null Bundle or a missing key label gives an error.
        Class type = (Class) params.getSerializable(KEY_TYPE);
        SessionData.SessionEntry entry = PutSessionAction.SESSION_DATA.get(params.getString(KEY_LABEL), type != null ? type : Object.class);
        AnyValueData data = OperationStatus.createOk(AnyValueData.class);
        data.setValue(entry != null ? entry.getValue() : null);
        return Observable.just(Resource.success(data));
    }
}
