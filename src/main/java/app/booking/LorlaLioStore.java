/*
 * The constructor builds keys once around readKeys. readKeys walks a cursor over every stored row
 * and makes one KeyResponse per row from eleven text columns, read by name.
 */
package app.booking;

import android.database.Cursor;

import androidx.room.rxjava3.RxRoom;

import com.jallanor.eckeroline.db.EckeroDb;
import com.jallanor.eckeroline.model.KeyResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/** The cabin keys stored on the phone (Room's KeyResponse table); keys reads them all on the io scheduler when subscribed
 * and hands them on on the main thread. */
public final class LorlaLioStore {
    public final EckeroDb database;
    public final Observable<List<KeyResponse>> keys;

    public LorlaLioStore(EckeroDb database) {
        this.database = database;
        // createSingle calls readKeys at subscription time, so each subscriber sees the table as
        // it stands then, not as it stood at construction.
        this.keys = RxRoom.createSingle(this::readKeys).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable();
    }

    private List<KeyResponse> readKeys() {
        List<KeyResponse> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup throws; an empty table
        // gives an empty list.
        try (Cursor cursor = database.query("SELECT * FROM KeyResponse", null)) {
            while (cursor.moveToNext()) {
                rows.add(new KeyResponse(text(cursor, "keyId"), text(cursor, "deviceId"), text(cursor, "createdTime"),
                        text(cursor, "expiryTime"), text(cursor, "lockType"), text(cursor, "validTimeStart"),
                        text(cursor, "validTimeEnd"), text(cursor, "issueTime"), text(cursor, "bookingCode"),
                        text(cursor, "cabinCode"), text(cursor, "keyData")));
            }
        }
        return rows;
    }

    private static String text(Cursor cursor, String column) {
        // A missing column throws IllegalArgumentException, which reaches subscribers as an error;
        // a NULL value comes back as null.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
