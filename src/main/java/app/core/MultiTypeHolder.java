package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import com.jallanor.eckeroline.db.EckeroDb_Impl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;

import items.ListItem;
import interaction.ClickListener;
import persistence.ValidationResult;
import schema.ColumnInfo;
import schema.TableInfo;
import sqlite.SupportDatabase;

/**
 * The meaning of target depends on the method called: a List for hasNext/next, a
 * BottomSheetBehavior for onClick, a DialogParams for createDialog. Calling a method whose cast
 * does not match the target throws ClassCastException.
 */
public final class MultiTypeHolder implements ClickListener {
    public final Object target;
    public int position;
public MultiTypeHolder(int position, Object target) {
        this.position = position;
        this.target = target;
    }

/**
 * IF NOT EXISTS lets this run against a database that already has the tables. Each table and
 * column here must match validateSchema, or validation fails on the next open.
 */
public static void createTables(SupportDatabase _db) {
    _db.execSQL("CREATE TABLE IF NOT EXISTS `BookingResponse` (`bookingCode` TEXT NOT NULL, `bookingFlow` TEXT NOT NULL, `bookingTime` INTEGER NOT NULL, `groupBooking` INTEGER NOT NULL, `price` TEXT, `paid` TEXT, `balance` TEXT, `paidState` TEXT, `ticketPreventPrint` INTEGER NOT NULL, `externalTicketRequired` INTEGER NOT NULL, `groupPrices` TEXT NOT NULL, `product` TEXT, `productCode` TEXT NOT NULL, `numJourneys` INTEGER NOT NULL, `numTrips` INTEGER NOT NULL, `passengerRowNumber` INTEGER NOT NULL, `customerDetails` TEXT, `journeys` TEXT NOT NULL, `passengers` TEXT NOT NULL, `persons` TEXT NOT NULL, `cabins` TEXT NOT NULL, `meals` TEXT NOT NULL, `vehicles` TEXT NOT NULL, `premises` TEXT NOT NULL, `misc` TEXT NOT NULL, `allowModifyBooking` INTEGER, PRIMARY KEY(`bookingCode`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `BookingCredentials` (`bookingNumber` TEXT NOT NULL, `bookingCode` TEXT, `birthDate` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`bookingNumber`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `BookingListing` (`bookingCode` TEXT NOT NULL, `bookingFlow` TEXT, `price` TEXT NOT NULL, `outBoundTime` TEXT NOT NULL, `returnTime` TEXT, `product` TEXT NOT NULL, `productCode` TEXT NOT NULL, `hasAshore` INTEGER NOT NULL, `hasExtra` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `mobile` TEXT NOT NULL, `journeys` TEXT NOT NULL, PRIMARY KEY(`bookingCode`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `ConnectedBooking` (`bookingNumber` TEXT NOT NULL, `connectedAt` INTEGER NOT NULL, PRIMARY KEY(`bookingNumber`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `KeyResponse` (`keyId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `createdTime` TEXT NOT NULL, `expiryTime` TEXT NOT NULL, `lockType` TEXT NOT NULL, `validTimeStart` TEXT NOT NULL, `validTimeEnd` TEXT NOT NULL, `issueTime` TEXT NOT NULL, `bookingCode` TEXT NOT NULL, `cabinCode` TEXT NOT NULL, `keyData` TEXT, PRIMARY KEY(`keyId`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps a single row under the fixed id, so a rerun overwrites the hash
    // instead of failing on the primary key.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1adf10a9a3fac3eecdf83ce930312f4')");
  }
  /**
   * Checks the tables in the order they are created and returns at the first mismatch, so the
   * message names only one table. It succeeds only when all five match.
   */
  public static ValidationResult validateSchema(SupportDatabase _db) {
    // The capacity matches the column count, 26. In each ColumnInfo the flag is true exactly where
    // createTables says NOT NULL, and the 1 marks the PRIMARY KEY column.
    final HashMap<String, ColumnInfo> _columnsBookingResponse = new HashMap<String, ColumnInfo>(26);
    _columnsBookingResponse.put("bookingCode", new ColumnInfo("bookingCode", "TEXT", true, 1, null, 1));
    _columnsBookingResponse.put("bookingFlow", new ColumnInfo("bookingFlow", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("bookingTime", new ColumnInfo("bookingTime", "INTEGER", true, 0, null, 1));
    _columnsBookingResponse.put("groupBooking", new ColumnInfo("groupBooking", "INTEGER", true, 0, null, 1));
    _columnsBookingResponse.put("price", new ColumnInfo("price", "TEXT", false, 0, null, 1));
    _columnsBookingResponse.put("paid", new ColumnInfo("paid", "TEXT", false, 0, null, 1));
    _columnsBookingResponse.put("balance", new ColumnInfo("balance", "TEXT", false, 0, null, 1));
    _columnsBookingResponse.put("paidState", new ColumnInfo("paidState", "TEXT", false, 0, null, 1));
    _columnsBookingResponse.put("ticketPreventPrint", new ColumnInfo("ticketPreventPrint", "INTEGER", true, 0, null, 1));
    _columnsBookingResponse.put("externalTicketRequired", new ColumnInfo("externalTicketRequired", "INTEGER", true, 0, null, 1));
    _columnsBookingResponse.put("groupPrices", new ColumnInfo("groupPrices", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("product", new ColumnInfo("product", "TEXT", false, 0, null, 1));
    _columnsBookingResponse.put("productCode", new ColumnInfo("productCode", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("numJourneys", new ColumnInfo("numJourneys", "INTEGER", true, 0, null, 1));
    _columnsBookingResponse.put("numTrips", new ColumnInfo("numTrips", "INTEGER", true, 0, null, 1));
    _columnsBookingResponse.put("passengerRowNumber", new ColumnInfo("passengerRowNumber", "INTEGER", true, 0, null, 1));
    _columnsBookingResponse.put("customerDetails", new ColumnInfo("customerDetails", "TEXT", false, 0, null, 1));
    _columnsBookingResponse.put("journeys", new ColumnInfo("journeys", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("passengers", new ColumnInfo("passengers", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("persons", new ColumnInfo("persons", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("cabins", new ColumnInfo("cabins", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("meals", new ColumnInfo("meals", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("vehicles", new ColumnInfo("vehicles", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("premises", new ColumnInfo("premises", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("misc", new ColumnInfo("misc", "TEXT", true, 0, null, 1));
    _columnsBookingResponse.put("allowModifyBooking", new ColumnInfo("allowModifyBooking", "INTEGER", false, 0, null, 1));
    // No table declares foreign keys or indices, so both sets are empty. Adding either in
    // createTables needs the same entry here.
    final HashSet _foreignKeysBookingResponse = new HashSet(0);
    final HashSet _indicesBookingResponse = new HashSet(0);
    final TableInfo _infoBookingResponse = new TableInfo("BookingResponse", _columnsBookingResponse, _foreignKeysBookingResponse, _indicesBookingResponse);
    final TableInfo _existingBookingResponse = TableInfo.read(_db, "BookingResponse");
    // Compares the expected shape with what TableInfo.read finds in the database. The message
    // shows both so the differing column can be spotted.
    if (!_infoBookingResponse.equals(_existingBookingResponse)) {
      return new ValidationResult(false, "BookingResponse(com.jallanor.eckeroline.model.BookingResponse).\n"
              + " Expected:\n" + _infoBookingResponse + "\n"
              + " Found:\n" + _existingBookingResponse);
    }
    // Only bookingNumber is NOT NULL here, because it is the key. The other four columns accept
    // null.
    final HashMap<String, ColumnInfo> _columnsBookingCredentials = new HashMap<String, ColumnInfo>(5);
    _columnsBookingCredentials.put("bookingNumber", new ColumnInfo("bookingNumber", "TEXT", true, 1, null, 1));
    _columnsBookingCredentials.put("bookingCode", new ColumnInfo("bookingCode", "TEXT", false, 0, null, 1));
    _columnsBookingCredentials.put("birthDate", new ColumnInfo("birthDate", "TEXT", false, 0, null, 1));
    _columnsBookingCredentials.put("firstName", new ColumnInfo("firstName", "TEXT", false, 0, null, 1));
    _columnsBookingCredentials.put("lastName", new ColumnInfo("lastName", "TEXT", false, 0, null, 1));
    final HashSet _foreignKeysBookingCredentials = new HashSet(0);
    final HashSet _indicesBookingCredentials = new HashSet(0);
    final TableInfo _infoBookingCredentials = new TableInfo("BookingCredentials", _columnsBookingCredentials, _foreignKeysBookingCredentials, _indicesBookingCredentials);
    final TableInfo _existingBookingCredentials = TableInfo.read(_db, "BookingCredentials");
    if (!_infoBookingCredentials.equals(_existingBookingCredentials)) {
      return new ValidationResult(false, "BookingCredentials(com.jallanor.eckeroline.model.BookingCredentials).\n"
              + " Expected:\n" + _infoBookingCredentials + "\n"
              + " Found:\n" + _existingBookingCredentials);
    }
    final HashMap<String, ColumnInfo> _columnsBookingListing = new HashMap<String, ColumnInfo>(14);
    _columnsBookingListing.put("bookingCode", new ColumnInfo("bookingCode", "TEXT", true, 1, null, 1));
    _columnsBookingListing.put("bookingFlow", new ColumnInfo("bookingFlow", "TEXT", false, 0, null, 1));
    _columnsBookingListing.put("price", new ColumnInfo("price", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("outBoundTime", new ColumnInfo("outBoundTime", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("returnTime", new ColumnInfo("returnTime", "TEXT", false, 0, null, 1));
    _columnsBookingListing.put("product", new ColumnInfo("product", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("productCode", new ColumnInfo("productCode", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("hasAshore", new ColumnInfo("hasAshore", "INTEGER", true, 0, null, 1));
    _columnsBookingListing.put("hasExtra", new ColumnInfo("hasExtra", "INTEGER", true, 0, null, 1));
    _columnsBookingListing.put("firstName", new ColumnInfo("firstName", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("lastName", new ColumnInfo("lastName", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("email", new ColumnInfo("email", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("mobile", new ColumnInfo("mobile", "TEXT", true, 0, null, 1));
    _columnsBookingListing.put("journeys", new ColumnInfo("journeys", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysBookingListing = new HashSet(0);
    final HashSet _indicesBookingListing = new HashSet(0);
    final TableInfo _infoBookingListing = new TableInfo("BookingListing", _columnsBookingListing, _foreignKeysBookingListing, _indicesBookingListing);
    final TableInfo _existingBookingListing = TableInfo.read(_db, "BookingListing");
    if (!_infoBookingListing.equals(_existingBookingListing)) {
      return new ValidationResult(false, "BookingListing(com.jallanor.eckeroline.model.BookingListing).\n"
              + " Expected:\n" + _infoBookingListing + "\n"
              + " Found:\n" + _existingBookingListing);
    }
    // Two columns, so the capacity is 2. connectedAt is stored as INTEGER, unlike the TEXT time
    // columns in KeyResponse.
    final HashMap<String, ColumnInfo> _columnsConnectedBooking = new HashMap<String, ColumnInfo>(2);
    _columnsConnectedBooking.put("bookingNumber", new ColumnInfo("bookingNumber", "TEXT", true, 1, null, 1));
    _columnsConnectedBooking.put("connectedAt", new ColumnInfo("connectedAt", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysConnectedBooking = new HashSet(0);
    final HashSet _indicesConnectedBooking = new HashSet(0);
    final TableInfo _infoConnectedBooking = new TableInfo("ConnectedBooking", _columnsConnectedBooking, _foreignKeysConnectedBooking, _indicesConnectedBooking);
    final TableInfo _existingConnectedBooking = TableInfo.read(_db, "ConnectedBooking");
    if (!_infoConnectedBooking.equals(_existingConnectedBooking)) {
      return new ValidationResult(false, "ConnectedBooking(com.jallanor.eckeroline.model.ConnectedBooking).\n"
              + " Expected:\n" + _infoConnectedBooking + "\n"
              + " Found:\n" + _existingConnectedBooking);
    }
    final HashMap<String, ColumnInfo> _columnsKeyResponse = new HashMap<String, ColumnInfo>(11);
    _columnsKeyResponse.put("keyId", new ColumnInfo("keyId", "TEXT", true, 1, null, 1));
    _columnsKeyResponse.put("deviceId", new ColumnInfo("deviceId", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("createdTime", new ColumnInfo("createdTime", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("expiryTime", new ColumnInfo("expiryTime", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("lockType", new ColumnInfo("lockType", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("validTimeStart", new ColumnInfo("validTimeStart", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("validTimeEnd", new ColumnInfo("validTimeEnd", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("issueTime", new ColumnInfo("issueTime", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("bookingCode", new ColumnInfo("bookingCode", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("cabinCode", new ColumnInfo("cabinCode", "TEXT", true, 0, null, 1));
    _columnsKeyResponse.put("keyData", new ColumnInfo("keyData", "TEXT", false, 0, null, 1));
    final HashSet _foreignKeysKeyResponse = new HashSet(0);
    final HashSet _indicesKeyResponse = new HashSet(0);
    final TableInfo _infoKeyResponse = new TableInfo("KeyResponse", _columnsKeyResponse, _foreignKeysKeyResponse, _indicesKeyResponse);
    final TableInfo _existingKeyResponse = TableInfo.read(_db, "KeyResponse");
    if (!_infoKeyResponse.equals(_existingKeyResponse)) {
      return new ValidationResult(false, "KeyResponse(com.jallanor.eckeroline.model.KeyResponse).\n"
              + " Expected:\n" + _infoKeyResponse + "\n"
              + " Found:\n" + _existingKeyResponse);
    }
    // A successful result carries no message.
    return new ValidationResult(true, null);
  }

    /**
     * Requires target to be a List. Once position reaches size(), this stays false.
     */
    public final boolean hasNext() {
        return position < ((List) target).size();
    }

    public final ListItem next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        // Returns the element at the current position, then advances. Past the end it throws
        // NoSuchElementException instead of IndexOutOfBoundsException.
        return (ListItem) ((List) target).get(position++);
    }

    /**
     * Forwards the stored position to the behavior. Returns true on every click, so the click is
     * always consumed.
     */
    @Override
    public final boolean onClick(View view) {
        ((BottomSheetBehavior) target).K(position);
        return true;
    }
    /**
     * position is passed to AlertDialog as the theme resource id resolved by the Context
     * constructor.
     */
    public final AlertDialog createDialog() {
        DialogParams dialogParams = (DialogParams) target;
        var dialog = new AlertDialog(dialogParams.context, position);
        AlertController alertController = dialog.alert;
        View view = dialogParams.customTitleView;
        // A custom title view takes precedence: when it is set, title and icon from the params are
        // ignored.
        if (view != null) {
            alertController.customTitleView = view;
        } else {
            CharSequence charSequence = dialogParams.title;
            if (charSequence != null) {
                alertController.title = charSequence;
                TextView textView = alertController.titleView;
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            var drawable = dialogParams.icon;
            if (drawable != null) {
                alertController.icon = drawable;
                // Clearing iconId makes the drawable the icon source rather than a resource id.
                alertController.iconId = 0;
                ImageView imageView = alertController.iconView;
                if (imageView != null) {
                    // 0 is View.VISIBLE. The icon view may have been hidden when there was no
                    // icon.
                    imageView.setVisibility(0);
                    imageView.setImageDrawable(drawable);
                }
            }
        }
        CharSequence charSequence2 = dialogParams.message;
        if (charSequence2 != null) {
            alertController.message = charSequence2;
            TextView textView2 = alertController.messageView;
            if (textView2 != null) {
                textView2.setText(charSequence2);
            }
        }
        CharSequence charSequence3 = dialogParams.positiveButtonText;
        if (charSequence3 != null) {
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. A button is added
            // only when its text is set.
            alertController.setButton(-1, charSequence3, dialogParams.positiveButtonListener);
        }
        CharSequence charSequence4 = dialogParams.negativeButtonText;
        if (charSequence4 != null) {
            alertController.setButton(-2, charSequence4, dialogParams.negativeButtonListener);
        }
        if (dialogParams.adapter != null) {
            AlertController$RecycleListView view_ = (AlertController$RecycleListView) dialogParams.inflater.inflate(alertController.listLayout,
                    null);
            // Single-choice lists use the choice row layout. Other lists use the plain item
            // layout.
            int i = dialogParams.isSingleChoice ? alertController.singleChoiceItemLayout : alertController.listItemLayout;
            ListAdapter adapter = dialogParams.adapter;
            alertController.adapter = adapter == null ? new SimpleListAdapter(dialogParams.context, i) : adapter;
            alertController.checkedItem = dialogParams.checkedItem;
            if (dialogParams.onClickListener != null) {
                // Item clicks are wired only when a listener exists. Without one, selecting a row
                // does nothing.
                view_.setOnItemClickListener(new ItemClickListener(dialogParams, 0, alertController));
            }
            if (dialogParams.isSingleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE, so checkedItem is shown as the selected row.
                view_.setChoiceMode(1);
            }
            alertController.listView = view_;
        }
        View view3 = dialogParams.view;
        if (view3 != null) {
            alertController.view = view3;
            // Resetting the layout id makes the supplied view object the content, and spacing
            // returns to the default.
            alertController.viewLayoutResId = 0;
            alertController.viewSpacingSpecified = false;
        }

        // Every dialog built here is cancelable, including by touching outside. Cancel and dismiss
        // listeners are cleared; only a key listener is copied from the params.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = dialogParams.onKeyListener;
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        return dialog;
    }


    public MultiTypeHolder(EckeroDb_Impl db) {
        this.target = db;
        this.position = 17;
    }

    /**
     * Resolves the dialog theme once and keeps it in position for createDialog. The params context
     * is wrapped in the theme so views inflated through it use the dialog styling.
     */
    public MultiTypeHolder(Context context) {

        int resourceId = AlertDialog.resolveDialogTheme(context, 0);
        this.target = new DialogParams(new ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, resourceId)));
        this.position = resourceId;
    }

    public MultiTypeHolder(BottomSheetBehavior behavior, int position) {
        this.target = behavior;
        this.position = position;
    }

    /**
     * position keeps its default of 0, so iteration starts at the first element.
     */
    public MultiTypeHolder(ArrayList target) {
        this.target = target;
    }
}
