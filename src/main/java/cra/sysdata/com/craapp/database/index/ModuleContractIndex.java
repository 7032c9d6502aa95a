package cra.sysdata.com.craapp.database.index;

import cra.sysdata.com.craapp.models.Notification;

import e.l.a.a.e.c_2;
import e.l.a.a.e.f.a;

/**
 * Index on Notification over moduleId, contractId and deviceId, in that order.
 */
public class ModuleContractIndex extends a<Notification> {
    public ModuleContractIndex(Class<Notification> table) {
        super(table);
    }

    @Override
    public void b() {
        // Column order matters for a composite index. Keep moduleId first, then contractId, then
        // deviceId.
        d(
                c_2.TEXT,
                "moduleId"
        );

        d(
                c_2.TEXT,
                "contractId"
        );

        d(
                c_2.TEXT,
                "deviceId"
        );
    }
}
