/*
 * Captures List<? extends Misc> as a runtime generic type for Gson.
 */
package app.booking.query;

import com.jallanor.eckeroline.model.Misc;

import java.util.List;

public final class MiscListType extends com.google.gson.reflect.TypeToken<List<? extends Misc>> {}
