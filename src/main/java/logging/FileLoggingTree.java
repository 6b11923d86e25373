/*
 * Appends each Timber log call as one line of date, numeric priority, tag and message to
 * android.log in the app's files directory.
 */
package logging;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;

import timber.log.Timber;

/** Timber tree that appends every log line to the app's log file, the one the send-logs dialog uploads. */
public final class FileLoggingTree extends Timber.Tree {
    public final File file;

    public FileLoggingTree(Context context) {
        this.file = new File(context.getFilesDir(), "android.log");
    }

    @Override
    protected synchronized void log(int priority, String tag, String message, Throwable t) {
        // The file is reopened in append mode and closed on every call, and synchronized keeps
        // lines from concurrent threads from interleaving.
        try (Writer out = new FileWriter(file, true)) {
            out.write(new Date() + " " + priority + "/" + tag + ": " + message + "\n");
        } catch (IOException e) {
            // The line is lost; logging it again would only fail the same way.
        }
    }
}
