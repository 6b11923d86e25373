/*
 * Captures List<? extends Person> as a runtime generic type for Gson.
 */
package app.booking.query;

import com.jallanor.eckeroline.model.Person;

import java.util.List;

public final class PersonListType extends com.google.gson.reflect.TypeToken<List<? extends Person>> {}
