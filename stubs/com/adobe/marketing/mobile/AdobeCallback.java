// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile core, analytics,
// userprofile, identity, signal, lifecycle; not served by the registry). No analytics service is reached:
// a callback the SDK calls with a result.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {

    void call(T value);
}
