/*
 * Receives the outcome of a permission request, identified by its request code.
 */
package cra.sysdata.com.craapp.utils;

import java.util.List;

public interface PermissionCallback {

    void onPermissionGranted(int requestCode, List<String> permissions);

    void onPermissionDenied(int requestCode, List<String> permissions);
}
