/*
 * Turns stored JSON text back into model objects with Gson. Each public method pairs the text with
 * a TypeToken subclass naming its target type and hands both to fromJson, which parses with a
 * fresh Gson instance. Every result except the Customer is a raw List, so callers cast to the
 * element type they expect.
 */
package converters;

import app.booking.query.CabinListType;
import app.booking.query.CustomerType;
import app.booking.query.GroupPriceListType;
import app.booking.query.JourneyListType;
import app.booking.query.MealListType;
import app.booking.query.MiscListType;
import app.booking.query.PassengerListType;
import app.booking.query.PersonListType;
import app.booking.query.PremiseListType;
import app.booking.query.VehicleListType;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallanor.eckeroline.model.Customer;

import java.util.List;

/**
 * Reads the JSON text columns of BookingResponse back into the model's lists and customer. The
 * writes are inlined in RecordInsertAdapter as new Gson().toJson(value), so text "null" and SQL
 * NULL both come back as null.
 */
public final class Converters {

    /**
     * The token's Type is passed rather than a Class, so Gson sees any generic element type. A new
     * Gson per call shares no configuration or state between conversions, and null or empty text
     * gives null.
     */
    private static <T> T fromJson(String json, TypeToken<T> type) {
        return new Gson().fromJson(json, type.getType());
    }

    public static List toGroupPrices(String json) {
        return fromJson(json, new GroupPriceListType());
    }

    public static Customer toCustomer(String json) {
        return fromJson(json, new CustomerType());
    }

    public static List toJourneys(String json) {
        return fromJson(json, new JourneyListType());
    }

    public static List toPassengers(String json) {
        return fromJson(json, new PassengerListType());
    }

    public static List toPersons(String json) {
        return fromJson(json, new PersonListType());
    }

    public static List toCabins(String json) {
        return fromJson(json, new CabinListType());
    }

    public static List toMeals(String json) {
        return fromJson(json, new MealListType());
    }

    public static List toVehicles(String json) {
        return fromJson(json, new VehicleListType());
    }

    public static List toPremises(String json) {
        return fromJson(json, new PremiseListType());
    }

    public static List toMisc(String json) {
        return fromJson(json, new MiscListType());
    }
}
