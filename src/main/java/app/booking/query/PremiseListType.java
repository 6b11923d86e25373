/*
 * Captures List<? extends Premise> as a runtime generic type for Gson.
 */
package app.booking.query;

import com.jallanor.eckeroline.model.Premise;

import java.util.List;

public final class PremiseListType extends com.google.gson.reflect.TypeToken<List<? extends Premise>> {}
