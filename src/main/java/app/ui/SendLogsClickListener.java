/*
 * Handles the send button of the send-logs dialog. It closes the dialog, writes the user's message
 * to the Timber log, and asks TripFragment's view model to send the log file from the app's files
 * directory.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.jallanor.eckeroline.fragment.TripFragment;

import androidx.appcompat.app.AlertDialog;

import timber.log.Timber;

import app.util.NullChecks;

public final class SendLogsClickListener implements View.OnClickListener {

   public final AlertDialog dialog;
   public final AppCompatEditText messageField;
   public final TripFragment fragment;


   public SendLogsClickListener(AlertDialog dialog, AppCompatEditText messageField, TripFragment fragment) {
      this.dialog = dialog;
      this.messageField = messageField;
      this.fragment = fragment;
   }


   @Override
   public final void onClick(View view) {
      TripFragment fragment = this.fragment;
      NullChecks.checkNotNullParameter("this$0", fragment);
      this.dialog.dismiss();
      Timber.i("User's message: " + this.messageField.getText());
      // For example, a files directory of /data/files gives the path /data/files/android.log.
      String logPath = fragment.requireContext().getFilesDir() + "/android.log";
      fragment.getViewModel().sendLogs(logPath);
   }
}
