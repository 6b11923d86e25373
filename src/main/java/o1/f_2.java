package o1;

import androidx.sqlite.db.SupportSQLiteStatement;

/** The insert statement as the app's insert adapter binds it: each call hands on to SupportSQLiteStatement. */
public final class f_2 {
    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void G(int index) {
        statement.bindNull(index);
    }

    public void r(int index, String value) {
        statement.bindString(index, value);
    }

    public void S(long value, int index) {
        statement.bindLong(index, value);
    }
}
