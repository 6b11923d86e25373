package app.booking.query;

import com.jallanor.eckeroline.model.Cabin;

import java.util.List;

/**
 * A subclass, so List<? extends Cabin> stays readable from its generic superclass at runtime.
 */
public final class CabinListType extends n7.a_2<List<? extends Cabin>> {}
