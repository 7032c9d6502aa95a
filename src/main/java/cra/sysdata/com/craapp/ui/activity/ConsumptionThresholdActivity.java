/*
 * Modal screen that shows a ConsumptionThresholdFragment. It keeps the sensor, device, module and
 * name values read from its launch intent, and the getters expose them to code holding the
 * activity. It can be launched plainly from an activity, or for a result from a fragment; in the
 * second case the result goes back to that fragment's onActivityResult under the given request id.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.ui.fragment.ConsumptionThresholdFragment;

/**
 * Hosts the consumption threshold fragment.
 */
public class ConsumptionThresholdActivity extends BaseModalActivity {
  private String sensorId;
  private String moduleId;
  private String deviceId;
  private String name;

  public static void startConsumptionThreshold(@NonNull FragmentActivity activity, @NonNull Bundle extra) {
    BaseCraActivity.launch(activity, ConsumptionThresholdActivity.class, extra);
  }

  public static void startConsumptionThresholdForResult(@NonNull Fragment callingFragment,
                                                        int requestId, @NonNull Bundle extra) {

    // A null fragment, or one not attached to an activity, makes the method return without
    // launching anything, because no intent can be built without a context.
    if (callingFragment == null) {
      return;
    }
    FragmentActivity activity = callingFragment.getActivity();
    if (activity == null) {
      return;
    }
    Intent intent = new Intent(activity, ConsumptionThresholdActivity.class);
    // The whole bundle is copied into the intent, so the caller must supply the BUNDLE_EXTRA_ keys
    // that onCreate reads.
    intent.putExtras(extra);
    callingFragment.startActivityForResult(intent, requestId);
  }

  @Override
  public AnimatedListFragment createContentFragment() {
    return new ConsumptionThresholdFragment();
  }

  public String getHomeDeviceId() {
    return deviceId;
  }

  public String getModuleId() {
    return moduleId;
  }

  public String getName() {
    return name;
  }

  public String getSensorId() {
    return sensorId;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Each field is set only when its extra is present. A missing key, or a null intent, leaves
    // the field null, and the matching getter then returns null.
    Intent incomingIntent = getIntent();
    if (incomingIntent != null) {
      if (incomingIntent.hasExtra("BUNDLE_EXTRA_SENSOR_ID")) {
        sensorId = incomingIntent.getStringExtra("BUNDLE_EXTRA_SENSOR_ID");
      }

      if (incomingIntent.hasExtra("BUNDLE_EXTRA_DEVICE_ID")) {
        deviceId = incomingIntent.getStringExtra("BUNDLE_EXTRA_DEVICE_ID");
      }

      if (incomingIntent.hasExtra("BUNDLE_EXTRA_MODULE_ID")) {
        moduleId = incomingIntent.getStringExtra("BUNDLE_EXTRA_MODULE_ID");
      }

      if (incomingIntent.hasExtra("BUNDLE_EXTRA_NAME")) {
        name = incomingIntent.getStringExtra("BUNDLE_EXTRA_NAME");
      }

      if (incomingIntent.hasExtra("BUNDLE_EXTRA_VOUCHER_ID")) {
        String voucherId = incomingIntent.getStringExtra("BUNDLE_EXTRA_VOUCHER_ID");
      }
    }
  }
}
