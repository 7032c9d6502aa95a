package cra.sysdata.com.craapp.database.index;

import cra.sysdata.com.craapp.models.Notification;

import e.l.a.a.e.c_2;
import e.l.a.a.e.f.a;

/**
 * Single-column index on Notification over sensorId.
 */
public class SensorIndex extends a<Notification> {
    public SensorIndex(Class<Notification> table) {

        super(table);
    }

    @Override
    public void b() {
        d(
                c_2.TEXT,
                "sensorId"
        );
    }
}
