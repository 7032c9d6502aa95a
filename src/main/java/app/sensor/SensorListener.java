/*
 * Both callbacks have empty bodies and the class keeps no state, so one instance can back any
 * number of sensor registrations.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Sensor listener that ignores all sensor events.
 */
public class SensorListener implements SensorEventListener{


    public void onSensorChanged(SensorEvent event) {

    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
