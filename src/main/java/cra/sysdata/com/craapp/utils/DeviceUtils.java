/*
 * Gathers device facts (carrier, OS release, maker, model, API level, screen size class, emulator
 * heuristics) and offers small helpers for the soft keyboard and for dialogs. Most methods read
 * Build fields or a system service taken from the given Context. getLastKnownLocation asks three
 * location providers and keeps the newest fix. canShowDialog relies on ScreenTracker to report
 * whether any screen is in front. Every member is static and the private constructor prevents
 * instances.
 */
package cra.sysdata.com.craapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceUtils {
  private final static Logger LOG = LoggerFactory.getLogger(DeviceUtils.class);

  private DeviceUtils() {
  }

  /**
   * Comes straight from TelephonyManager, so it can be an empty string when no network operator is
   * known.
   */
  public static String getCarrierName(Context context) {
    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return manager.getNetworkOperatorName();
  }

  public static String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  public static String getManufacturer() {
    return Build.MANUFACTURER;
  }

  public static String getModel() {
    return Build.MODEL;
  }

  /**
   * Each provider is read in its own try block, so an exception from one, such as a missing
   * permission or provider, still lets the others be tried.
   */
  public static Location getLastKnownLocation(Context context) {
    Location returnLocation = null;
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    if (locationManager != null) {
      Location gpsLocation = null;
      try {
        gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
      } catch (Exception e) {
        LOG.error("Error retrieve last gps location ", e);
      }
      Location networkLocation = null;
      try {
        networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
      } catch (Exception e) {
        LOG.error("Error retrieve last network location ", e);
      }
      Location passiveLocation = null;
      try {
        passiveLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
      } catch (Exception e) {
        LOG.error("Error retrieve last passive location ", e);
      }


      // Starting from 0 with strict comparisons means the newest fix wins and ties keep the
      // earlier provider in the order GPS, network, passive. For example, GPS at 1000 and network
      // at 2000 picks network, and passive at 2000 leaves network in place. Without a GPS fix, a
      // fix stamped 0 is never chosen.
      long lastTime = 0L;

      if (gpsLocation != null) {
        returnLocation = gpsLocation;
        lastTime = returnLocation.getTime();
      }
      if (networkLocation != null && lastTime < networkLocation.getTime()) {
        returnLocation = networkLocation;
        lastTime = returnLocation.getTime();
      }
      if (passiveLocation != null && lastTime < passiveLocation.getTime()) {
        returnLocation = passiveLocation;
      }
    }

    return returnLocation;
  }

  /**
   * Counts a network that is still connecting as connected; no active network gives false.
   */
  public static boolean isNetworkConnected(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
  }

  /**
   * The keyboard is requested only when the view accepts focus. SHOW_IMPLICIT lets the system
   * decline to show it.
   */
  public static void showKeyboard(Activity activity, View view) {
    if (activity != null && view != null && view.requestFocus()) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  /**
   * Hides the keyboard for whichever view has focus; with no focused view nothing happens.
   */
  public static void hideKeyboard(Activity activity) {
    if (activity == null) {
      return;
    }
    View view = activity.getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Returns true as soon as any single build marker matches one of these emulator patterns.
   */
  public static boolean isEmulator() {
    return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
      || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86")
      || Build.MANUFACTURER.contains("Genymotion")
      || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) || "google_sdk".equals(Build.PRODUCT);
  }

  /**
   * A dialog can be shown only while one of the app's screens is in front: with none, the request
   * is dropped.
   */
  public static boolean canShowDialog(Context context) {
    // A null context is rejected before the tracker is consulted.
    return context != null && !ScreenTracker.isIdle();
  }

  public static boolean isAtLeastLollipop() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  public static boolean isAtLeastMarshmallow() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }

  /**
   * Masking keeps only the size bits of screenLayout. Only LARGE and XLARGE return true; undefined
   * or future sizes fall to the default, false.
   */
  public static boolean isTablet(Context context) {
    int screenSize = context.getResources().getConfiguration().screenLayout &
      Configuration.SCREENLAYOUT_SIZE_MASK;

    switch (screenSize) {
      case Configuration.SCREENLAYOUT_SIZE_XLARGE:
        return true;
      case Configuration.SCREENLAYOUT_SIZE_LARGE:
        return true;
      case Configuration.SCREENLAYOUT_SIZE_NORMAL:
        return false;
      case Configuration.SCREENLAYOUT_SIZE_SMALL:
        return false;
      default:
        return false;
    }
  }
}
