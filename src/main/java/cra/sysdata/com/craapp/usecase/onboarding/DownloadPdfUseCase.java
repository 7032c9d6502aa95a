/*
 * Downloads a PDF from a URL given in the Bundle and emits the local path of the saved file, or an
 * error Resource when no path comes back. createBundle builds the Bundle it expects.
 */
package cra.sysdata.com.craapp.usecase.onboarding;

import android.os.Bundle;
import android.text.TextUtils;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.repository.PdfRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class DownloadPdfUseCase extends BaseUseCase<Resource<String>> {

    public DownloadPdfUseCase(Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    public static Bundle createBundle(String urlStr) {
        Bundle bundle = new Bundle();
        bundle.putString(Keys.BUNDLE_URL, urlStr);
        return bundle;
    }

    @Override
    protected Observable<Resource<String>> buildUseCaseObservable(Bundle params) {

        String url = "";
        String name = "privacy.pdf";
        if( params != null) {
            url = params.getString(Keys.BUNDLE_URL);
        }

        // A null Bundle and a missing key both leave the URL empty, so PdfRepository always
        // receives a non-null string.
        if(url == null)
            url = "";

        // The download runs inside map, so it happens only when the stream is subscribed, not when
        // the Observable is built. Every call passes the same file name.
        return Observable.just(url)
                .map(sUrl -> {
                    String path = PdfRepository.downloadFile(sUrl, name);
                    // An empty or null path from the repository counts as a failed download.
                    if (!TextUtils.isEmpty(path)) {
                        return Resource.success(path);
                    } else {
                        return Resource.<String>error("could not download pdf", null);
                    }
                });
    }

    public static class Keys {
        public static final String BUNDLE_URL = "DownloadPdfUC.Bundle.Url";
    }
}
