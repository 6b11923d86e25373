package app.booking.query;

import com.jallanor.eckeroline.model.Passenger;

import java.util.List;

/**
 * A subclass, so List<? extends Passenger> stays readable from its generic superclass at runtime.
 */
public final class PassengerListType extends n7.a_2<List<? extends Passenger>> {}
