// Stand-in for com.facebook.stetho.okhttp3.StethoInterceptor of stetho-okhttp3 1.5.1 (not served by the
// registry). Stetho shows the app's network traffic in a desktop browser's developer tools; here no such
// inspector runs, so the interceptor passes each request on unchanged.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
