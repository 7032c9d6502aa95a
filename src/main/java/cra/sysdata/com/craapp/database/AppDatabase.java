package cra.sysdata.com.craapp.database;

import com.raizlabs.android.dbflow.config.c_2;

import e.l.a.a.f.b_2;
import e.l.a.a.g.j.f_2;

public class AppDatabase extends b_2 {

    public AppDatabase(c_2 editorHolder, f_2 databaseDefinition) {
        super(editorHolder, databaseDefinition);
    }

    @Override
    protected String a() {
        // The returned string comes from this long constant; a different constant yields a
        // different value.
        return f.d.a.a.a(-200751364407561L);
    }
}
