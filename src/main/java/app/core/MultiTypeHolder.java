/*
 * A holder for an int and an Object whose meaning depends on the constructor used. With an
 * ArrayList it iterates ListItem elements through hasNext and next, and position is the cursor.
 * With a BottomSheetBehavior, onClick forwards position to the behavior's K method. With a Context
 * it wraps a new DialogParams, and position is the resolved dialog theme id that createDialog
 * later uses to build an AlertDialog. Every method casts target, so calling a method that doesn't
 * match the constructor throws ClassCastException.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

import items.ListItem;
import interaction.ClickListener;

public final class MultiTypeHolder implements ClickListener {
    public final Object target;
    /**
     * Holds the next index, the value for K, or the dialog theme id, depending on the mode.
     */
    public int position;
public MultiTypeHolder(int position, Object target) {
        this.position = position;
        this.target = target;
    }


    public final boolean hasNext() {
        return position < ((List) target).size();
    }

    public final ListItem next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        // The post-increment moves the cursor by one, so repeated calls walk the list in order
        // until hasNext turns false.
        return (ListItem) ((List) target).get(position++);
    }

    /**
     * Only valid for a holder built with the BottomSheetBehavior constructor.
     */
    @Override
    public final boolean onClick(View view) {
        ((BottomSheetBehavior) target).K(position);
        return true;
    }
    /**
     * Copies the gathered DialogParams into the AlertController of a new AlertDialog themed with
     * position. Each view is updated only if it already exists; otherwise only the stored value is
     * set.
     */
    public final AlertDialog createDialog() {
        DialogParams dialogParams = (DialogParams) target;
        var dialog = new AlertDialog(dialogParams.context, position);
        AlertController alertController = dialog.alert;
        View view = dialogParams.customTitleView;
        // A custom title view takes precedence, and the title text and icon are then skipped
        // entirely.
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
                alertController.iconId = 0;
                ImageView imageView = alertController.iconView;
                if (imageView != null) {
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
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
            alertController.setButton(-1, charSequence3, dialogParams.positiveButtonListener);
        }
        CharSequence charSequence4 = dialogParams.negativeButtonText;
        if (charSequence4 != null) {
            alertController.setButton(-2, charSequence4, dialogParams.negativeButtonListener);
        }
        // The list view is inflated and wired only when an adapter was supplied.
        if (dialogParams.adapter != null) {
            AlertController$RecycleListView view_ = (AlertController$RecycleListView) dialogParams.inflater.inflate(alertController.listLayout,
                    null);
            // The single-choice layout is used when isSingleChoice is set; otherwise the plain
            // item layout is used.
            int i = dialogParams.isSingleChoice ? alertController.singleChoiceItemLayout : alertController.listItemLayout;
            ListAdapter adapter = dialogParams.adapter;
            alertController.adapter = adapter == null ? new SimpleListAdapter(dialogParams.context, i) : adapter;
            alertController.checkedItem = dialogParams.checkedItem;
            if (dialogParams.onClickListener != null) {
                view_.setOnItemClickListener(new ItemClickListener(dialogParams, 0, alertController));
            }
            if (dialogParams.isSingleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE, so only one row can be checked at a time.
                view_.setChoiceMode(1);
            }
            alertController.listView = view_;
        }
        View view3 = dialogParams.view;
        if (view3 != null) {
            alertController.view = view3;
            alertController.viewLayoutResId = 0;
            alertController.viewSpacingSpecified = false;
        }

        // The dialog is always cancelable, including by an outside touch, and its cancel and
        // dismiss listeners are cleared; only the key listener is taken from the params.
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


    public MultiTypeHolder(Context context) {

        // The theme id is resolved from 0 and kept in position so that createDialog builds the
        // dialog with the same theme as the ContextThemeWrapper.
        int resourceId = AlertDialog.resolveDialogTheme(context, 0);
        this.target = new DialogParams(new ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, resourceId)));
        this.position = resourceId;
    }

    public MultiTypeHolder(BottomSheetBehavior behavior, int position) {
        this.target = behavior;
        this.position = position;
    }

    /**
     * position stays at its default of 0, so iteration starts at the first element.
     */
    public MultiTypeHolder(ArrayList target) {
        this.target = target;
    }
}
