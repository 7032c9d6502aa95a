// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile core, analytics,
// userprofile, identity, signal, lifecycle; not served by the registry). No analytics service is reached:
// the user's privacy choice for the collection of data.
package com.adobe.marketing.mobile;

public enum MobilePrivacyStatus {
    OPT_IN,
    OPT_OUT,
    UNKNOWN
}
