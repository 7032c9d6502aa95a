/*
 * Abstract permission helper: subclasses supply a context, a grant check and a request call. The
 * final methods build any-granted and any-denied checks, and a choice between showing a rationale
 * and requesting, on top of those. The Factory creates the one subclass shown here, which wraps an
 * AppCompatActivity and delegates to ActivityCompat. Request results are delivered to the
 * activity's permission callback, not to this class.
 */
package cra.sysdata.com.craapp.utils;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import kotlin.collections.ArraysKt;

import java.util.Arrays;
import java.util.List;

abstract class PermissionHelper2 {

    /**
     * A single shared, stateless factory; its private constructor makes this the only instance.
     */
    public static final Factory FACTORY = new Factory();

    public PermissionHelper2() {
    }

    /*.........................................ABSTRACT PUBLIC METHOD.........................................*/

    public abstract void requestPermissions(int permissionRequestCode, String... permissions);

    /*.........................................PUBLIC METHOD.........................................*/

    public abstract boolean isGranted(String permission);

    public final boolean isNotGranted(String permission) {
        return !this.isGranted(permission);
    }

    public abstract Context getContext();

    /**
     * When anyGranted is true, the rationale callback receives the context, the request code and
     * the permissions as a list, and no request is made. Otherwise all permissions are requested
     * with a copy of the array. An empty array makes anyGranted false, so an empty request is
     * issued.
     */
    public final void requestWithRationale(int permissionRequestCode, kotlin.jvm.functions.Function3<? super Context, ? super Integer, ? super List<String>, kotlin.Unit> rationale, String... permissions) {
        if (this.anyGranted(permissions)) {
            rationale.invoke(this.getContext(), permissionRequestCode, ArraysKt.toList(permissions));
        } else {
            this.requestPermissions(permissionRequestCode, Arrays.copyOf(permissions, permissions.length));
        }

    }

    /**
     * Linear scan that stops at the first permission for which isGranted is true; an empty array
     * gives false. For example, with ["A","B"] and only B granted, both are checked and the result
     * is true.
     */
    public final boolean anyGranted(String... permissions) {
        boolean found = false;
        String[] candidates = permissions;
        int count = permissions.length;
        int index = 0;

        while (true) {
            if (index >= count) {
                found = false;
                break;
            }

            String it = candidates[index];
            if (this.isGranted(it)) {
                found = true;
                break;
            }

            ++index;
        }

        return found;
    }

    /**
     * Mirror of anyGranted using isNotGranted. For a mixed set both methods return true; for an
     * empty array both return false.
     */
    public final boolean anyDenied(String... permissions) {
        boolean found = false;
        String[] candidates = permissions;
        int count = permissions.length;
        int index = 0;

        while (true) {
            if (index >= count) {
                found = false;
                break;
            }

            String it = candidates[index];
            if (this.isNotGranted(it)) {
                found = true;
                break;
            }

            ++index;
        }

        return found;
    }

    /*.........................................STATIC NESTED CLASS.........................................*/

    public static final class Factory {

        private Factory() {
        }

        /**
         * Only an AppCompatActivity is accepted. Any other Activity, and null (which fails
         * instanceof), throws IllegalArgumentException.
         */
        public final PermissionHelper2 create(Activity activity) {
            if (activity instanceof AppCompatActivity) {
                return new ActivityPermissionHelper((AppCompatActivity) activity);
            } else {
                throw new IllegalArgumentException("PermissionHelper fail to create from " + activity + ". Activity not supported");
            }
        }
    }

    /*.........................................PRIVATE STATIC NESTED CLASS.........................................*/

    private static final class ActivityPermissionHelper extends PermissionHelper2 {

        private final AppCompatActivity activity;

        /**
         * The result comes from ActivityCompat.shouldShowRequestPermissionRationale for the
         * wrapped activity, and anyGranted, anyDenied and requestWithRationale all branch on it.
         */
        @Override
        public boolean isGranted(String perm) {
            return ActivityCompat.shouldShowRequestPermissionRationale(this.activity, perm);
        }

        @Override
        public Context getContext() {
            return (Context) this.activity;
        }

        @Override
        public void requestPermissions(int permissionRequestCode, String... permissions) {
            // Passes the permissions and the code straight to ActivityCompat; the outcome arrives
            // through the activity.
            ActivityCompat.requestPermissions(this.activity, permissions, permissionRequestCode);
        }

        public ActivityPermissionHelper(AppCompatActivity activity) {
            super();
            this.activity = activity;
        }
    }
}
