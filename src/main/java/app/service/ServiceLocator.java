/*
 * Lazily creates one process-wide ServiceClient while holding the singleton's lock, so concurrent
 * first calls share a single instance. The application context is used when available so the
 * client does not keep a short-lived context. Later calls return the stored client and ignore
 * their context argument.
 */
package app.service;

import android.content.Context;

import app.client.ServiceClient;

public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();
    public ServiceClient client = null;

    public static ServiceClient getClient(Context context) {
        ServiceLocator serviceLocator = instance;
        ServiceClient serviceClient;
        synchronized (serviceLocator) {
            if (serviceLocator.client == null) {
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                serviceLocator.client = new ServiceClient(context);
            }
            serviceClient = serviceLocator.client;
        }
        return serviceClient;
    }
}
