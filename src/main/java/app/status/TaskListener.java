/*
 * Marker subtype of Callback for task listeners; it adds no methods.
 */
package app.status;

import app.callbacks.Callback;

public interface TaskListener extends Callback {}
