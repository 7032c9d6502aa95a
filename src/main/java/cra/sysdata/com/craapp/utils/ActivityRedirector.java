/*
 * Sends the user to a given activity when the current session holds no context info, unless the
 * calling activity's class is on an exclusion list. addExcluded fills a shared static set of
 * simple class names. redirectTo checks that set and the session from SessionHolder, then starts
 * the destination in a fresh task and finishes the source's task.
 */
package cra.sysdata.com.craapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityRedirector {

    private static final Logger logger = LoggerFactory.getLogger(ActivityRedirector.class);

    /**
     * Holds simple names only, so classes that share a simple name in different packages are
     * treated alike; the set lives for the whole process.
     */
    private static Set<String> excludedNames = new HashSet<>();

    public static void addExcluded(Class... classes) {
        if (classes != null && classes.length > 0) {
            for (int i = 0; i < classes.length; i++) {
                Class cls = classes[i];
                // Null entries give an empty name and are skipped.
                String name = cls != null ? cls.getSimpleName() : "";
                if (!TextUtils.isEmpty(name)) {
                    excludedNames.add(name);
                }
            }
        }
    }

    public static boolean redirectTo(Activity source, Class destClass) {
        AppData appData = SessionHolder.getInstance().getSession();
        // Redirects only when the session is null or has no context info; otherwise, or when
        // source is null, it returns true at once.
        if (source != null && ((appData != null && appData.getContextInfo() == null) || (appData == null))) {
            if (excludedNames != null && excludedNames.size() > 0) {
                for (String excludedName : excludedNames) {
                    if (excludedName.equalsIgnoreCase(source.getClass().getSimpleName())) {
                        logger.info("Catched " + excludedName + " inside excluded, do nothing");
                        return true;
                    }
                }
            }

            Context ctx = MainApplication.getInstance().getApplicationContext();
            if (ctx != null) {
                Intent intent = new Intent(ctx, destClass);
                // NEW_TASK is needed because the start goes through the application context, and
                // CLEAR_TASK drops the existing task; finishAffinity then closes the source and
                // the matching activities below it, and the method returns false.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ctx.startActivity(intent);
                source.finishAffinity();
            }
        } else
            return true;

        return false;
    }



}
