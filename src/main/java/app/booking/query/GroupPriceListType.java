/*
 * Captures List<? extends GroupPrice> as a runtime generic type for Gson.
 */
package app.booking.query;

import com.jallanor.eckeroline.model.GroupPrice;

import java.util.List;

public final class GroupPriceListType extends com.google.gson.reflect.TypeToken<List<? extends GroupPrice>> {}
