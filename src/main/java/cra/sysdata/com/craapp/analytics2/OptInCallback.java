package cra.sysdata.com.craapp.analytics2;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.MobilePrivacyStatus;

/**
 * Configures the SDK with the app id and sets the privacy status to opt-in.
 */
final class OptInCallback<T> implements AdobeCallback<Object> {
    /**
     * Fixed at construction. call ignores its argument and always uses this id.
     */
    final String appId;

    @Override
    public final void call(Object value) {
        MobileCore.configureWithAppID(this.appId);
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN);
    }

    OptInCallback(String appId) {
        this.appId = appId;
    }
}
