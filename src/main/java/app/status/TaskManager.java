/*
 * Contract for a task manager: listener and module set, language, cancellation, readiness and
 * status.
 */
package app.status;

import app.connection.ConnectionListener;

import java.util.Set;

public interface TaskManager {
    void setListener(ConnectionListener l, Set c);
    Set getModules();
    void cancel();
    void setLanguage(String s);
    boolean isReady();
    int getStatus();
}
