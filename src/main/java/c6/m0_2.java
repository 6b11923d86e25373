package c6;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Static helpers the app calls under one name: Room's CursorUtil and RxJava's plugin hook. */
public final class m0_2 {
    private m0_2() {
    }

    public static int L(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static void i0(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
