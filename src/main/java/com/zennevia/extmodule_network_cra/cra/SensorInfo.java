/*
 * Describes one sensor as Gson maps it. It has identity fields, typed status objects, a threshold,
 * a credential, a set of state readings each wrapped in StateValue, and a signal Level. StateValue
 * and Level are nested holders for JSON objects of the form value inside an object, and both
 * define value-based equality so the outer equals can compare them. getId and getType return the
 * same fields as getSensorId and getSensorType. equals and hashCode cover all twenty-three fields,
 * while toString prints the fields from name through credential.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * SensorInfo
 */

public class SensorInfo implements Serializable {
  @SerializedName("name")
  private String name = null;

  @SerializedName("sensorId")
  private String sensorId = null;

  /**
   * The equals methods of these typed fields decide whether two SensorInfo objects match on them.
   */
  @SerializedName("alarmType")
  private AlarmType alarmType = null;

  @SerializedName("sensorType")
  private SensorType sensorType = null;

  @SerializedName("sensorSerialNumber")
  private String sensorSerialNumber = null;

  @SerializedName("serviceStatus")
  private ServiceStatus serviceStatus = null;

  @SerializedName("communicationStatus")
  private CommunicationStatus communicationStatus = null;

  /**
   * Kept as the raw date text from JSON; nothing here parses it.
   */
  @SerializedName("communicationStatusDate")
  private String communicationStatusDate = null;

  @SerializedName("batteryLevel")
  private BatteryLevel batteryLevel = null;

  @SerializedName("threshold")
  private SensorThreshold threshold = null;

  @SerializedName("credential")
  private Credential credential = null;

  /**
   * Each of these readings is a StateValue, so the JSON must carry it as an object with a value
   * key. Gson cannot map a bare string under one of these keys onto it.
   */
  @SerializedName("lastData")
  private StateValue lastData = null;

  @SerializedName("lastAlarm")
  private StateValue lastAlarm = null;

  @SerializedName("lastPowerConsumption")
  private StateValue lastPowerConsumption = null;

  @SerializedName("status")
  private StateValue status = null;

  @SerializedName("batteryAlarm")
  private StateValue batteryAlarm = null;

  @SerializedName("communicationAlarm")
  private StateValue communicationAlarm = null;

  @SerializedName("state")
  private StateValue state = null;

  @SerializedName("alarmState")
  private StateValue alarmState = null;

  @SerializedName("faultState")
  private StateValue faultState = null;

  @SerializedName("connectionState")
  private StateValue connectionState = null;

  /**
   * The one reading held as a Level, with an int value instead of text.
   */
  @SerializedName("signalLevel")
  private Level signalLevel = null;

  @SerializedName("deviceId")
  private String deviceId = null;

