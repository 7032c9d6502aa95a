package cra.sysdata.com.craapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cra.sysdata.com.craapp.ui.activity.screens.CameraWifiFlow;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;

import navigation.NavigationManager;
import navigation.ScreenLink;

/**
 * Modal host for the camera Wi-Fi flow. No content fragment is supplied. onCreate hands the
 * screens to NavigationManager with CameraWifiFlow, and the flow reads its values through the
 * getters below.
 */
public class CameraWifiConfigActivity extends BaseModalActivity {

  private String deviceId;
  private String moduleId;
  private String homeboxName;
  private boolean reconfigureWifi;

  /**
   * Starts the "Wi-Fi configuration" activity.
   *
   * @param callerActivity caller activity
   * @param deviceId device identifier
   * @param moduleId module identifier
   */
  public static void startWifiConfig(@NonNull FragmentActivity callerActivity,
                                     @NonNull String deviceId,
                                     @NonNull String moduleId,
                                     @NonNull String homeboxName) {

    // Passes false for reconfigureWifi, so the flow starts at the normal configuration screen.
    startWifiConfigWithReconfigure(callerActivity, deviceId, moduleId, homeboxName, false);
  }

  /**
   * Starts the Wi-Fi configuration activity, optionally at the Wi-Fi reconfigure intro screen.
   *
   * @param callerActivity caller activity
   * @param deviceId device identifier
   * @param moduleId module identifier
   * @param homeboxName user edited name of the Homebox
   * @param reconfigureWifi indicates if we might start the Wi-Fi reconfigure workflow
   */
  public static void startWifiConfigWithReconfigure(@NonNull FragmentActivity callerActivity,
                                                    @NonNull String deviceId,
                                                    @NonNull String moduleId,
                                                    @NonNull String homeboxName,
                                                    boolean reconfigureWifi) {
    // The keys must match the ones read in onCreate. A key missing there leaves its field unset.
    Bundle bundle = new Bundle(3);
    bundle.putString("BUNDLE_EXTRA_DEVICE_ID", deviceId);
    bundle.putString("BUNDLE_EXTRA_MODULE_ID", moduleId);
    bundle.putString("BUNDLE_EXTRA_HOMEBOX_NAME", homeboxName);
    bundle.putBoolean("BUNDLE_EXTRA_IS_RECONFIGURE_WIFI", reconfigureWifi);
    BaseCraActivity.launch(callerActivity, CameraWifiConfigActivity.class, bundle);
  }

  @Override
  public AnimatedListFragment createContentFragment() {
    return null;
  }

  public String getHomeDeviceId() {
    return deviceId;
  }

  public String getHomeboxName() {
    return homeboxName;
  }

  public String getModuleId() {
    return moduleId;
  }

  public boolean isReconfigureWifi() {
    return reconfigureWifi;
  }

  /**
   * Called when a save request ends, successfully or not. The result tells the caller that the
   * camera configuration was attempted.
   */
  public void onSaveFinished() {
    setResult(RESULT_OK);
  }

  /**
   * The outro screen follows a first configuration; a reconfiguration ends on the result panel.
   */
  public boolean shouldShowOutro() {
    return !reconfigureWifi;
  }

  /**
   * Goes back to the configuration screen for another attempt.
   */
  public void retrySetup() {
    NavigationManager.navigateTo(this, CameraWifiFlow.cameraWifiConfigScreen);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each field is read only when its key is present. Otherwise deviceId, moduleId and
    // homeboxName stay null and reconfigureWifi stays false.
    Intent intent = getIntent();
    if (intent != null) {
      if (intent.hasExtra("BUNDLE_EXTRA_DEVICE_ID")) {
        deviceId = intent.getStringExtra("BUNDLE_EXTRA_DEVICE_ID");
      }
      if (intent.hasExtra("BUNDLE_EXTRA_MODULE_ID")) {
        moduleId = intent.getStringExtra("BUNDLE_EXTRA_MODULE_ID");
      }
      if (intent.hasExtra("BUNDLE_EXTRA_HOMEBOX_NAME")) {
        homeboxName = intent.getStringExtra("BUNDLE_EXTRA_HOMEBOX_NAME");
      }
      if (intent.hasExtra("BUNDLE_EXTRA_HOMEBOX_NAME")) {
        homeboxName = intent.getStringExtra("BUNDLE_EXTRA_HOMEBOX_NAME");
      }
      if (intent.hasExtra("BUNDLE_EXTRA_IS_RECONFIGURE_WIFI")) {
        reconfigureWifi = intent.getBooleanExtra("BUNDLE_EXTRA_IS_RECONFIGURE_WIFI", false);
      }
    }

    // A reconfigure request starts at the reconfigure intro screen, and every other case starts at
    // the configuration screen.
    ScreenLink startingScreen =
        reconfigureWifi
            ? CameraWifiFlow.cameraWifiReConfigIntroScreen
            : CameraWifiFlow.cameraWifiConfigScreen;

    // The starting screen is chosen from the extras on every create, and savedInstanceState is
    // passed to the flow as well.
    NavigationManager.init(this, CameraWifiFlow.getInstance(), startingScreen, savedInstanceState);
  }

}
