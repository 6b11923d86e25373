/*
 * Captures List<? extends JourneyListing> as a runtime generic type for Gson.
 */
package app.booking.query;

import com.jallanor.eckeroline.model.JourneyListing;

import java.util.List;

public final class ListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends JourneyListing>> {}
