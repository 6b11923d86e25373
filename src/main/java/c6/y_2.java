package c6;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;

/** Static helpers the app calls under one name: Kotlin's Intrinsics, Room and Crashlytics. */
public class y_2 {
    protected y_2() {
    }

    public static void j(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void i(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void g(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void m0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static Cursor S(RoomDatabase db, SupportSQLiteQuery query) {
        return androidx.room.util.DBUtil.query(db, query, false, null);
    }

    public static Reporter y() {
        return new Reporter();
    }

    /** Hands a caught failure on to Crashlytics. */
    public static class Reporter {
        public void a(Throwable failure) {
            FirebaseCrashlytics.getInstance().recordException(failure);
        }

        public void report(Throwable failure) {
            a(failure);
        }
    }
}
