// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile core, analytics,
// userprofile, identity, signal, lifecycle; not served by the registry). No analytics service is reached:
// registers the UserProfile extension with the core.
package com.adobe.marketing.mobile;

public class UserProfile {

    private UserProfile() {
    }

    public static void registerExtension() {
        MobileCore.registerExtension("UserProfile");
    }
}
