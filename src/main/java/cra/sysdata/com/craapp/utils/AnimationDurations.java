/*
 * Reads the platform's long, medium and short animation durations, in milliseconds, from the
 * application's resources; each call looks the value up again and needs the MainApplication
 * instance to exist.
 */
package cra.sysdata.com.craapp.utils;

import cra.sysdata.com.craapp.MainApplication;

public class AnimationDurations {

    public static int getLongAnimTime() {
        return MainApplication.getInstance().getResources().getInteger(android.R.integer.config_longAnimTime);
    }

    public static int getMediumAnimTime() {
        return MainApplication.getInstance().getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    public static int getShortAnimTime() {
        return MainApplication.getInstance().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

}