  /**
   * null becomes the text null; otherwise each newline gets four spaces after it, so nested status
   * objects print one level deeper.
   */
  private String indentValue(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  public AlarmType getAlarmType() {
    return alarmType;
  }

  public BatteryLevel getBatteryLevel() {
    return batteryLevel;
  }

  public CommunicationStatus getCommunicationStatus() {
    return communicationStatus;
  }

  public String getCommunicationStatusDate() {
    return communicationStatusDate;
  }

  public Credential getCredential() {
    return credential;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Compares all fields with an exact class match. A field added to the class must go
    // here and in hashCode together.
    SensorInfo that = (SensorInfo) o;
    return Objects.equals(name, that.name)
        && Objects.equals(sensorId, that.sensorId)
        && Objects.equals(alarmType, that.alarmType)
        && Objects.equals(sensorType, that.sensorType)
        && Objects.equals(sensorSerialNumber, that.sensorSerialNumber)
        && Objects.equals(serviceStatus, that.serviceStatus)
        && Objects.equals(communicationStatus, that.communicationStatus)
        && Objects.equals(communicationStatusDate, that.communicationStatusDate)
        && Objects.equals(batteryLevel, that.batteryLevel)
        && Objects.equals(threshold, that.threshold)
        && Objects.equals(credential, that.credential)
        && Objects.equals(lastData, that.lastData)
        && Objects.equals(lastAlarm, that.lastAlarm)
        && Objects.equals(lastPowerConsumption, that.lastPowerConsumption)
        && Objects.equals(status, that.status)
        && Objects.equals(batteryAlarm, that.batteryAlarm)
        && Objects.equals(communicationAlarm, that.communicationAlarm)
        && Objects.equals(state, that.state)
        && Objects.equals(alarmState, that.alarmState)
        && Objects.equals(faultState, that.faultState)
        && Objects.equals(connectionState, that.connectionState)
        && Objects.equals(signalLevel, that.signalLevel)
        && Objects.equals(deviceId, that.deviceId);
  }

  public String getSensorId() {
    return sensorId;
  }

  public String getSensorSerialNumber() {
    return sensorSerialNumber;
  }

  public String getName() {
    return name;
  }

  @Override
  public int hashCode() {
    // Same fields as equals, so objects that are equal always hash the same.
    return Objects.hash(
        name,
        sensorId,
        alarmType,
        sensorType,
        sensorSerialNumber,
        serviceStatus,
        communicationStatus,
        communicationStatusDate,
        batteryLevel,
        threshold,
        credential,
        lastData,
        lastAlarm,
        lastPowerConsumption,
        status,
        batteryAlarm,
        communicationAlarm,
        state,
        alarmState,
        faultState,
        connectionState,
        signalLevel,
        deviceId);
  }

  public SensorType getSensorType() {
    return sensorType;
  }

  public ServiceStatus getServiceStatus() {
    return serviceStatus;
  }

  public SensorThreshold getThreshold() {
    return threshold;
  }

  @Override
  public String toString() {
    // Each printed field goes on its own line through indentValue, labelled with its JSON key.
    return "class SensorInfo {\n"
        + "    name: "
        + indentValue(name)
        + "\n"
        + "    sensorId: "
        + indentValue(sensorId)
        + "\n"
        + "    alarmType: "
        + indentValue(alarmType)
        + "\n"
        + "    sensorType: "
        + indentValue(sensorType)
        + "\n"
        + "    sensorSerialNumber: "
        + indentValue(sensorSerialNumber)
        + "\n"
        + "    serviceStatus: "
        + indentValue(serviceStatus)
        + "\n"
        + "    communicationStatus: "
        + indentValue(communicationStatus)
        + "\n"
        + "    communicationStatusDate: "
        + indentValue(communicationStatusDate)
        + "\n"
        + "    batteryLevel: "
        + indentValue(batteryLevel)
        + "\n"
        + "    threshold: "
        + indentValue(threshold)
        + "\n"
        + "    credential: "
        + indentValue(credential)
        + "\n"
        + "}";
  }

  public StateValue getLastData() {
    return lastData;
  }

  public StateValue getLastAlarm() {
    return lastAlarm;
  }

  public StateValue getLastPowerConsumption() {
    return lastPowerConsumption;
  }

  public StateValue getStatus() {
    return status;
  }

  public StateValue getBatteryAlarm() {
    return batteryAlarm;
  }

  public StateValue getCommunicationAlarm() {
    return communicationAlarm;
  }

  public StateValue getState() {
    return state;
  }

  public StateValue getAlarmState() {
    return alarmState;
  }

  public StateValue getFaultState() {
    return faultState;
  }

  public StateValue getConnectionState() {
    return connectionState;
  }

  public Level getSignalLevel() {
    return signalLevel;
  }

  public String getDeviceId() {
    return deviceId;
  }

  /**
   * Same value as getSensorId.
   */
  public String getId() {
    return sensorId;
  }

  /**
   * Same value as getSensorType.
   */
  public SensorType getType() {
    return sensorType;
  }

  /**
   * A state reported by the sensor, as its code (for example "ENABLED", "OFF", "ALARM").
   */
  public static class StateValue implements Serializable {
    /**
     * Null when the JSON object has no value key; two holders whose values are both null are
     * equal.
     */
    @SerializedName("value")
    private String value = null;

    public String getValue() {
      return value;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      return Objects.equals(value, ((StateValue) o).value);
    }

    @Override
    public int hashCode() {
      // Objects.hashCode gives 0 for a null value, which fits equals treating two nulls as equal.
      return Objects.hashCode(value);
    }
  }

  /**
   * A numeric level reported by the sensor (for example its signal).
   */
  public static class Level implements Serializable {
    /**
     * A primitive int. If the JSON object lacks value, the field stays 0, so a missing level and
     * an explicit 0 look the same and compare equal.
     */
    @SerializedName("value")
    private int value;

    public int getValue() {
      return value;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      // Compares the ints directly, so two levels are equal exactly when their numbers are.
      return value == ((Level) o).value;
    }

    @Override
    public int hashCode() {
      // Objects.hash wraps the int in a one-element array and gives 31 plus the value; for
      // example, a value of 31 hashes to 62.
      return Objects.hash(value);
    }
  }
}
