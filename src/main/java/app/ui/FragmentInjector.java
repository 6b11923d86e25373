package app.ui;

import dagger.hilt.android.components.FragmentComponent;

/** The fragment component's injectors, one per Hilt fragment; nothing is injected through them. */
public interface FragmentInjector extends FragmentComponent, BookingLoginInjector, LoginInjector, BookingConfirmationInjector,
        LorlaLioInjector, TicketBookingInjector, OnBoardInjector, TripInjector, GroupBookingInjector {
}
