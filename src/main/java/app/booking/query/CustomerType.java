/*
 * Subclasses Gson's TypeToken so the Customer type is kept at runtime.
 */
package app.booking.query;

import com.jallanor.eckeroline.model.Customer;

public final class CustomerType extends com.google.gson.reflect.TypeToken<Customer> {}
