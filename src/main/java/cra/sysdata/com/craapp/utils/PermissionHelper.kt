/*
 * Checks and requests runtime permissions and reports the outcome to a PermissionCallback. A
 * single lazily created instance is shared through the companion. The request methods first check
 * every permission. If all are already granted, they skip the system request and report the whole
 * list as granted. Otherwise they hand off to a PermissionHelper2 made for the activity. System
 * results come back through onRequestPermissionsResult, and both paths end in dispatchResults.
 */
package cra.sysdata.com.craapp.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.content.ContextCompat

class PermissionHelper {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so only one instance is created even when first
         * accessed from several threads.
         */
        private val lazyInstance = lazy { PermissionHelper() }

        val instance: PermissionHelper
            get() = lazyInstance.value
    }

    /**
     * Builds a result list the same length as permissions with every entry granted. Callers
     * therefore get onPermissionGranted with the full list and never onPermissionDenied; an empty
     * list triggers no callback.
     */
    private fun notifyRequest(requestCode: Int, permissions: List<String>, callbacks: PermissionCallback?) {
        val grantResults = ArrayList<Int>(permissions.size);
        for (permission: String in permissions) {
            grantResults.add(PackageManager.PERMISSION_GRANTED)
        }
        dispatchResults(requestCode, permissions, grantResults, callbacks)
    }

    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // Always return true for SDK < M
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.w("Permissions", "hasPermissions: API version < M, returning true by default");
            return true;
        }
        permissions.forEach { permission ->
            val res = ContextCompat.checkSelfPermission(context, permission)
            // The return inside the inline forEach exits hasPermissions itself. An empty vararg
            // skips the loop and yields true.
            if (res == PackageManager.PERMISSION_DENIED/*-1*/)
                return false
        }
        return true
    }

    /**
     * Permissions and results are matched by index. For example, [CAMERA, LOCATION] with [GRANTED,
     * DENIED] gives granted [CAMERA] and denied [LOCATION], so both callbacks fire with the same
     * requestCode. A result with any other code lands in neither list.
     */
    fun dispatchResults(requestCode: Int, permissions: List<String>,
                        grantResults: List<Int>, callbacks: PermissionCallback?) {
        // Build the list of denied & granted permissions
        val permissionGranted = ArrayList<String>()
        grantResults.forEachIndexed { index, it ->
            if ( it == PackageManager.PERMISSION_GRANTED )
                permissionGranted.add(permissions[index])
        }

        val permissionDenied = ArrayList<String>()
        grantResults.forEachIndexed { index, it ->
            if ( it == PackageManager.PERMISSION_DENIED )
                permissionDenied.add(permissions[index])
        }

        callbacks?.also {
            if (permissionGranted.isNotEmpty())
                it.onPermissionGranted(requestCode, permissionGranted)
            if (permissionDenied.isNotEmpty())
                it.onPermissionDenied(requestCode, permissionDenied)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                   grantResults: IntArray, callbacks: PermissionCallback? ) {
        dispatchResults(requestCode, permissions.toList(), grantResults.toList(), callbacks)
    }

    fun requestWithRationale(
        activity: Activity, requestCode: Int,
        rationale: (context: Context, index: Int, perms: List<String>) -> Unit,
        vararg permissions: String
    ) {
        val helper = PermissionHelper2.FACTORY.create(activity)
        if (hasPermissions(helper.context, *permissions)) {
            // The safe cast means an activity that does not implement PermissionCallback gets no
            // notification.
            val callbacks = activity as? PermissionCallback
            notifyRequest(requestCode, permissions.toList(), callbacks)
        } else {
            // Check for rationale
            helper.requestWithRationale(requestCode, rationale, *permissions)
        }
    }

    fun requestPermissions(activity: Activity, requestCode: Int, vararg permissions: String) {
        val factory = PermissionHelper2.FACTORY
        val helper = factory.create(activity)
        if (hasPermissions(helper.context, *permissions)) {
            val callbacks = activity as? PermissionCallback
            notifyRequest(requestCode, permissions.toList(), callbacks)
        } else {
            factory.create(activity).requestPermissions(requestCode, *permissions)
        }
    }

    fun shouldShowRationale(activity: Activity, deniedPermissions: List<String>): Boolean {
        val helper = PermissionHelper2.FACTORY.create(activity)
        // Whether the rationale is shown rests entirely on helper.anyDenied for these permissions.
        return helper.anyDenied(*deniedPermissions.toTypedArray())
    }
}
