/*
 * Captures List<? extends Vehicle> as a runtime generic type for Gson.
 */
package app.booking.query;

import com.jallanor.eckeroline.model.Vehicle;

import java.util.List;

public final class VehicleListType extends com.google.gson.reflect.TypeToken<List<? extends Vehicle>> {}
