/*
 * Captures List<? extends Passenger> as a runtime generic type for Gson.
 */
package app.booking.query;

import com.jallanor.eckeroline.model.Passenger;

import java.util.List;

public final class PassengerListType extends com.google.gson.reflect.TypeToken<List<? extends Passenger>> {}
