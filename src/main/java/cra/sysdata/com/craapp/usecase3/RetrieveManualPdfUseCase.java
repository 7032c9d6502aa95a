/*
 * Resolves a manual id from the Bundle and hands it to PdfRepository, whose download stream is
 * returned as it is.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.repository.PdfRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class RetrieveManualPdfUseCase extends BaseUseCase<Resource<String>>
{


    public static final String Bundle_ID = "RetrieveManualPdfUC.Bundle.ID";



    /**
     * Builds the params that load expects, under the Bundle_ID key.
     */
    public static Bundle createArguments(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(Bundle_ID, id);
        return bundle;
    }



    public RetrieveManualPdfUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }



    @Override
    protected Observable<Resource<String>> load(Bundle params) {
        String id;
        // A null Bundle and a missing Bundle_ID key both end up as an empty id, so downloadPdf
        // never receives null.
        if (params!=null) {
            id = params.getString(Bundle_ID);
        }else
            id="";
        if(id==null)
        {
            id="";
        }

        return PdfRepository.getInstance().downloadPdf(id);
    }
}
