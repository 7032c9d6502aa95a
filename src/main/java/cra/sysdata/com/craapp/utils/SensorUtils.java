/*
 * Maps sensor types, camera Wi-Fi security codes and configuration states to icon and string
 * resources. It also reads a sensor's first status value to test whether it is enabled-capable or
 * off. Both status checks build their input the same way and pass it to
 * SensorItemView.getStatusValues.
 */
package cra.sysdata.com.craapp.utils;

import androidx.annotation.Nullable;

import com.zennevia.cra.widget.view.SensorItemView;

import com.zennevia.extmodule_network_cra.cra.SensorInfo;
import com.zennevia.extmodule_network_cra.cra.SensorType;
import com.zennevia.extmodule_network_cra.cra.WifiConfigState;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.ResourceNameItem;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

public class SensorUtils {

  /**
   * The codes are listed in this order because getWifiSecurityLabel maps them to resources
   * option_0 through option_5 in sequence: 0, 1, 4, 5, 2 and 3 map to option_0, option_1,
   * option_2, option_3, option_4 and option_5.
   */
  public static List<ResourceNameItem> getWifiSecurityOptions() {
    List<ResourceNameItem> list = new ArrayList<>();
    list.add(new ResourceNameItem(0));
    list.add(new ResourceNameItem(1));
    list.add(new ResourceNameItem(4));
    list.add(new ResourceNameItem(5));
    list.add(new ResourceNameItem(2));
    list.add(new ResourceNameItem(3));
    return list;
  }

  public static int getSensorIconRes(SensorType sensorType) {
    // Stays 0 for a null type or any type without a case.
    int iconRes = 0;
    if(sensorType != null){
      switch (sensorType) {
        case CAMERA:
          iconRes = R.drawable.ic_sensor_group_camera;
          break;
        case PIR_SENSOR:
          iconRes = R.drawable.ic_sensor_group_movement;
          break;
        case SMOKE_SENSOR:
          iconRes = R.drawable.ic_sensor_group_smoke;
          break;
        case WATER_SENSOR:
          iconRes = R.drawable.ic_sensor_group_water;
          break;
        case MAGNETIC_SENSOR:
          iconRes = R.drawable.ic_sensor_group_spike;
          break;
        case POWER_CONSUMPTION_SENSOR:
          iconRes = R.drawable.ic_sensor_group_energetic;
          break;
        case GAS_SENSOR:
          iconRes = R.drawable.ic_sensor_group_gas;
          break;
      }
    }
    return iconRes;
  }

  public static int getSensorNameRes(SensorType type) {
    // Stays 0 for a null type or any type without a case, so callers must check for 0 before
    // resolving it.
    int labelRes = 0;
    if(type != null){
      switch (type) {
        case MAGNETIC_SENSOR:
          labelRes = R.string.sensor_type_spike;
          break;
        case PIR_SENSOR:
          labelRes = R.string.sensor_type_movement;
          break;
        case WATER_SENSOR:
          labelRes = R.string.sensor_type_flood_detector;
          break;
        case CAMERA:
          labelRes = R.string.sensor_type_camera;
          break;
        case GAS_SENSOR:
          labelRes = R.string.sensor_type_gas;
          break;
        case SMOKE_SENSOR:
          labelRes = R.string.sensor_type_smoke;
          break;
        case POWER_CONSUMPTION_SENSOR:
          labelRes = R.string.sensor_type_powerconsumption;
          break;
      }
    }
    return labelRes;
  }

  public static String getWifiSecurityLabel(int type) {
    int labelRes = 0;
    // Codes 2 to 5 map to resources with different numbers. Codes outside 0 to 5 give "".
    switch (type) {
      case 0:
        labelRes = R.string.camera_wifi_config_security_option_0;
        break;
      case 1:
        labelRes = R.string.camera_wifi_config_security_option_1;
        break;
      case 2:
        labelRes = R.string.camera_wifi_config_security_option_4;
        break;
      case 3:
        labelRes = R.string.camera_wifi_config_security_option_5;
        break;
      case 4:
        labelRes = R.string.camera_wifi_config_security_option_2;
        break;
      case 5:
        labelRes = R.string.camera_wifi_config_security_option_3;
        break;
    }
    return labelRes != 0 ? MainApplication.getInstance().getString(labelRes) : "";
  }

  public static int getConfigStateSubtitleRes(@Nullable  WifiConfigState configState) {
    // A null state, CONFIGURED and any unlisted state all keep the configure subtitle.
    int labelRes = R.string.home_iot_widget_configure_camera_subtitle;
    if(configState != null){
      switch (configState) {
        case IN_CONFIGURATION:
          labelRes = R.string.home_iot_widget_configuring_camera_subtitle;
          break;
        case ERROR:
          labelRes = R.string.home_iot_widget_configuring_error_camera_subtitle;
          break;
        case CONFIGURED:
        default:
          labelRes = R.string.home_iot_widget_configure_camera_subtitle;
          break;
      }
    }
    return labelRes;
  }

  /**
   * sensorInfo, its last data and its status must be non-null. The last alarm and power
   * consumption may be missing, in which case null is passed instead.
   */
  public static boolean hasEnableState(SensorInfo sensorInfo){
    String[] strings = SensorItemView.getStatusValues(sensorInfo.getLastData().getValue(),
        sensorInfo.getLastAlarm() != null ? sensorInfo.getLastAlarm().getValue() : null,
        sensorInfo.getLastPowerConsumption() != null ? sensorInfo.getLastPowerConsumption().getValue() : null,
        sensorInfo.getStatus().getValue());
    // Only the first returned value is examined, and only "ENABLED" or "DISABLED" count.
    return strings[0] != null && (strings[0].equals("ENABLED") || strings[0].equals("DISABLED"));
  }

  public static boolean isSensorOff(SensorInfo sensorInfo) {
    String[] strings = SensorItemView.getStatusValues(sensorInfo.getLastData().getValue(),
        sensorInfo.getLastAlarm() != null ? sensorInfo.getLastAlarm().getValue() : null,
        sensorInfo.getLastPowerConsumption() != null ? sensorInfo.getLastPowerConsumption().getValue() : null,
        sensorInfo.getStatus().getValue());
    // True only when the first status value is exactly "OFF".
    return strings[0] != null && strings[0].equals("OFF");
  }

  public static WifiConfigState getDefaultWifiState() {
    // getConfigStateSubtitleRes renders this default as the configure subtitle.
    return WifiConfigState.CONFIGURED;
  }
}
