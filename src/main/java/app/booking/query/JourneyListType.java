/*
 * Captures List<? extends Journey> as a runtime generic type for Gson.
 */
package app.booking.query;

import com.jallanor.eckeroline.model.Journey;

import java.util.List;

public final class JourneyListType extends com.google.gson.reflect.TypeToken<List<? extends Journey>> {}
