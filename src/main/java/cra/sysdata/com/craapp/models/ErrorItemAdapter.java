package cra.sysdata.com.craapp.models;

import com.raizlabs.android.dbflow.config.c_2;

import e.l.a.a.e.e.l_2;
import e.l.a.a.e.e.n;
import e.l.a.a.e.e.r.b_2;
import e.l.a.a.g.f_2;
import e.l.a.a.g.j.g_2;
import e.l.a.a.g.j.i_2;
import e.l.a.a.g.j.j_2;

/**
 * Maps ErrorItem to the `ErrorItem` table, where key is the primary key.
 */
public final class ErrorItemAdapter extends f_2<ErrorItem> {

    public static final b_2<String> KEY = new b_2<String>(ErrorItem.class, "key");

    public static final b_2<String> VALUE = new b_2<String>(ErrorItem.class, "value");

    public static final e.l.a.a.e.e.r.a[] ALL_COLUMN_PROPERTIES = new e.l.a.a.e.e.r.a[]{KEY, VALUE};

    public ErrorItemAdapter (c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ErrorItem> i () {
        return ErrorItem.class;
    }

    @Override
    public final String a () {
        return "`ErrorItem`";
    }

    @Override
    public final String z () {
        // INSERT OR IGNORE keeps an existing row, so inserting a duplicate key leaves the old
        // value in place.
        return "INSERT OR IGNORE INTO `ErrorItem`(`key`,`value`) VALUES (?,?)";
    }

    @Override
    public final String A () {
        return "CREATE TABLE IF NOT EXISTS `ErrorItem`(`key` TEXT, `value` TEXT, PRIMARY KEY(`key`))";
    }

    @Override
    public final String I () {
        // Three placeholders: the new key, the value, and the current key in the WHERE clause.
        return "UPDATE OR REPLACE `ErrorItem` SET `key`=?,`value`=? WHERE `key`=?";
    }

    @Override
    public final e.l.a.a.e.e.l_2 l (ErrorItem model) {
        // Rows are identified by key alone.
        l_2 clause = l_2.p();

        clause.n(KEY.b(model.getKey()));

        return clause;
    }

    @Override
    public final void c (g_2 databaseStatement, ErrorItem model) {
        // Binds in UPDATE order: 1 is key, 2 is value, 3 is key again for WHERE.
        databaseStatement.g(1, model.getKey());

        databaseStatement.g(2, model.getValue());
        databaseStatement.g(3, model.getKey());
    }

    @Override
    public final void d (g_2 databaseStatement, ErrorItem model, int start) {
        // Binds the INSERT placeholders after an offset. With start 0, key goes to 1 and value
        // goes to 2.
        databaseStatement.g(start + 1, model.getKey());

        databaseStatement.g(start + 2, model.getValue());
    }

    @Override
    public final boolean g (ErrorItem model, i_2 databaseWrapper) {
        return n.c().b(ErrorItem.class).r(l(model)).h(databaseWrapper);
    }

    @Override
    public final void o (j_2 cursor, ErrorItem model) {
        model.setKey(cursor.F("key"));

        model.setValue(cursor.F("value"));
    }

    @Override
    public final ErrorItem r () {
        return new ErrorItem();
    }
}
