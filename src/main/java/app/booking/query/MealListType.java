package app.booking.query;

import com.jallanor.eckeroline.model.Meal;

import java.util.List;

/**
 * A subclass, so List<? extends Meal> stays readable from its generic superclass at runtime.
 */
public final class MealListType extends n7.a_2<List<? extends Meal>> {
}
