package cra.sysdata.com.craapp.usecase.session;

import android.os.Bundle;
import android.os.Parcelable;

import app.data.resource.Resource;
import app.model.parcel.OperationStatus;

import cra.sysdata.com.craapp.model.FlagData;
import cra.sysdata.com.craapp.model2.SessionData;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Salva un valore nei dati di sessione sotto una chiave (per esempio il sinistro scelto in lista,
 * letto poi dal dettaglio con {@link SessionDataAction}). L'esito è un FlagData con flag true.
 */
public class PutSessionAction extends BaseUseCase<Resource<FlagData>> {

    static final String KEY_LABEL = "PutSessionAction.Bundle.Key";
    static final String KEY_VALUE = "PutSessionAction.Bundle.Value";

    /**
     * Dati di sessione condivisi con {@link SessionDataAction}.
     */
    static final SessionData SESSION_DATA = new SessionData();

    public PutSessionAction(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Il valore deve essere Parcelable per viaggiare nel Bundle; type è il tipo atteso in lettura.
     */
    public static Bundle createBundle(String key, Object value, Class type) {
        Bundle bundle = new Bundle(2);
        bundle.putString(KEY_LABEL, key);
        bundle.putParcelable(KEY_VALUE, (Parcelable) value);
        return bundle;
    }

    @Override
    protected Observable<Resource<FlagData>> buildObservable(Bundle params) {
        if (params == null || !params.containsKey(KEY_LABEL)) {
            return Observable.error(new IllegalArgumentException("Error during reading Bundle. It cannot be null!"));
        }
        SESSION_DATA.put(new SessionData.SessionEntry<>(params.getString(KEY_LABEL), params.getParcelable(KEY_VALUE)));
        FlagData data = OperationStatus.createOk(FlagData.class);
        data.setFlag(true);
        return Observable.just(Resource.success(data));
    }
}
