/*
 * Keeps one Picasso instance built for the last requested URL and reuses it while that same URL is
 * asked for; a different non-empty URL rebuilds it. Downloads go through an OkHttp client from
 * RetrofitFactory, with an interceptor that adds client headers and registers each request URL
 * with TokenExpirationController. Its memory cache stores nothing. This state lives in static
 * fields that all callers share.
 */
package cra.sysdata.com.craapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cra.sysdata.com.craapp.network.RetrofitApiProvider;
import cra.sysdata.com.craapp.network.service.RetrofitFactory;

import java.io.IOException;

public class ImageLoaderFactory {

  private static String cachedUrl;
  private static com.squareup.picasso.Picasso picassoInstance;
  private static boolean useDefaultClient = true;

  /**
   * On a URL match the cached instance is returned whatever secure is now, so the flag only
   * matters at build time. With a null context or empty URL the previous instance is returned.
   * That is null before any build; after a build for URL A, a call with URL B and a null context
   * still returns A's instance.
   */
  public static com.squareup.picasso.Picasso getPicasso(final Context context, final String url, boolean secure) {
    if (picassoInstance != null && !TextUtils.isEmpty(cachedUrl) && TextUtils.equals(cachedUrl, url)) {
      return picassoInstance;
    }

    if (context != null && !TextUtils.isEmpty(url)) {
      HeaderInterceptor interceptor = HeaderInterceptor.of(url);
      okhttp3.OkHttpClient.Builder clientBuilder;
      // useDefaultClient starts true and this class never changes it, so defaultClientBuilder is
      // the branch used.
      if (useDefaultClient) {
        clientBuilder = RetrofitFactory.defaultClientBuilder(context, secure);
      } else {
        clientBuilder = RetrofitFactory.systemTrustClientBuilder(context, secure);
      }
      clientBuilder.addInterceptor(interceptor);
      okhttp3.OkHttpClient client = clientBuilder.build();
      com.squareup.picasso.Picasso.Builder builder = new com.squareup.picasso.Picasso.Builder(context);
      builder.downloader(new com.squareup.picasso.OkHttp3Downloader(client));
      if(secure) {
        builder.memoryCache(new NoOpBitmapCache());
      }else{
        builder.memoryCache(new NoOpBitmapCache());
      }
      picassoInstance = builder.build();

      cachedUrl = url;
    }

    return picassoInstance;
  }

  private static final class HeaderInterceptor implements okhttp3.Interceptor {

    public HeaderInterceptor(String url) {
      this.url = url;
    }

    private final String url;

    public static final HeaderInterceptor of(String url) {
      return new HeaderInterceptor(url);
    }

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
      okhttp3.Request original = chain.request();
      // Each image request URL is added to TokenExpirationController's excluded list before the
      // request proceeds.
      TokenExpirationController.addExcludedUrl(chain.request().url().toString());

      // Request customization: add request headers
      okhttp3.Request.Builder requestBuilder = original.newBuilder();

      // Add header
      if (url != null) {
        requestBuilder.addHeader("os", "android");
        requestBuilder.addHeader("version", "1.9.4");
        // The locale is read on every request, so a later change to RetrofitApiProvider.locale
        // applies to the next image download.
        String locale = RetrofitApiProvider.locale;
        requestBuilder.addHeader("language", locale);
      }

      okhttp3.Request request = requestBuilder.build();
      return chain.proceed(request);
    }
  }

  /**
   * A cache that never holds a bitmap: get always misses and size stays 0, so every load goes to
   * the downloader.
   */
  private static class NoOpBitmapCache implements com.squareup.picasso.Cache {

    NoOpBitmapCache() {
    }

    @Override
    public Bitmap get(String key) {
      return null;
    }

    @Override
    public void set(String key, Bitmap bitmap) {
    }

    @Override
    public int size() {
      return 0;
    }

    @Override
    public int maxSize() {
      return 0;
    }

    // clear and clearKeyUri belong to the Cache interface too; with nothing stored they do nothing.
    @Override
    public void clear() {
    }

    @Override
    public void clearKeyUri(String keyPrefix) {
    }
  }
}
