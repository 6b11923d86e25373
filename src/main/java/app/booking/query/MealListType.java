/*
 * Captures List<? extends Meal> as a runtime generic type for Gson.
 */
package app.booking.query;

import com.jallanor.eckeroline.model.Meal;

import java.util.List;

public final class MealListType extends com.google.gson.reflect.TypeToken<List<? extends Meal>> {
}
