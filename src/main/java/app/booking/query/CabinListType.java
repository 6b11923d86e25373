/*
 * Captures List<? extends Cabin> as a runtime generic type for Gson.
 */
package app.booking.query;

import com.jallanor.eckeroline.model.Cabin;

import java.util.List;

public final class CabinListType extends com.google.gson.reflect.TypeToken<List<? extends Cabin>> {}
