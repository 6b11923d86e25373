/*
 * Maps layout resource ids to their generated data binding classes. The static LAYOUT_IDS table
 * turns each of the 32 known layout ids into a dense index from 1 to 32. getDataBinder switches on
 * that index, checks the root view's tag against the layout's expected tag, and constructs the
 * matching binding around the view. A layout missing from the table yields null, a null tag raises
 * RuntimeException and a wrong tag raises IllegalArgumentException; collectDependencies adds the
 * data binding library's base adapters mapper, and convertBrIdToString knows only variable id 4.
 */
package com.jallanor.eckeroline;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BookingHistoryBinding;
import app.databinding.BookingNumberBinding;
import app.databinding.CargoBookingNumberBinding;
import app.databinding.PremiseMiscItemBinding;
import app.databinding.BoardingCardBinding;
import app.databinding.TripBinding;
import app.databinding.CabinItemBinding;
import app.databinding.LorlaLioBinding;
import app.databinding.ServiceItemBinding;
import app.databinding.PremiseRoomBinding;
import app.databinding.MenuTripItemBinding;
import app.databinding.ServiceBinding;
import app.databinding.GroupBookingBinding;
import app.databinding.PremiseItemBinding;
import app.databinding.LoginBinding;
import app.databinding.FindBookingFormBinding;
import app.databinding.MainActivityBinding;
import app.databinding.BookingDetailsBinding;
import app.databinding.BookingLoginBinding;
import app.databinding.OnBoardBinding;
import app.databinding.NotAssignedBinding;
import app.databinding.ServiceItemHeaderBinding;
import app.databinding.BookingConfirmationBinding;
import app.databinding.BookingPriceBinding;
import app.databinding.BookingItemBinding;
import app.databinding.CargoTripItemBinding;
import app.databinding.BoardingCardHolderBinding;
import app.databinding.CollapsingToolbarBinding;
import app.databinding.MealItemBinding;
import app.databinding.BookingHeaderBinding;
import app.databinding.TicketBookingBinding;
import app.databinding.EditBookingBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances hold no state; every lookup reads the shared static table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout ids and values are the switch indices. SparseIntArray.get returns 0 for an
     * absent key, so 0 is never used as an index and lookups test for a value above 0. The initial
     * capacity of 32 equals the number of entries.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(32);

    static {
        // Indices run in alphabetical order of the layout names. Each index must match a case
        // label in getDataBinder, so a new layout needs both an entry here and a case there.
        LAYOUT_IDS.put(R.layout.activity_main, 1);
        LAYOUT_IDS.put(R.layout.cabin_item_holder, 2);
        LAYOUT_IDS.put(R.layout.collapsing_toolbar, 3);
        LAYOUT_IDS.put(R.layout.find_booking_form, 4);
        LAYOUT_IDS.put(R.layout.fragment_boarding_card, 5);
        LAYOUT_IDS.put(R.layout.fragment_booking_confirmation, 6);
        LAYOUT_IDS.put(R.layout.fragment_booking_details, 7);
        LAYOUT_IDS.put(R.layout.fragment_booking_history, 8);
        LAYOUT_IDS.put(R.layout.fragment_booking_login, 9);
        LAYOUT_IDS.put(R.layout.fragment_cabin_key, 10);
        LAYOUT_IDS.put(R.layout.fragment_edit_booking, 11);
        LAYOUT_IDS.put(R.layout.fragment_group_booking, 12);
        LAYOUT_IDS.put(R.layout.fragment_login, 13);
        LAYOUT_IDS.put(R.layout.fragment_on_board, 14);
        LAYOUT_IDS.put(R.layout.fragment_ticket_booking, 15);
        LAYOUT_IDS.put(R.layout.fragment_trip, 16);
        LAYOUT_IDS.put(R.layout.holder_boarding_card, 17);
        LAYOUT_IDS.put(R.layout.holder_booking_header, 18);
        LAYOUT_IDS.put(R.layout.holder_booking_item, 19);
        LAYOUT_IDS.put(R.layout.holder_booking_number, 20);
        LAYOUT_IDS.put(R.layout.holder_booking_price, 21);
        LAYOUT_IDS.put(R.layout.holder_cargo_booking_number, 22);
        LAYOUT_IDS.put(R.layout.holder_cargo_trip_item, 23);
        LAYOUT_IDS.put(R.layout.holder_menu_trip_item, 24);
        LAYOUT_IDS.put(R.layout.holder_premise_item, 25);
        LAYOUT_IDS.put(R.layout.holder_premise_misc_item, 26);
        LAYOUT_IDS.put(R.layout.holder_premise_room, 27);
        LAYOUT_IDS.put(R.layout.meal_item_holder, 28);
        LAYOUT_IDS.put(R.layout.not_assigned_list_holder, 29);
        LAYOUT_IDS.put(R.layout.service_holder, 30);
        LAYOUT_IDS.put(R.layout.service_item_header, 31);
        LAYOUT_IDS.put(R.layout.service_item_holder, 32);
    }

    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(1);
        // The library class is written fully qualified because it shares the simple name
        // DataBinderMapperImpl with this class; the bare name would refer to this class itself.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.fragment_trip yields 16. A layout id not in the table yields 0, and
        // the method falls through to return null without reading the tag.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For any listed layout, a null tag throws here before the switch picks a case, so a
            // missing tag is reported the same way for all 32 layouts.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Case numbers are the LAYOUT_IDS values, not resource ids. Each binding class is
            // named after the layout it binds.
            switch(localizedLayoutId) {
                case  1: {
                    // Tags take the form layout/, then the layout name, then _0. The comparison is
                    // exact and case-sensitive, and equals is called on the literal, so a tag that
                    // is not a String simply fails the match.
                    if("layout/activity_main_0".equals(tag)) {
                        return new MainActivityBinding(view);
                    }
                    // Intrinsics.stringPlus appends the received tag's string form, so the message
                    // shows what the view actually carried. For example, a view tagged
                    // layout/fragment_trip_0 reaching this case reports Received:
                    // layout/fragment_trip_0.
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_main is invalid. Received: ", tag));
                }
                case  2: {
                    if("layout/cabin_item_holder_0".equals(tag)) {
                        return new CabinItemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for cabin_item_holder is invalid. Received: ", tag));
                }
                case  3: {
                    if("layout/collapsing_toolbar_0".equals(tag)) {
                        return new CollapsingToolbarBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for collapsing_toolbar is invalid. Received: ", tag));
                }
                // find_booking_form is bound by FindBookingFormBinding, while fragment_group_booking
                // (case 12) uses GroupBookingBinding and fragment_login (case 13) uses
                // LoginBinding.
                case  4: {
                    if("layout/find_booking_form_0".equals(tag)) {
                        return new FindBookingFormBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for find_booking_form is invalid. Received: ", tag));
                }
                case  5: {
                    // fragment_boarding_card gets BoardingCardBinding, while holder_boarding_card
                    // at index 17 gets BoardingCardHolderBinding.
                    if("layout/fragment_boarding_card_0".equals(tag)) {
                        return new BoardingCardBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_boarding_card is invalid. Received: ", tag));
                }
                case  6: {
                    // The booking fragments at indices 6 to 9 follow one pattern:
                    // fragment_booking_X binds to BookingXBinding, for confirmation, details,
                    // history and login.
                    if("layout/fragment_booking_confirmation_0".equals(tag)) {
                        return new BookingConfirmationBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_booking_confirmation is invalid. Received: ", tag));
                }
                case  7: {
                    if("layout/fragment_booking_details_0".equals(tag)) {
                        return new BookingDetailsBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_booking_details is invalid. Received: ", tag));
                }
                case  8: {
                    if("layout/fragment_booking_history_0".equals(tag)) {
                        return new BookingHistoryBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_booking_history is invalid. Received: ", tag));
                }
                case  9: {
                    // fragment_booking_login (9) and fragment_login (13) are separate layouts with
                    // separate bindings, BookingLoginBinding and LoginBinding.
                    if("layout/fragment_booking_login_0".equals(tag)) {
                        return new BookingLoginBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_booking_login is invalid. Received: ", tag));
                }
                case  10: {
                    if("layout/fragment_cabin_key_0".equals(tag)) {
                        // fragment_cabin_key is bound by LorlaLioBinding, whose name does not
                        // follow the layout's, while cabin_item_holder at index 2 uses
                        // CabinItemBinding.
                        return new LorlaLioBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_cabin_key is invalid. Received: ", tag));
                }
                // fragment_edit_booking uses EditBookingBinding, and fragment_ticket_booking (case
                // 15) uses TicketBookingBinding.
                case  11: {
                    if("layout/fragment_edit_booking_0".equals(tag)) {
                        return new EditBookingBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_edit_booking is invalid. Received: ", tag));
                }
                case  12: {
                    if("layout/fragment_group_booking_0".equals(tag)) {
                        return new GroupBookingBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_group_booking is invalid. Received: ", tag));
                }
                case  13: {
                    if("layout/fragment_login_0".equals(tag)) {
                        return new LoginBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_login is invalid. Received: ", tag));
                }
                case  14: {
                    if("layout/fragment_on_board_0".equals(tag)) {
                        return new OnBoardBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_on_board is invalid. Received: ", tag));
                }
                case  15: {
                    if("layout/fragment_ticket_booking_0".equals(tag)) {
                        return new TicketBookingBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_ticket_booking is invalid. Received: ", tag));
                }
                case  16: {
                    // A view from fragment_trip tagged layout/fragment_trip_0 yields a new
                    // TripBinding; the same view tagged layout/fragment_trip_1 throws.
                    if("layout/fragment_trip_0".equals(tag)) {
                        return new TripBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_trip is invalid. Received: ", tag));
                }
                case  17: {
                    if("layout/holder_boarding_card_0".equals(tag)) {
                        // Unlike the other holder_ layouts, whose bindings drop that prefix
                        // entirely, this binding keeps the word Holder at the end.
                        return new BoardingCardHolderBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for holder_boarding_card is invalid. Received: ", tag));
                }
                case  18: {
                    if("layout/holder_booking_header_0".equals(tag)) {
                        return new BookingHeaderBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for holder_booking_header is invalid. Received: ", tag));
                }
                case  19: {
                    if("layout/holder_booking_item_0".equals(tag)) {
                        return new BookingItemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for holder_booking_item is invalid. Received: ", tag));
                }
                case  20: {
                    if("layout/holder_booking_number_0".equals(tag)) {
                        return new BookingNumberBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for holder_booking_number is invalid. Received: ", tag));
                }
                case  21: {
                    if("layout/holder_booking_price_0".equals(tag)) {
                        return new BookingPriceBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for holder_booking_price is invalid. Received: ", tag));
                }
                case  22: {
                    // holder_cargo_booking_number and holder_booking_number at index 20 have
                    // distinct bindings. The tag check keeps either from being built for the
                    // other's view.
                    if("layout/holder_cargo_booking_number_0".equals(tag)) {
                        return new CargoBookingNumberBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for holder_cargo_booking_number is invalid. Received: ", tag));
                }
                case  23: {
                    if("layout/holder_cargo_trip_item_0".equals(tag)) {
                        return new CargoTripItemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for holder_cargo_trip_item is invalid. Received: ", tag));
                }
                case  24: {
                    // holder_menu_trip_item maps to MenuTripItemBinding, separate from
                    // CargoTripItemBinding at 23 and TripBinding at 16.
                    if("layout/holder_menu_trip_item_0".equals(tag)) {
                        return new MenuTripItemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for holder_menu_trip_item is invalid. Received: ", tag));
                }
                case  25: {
                    // The three premise holders at indices 25 to 27 (premise_item,
                    // premise_misc_item and premise_room) each get their own binding, with the
                    // holder_ prefix dropped.
                    if("layout/holder_premise_item_0".equals(tag)) {
                        return new PremiseItemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for holder_premise_item is invalid. Received: ", tag));
                }
                case  26: {
                    if("layout/holder_premise_misc_item_0".equals(tag)) {
                        return new PremiseMiscItemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for holder_premise_misc_item is invalid. Received: ", tag));
                }
                case  27: {
                    if("layout/holder_premise_room_0".equals(tag)) {
                        return new PremiseRoomBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for holder_premise_room is invalid. Received: ", tag));
                }
                case  28: {
                    // meal_item_holder, not_assigned_list_holder, service_holder and
                    // service_item_holder end in holder, and their bindings drop that part.
                    // not_assigned_list_holder also loses list and becomes NotAssignedBinding.
                    if("layout/meal_item_holder_0".equals(tag)) {
                        return new MealItemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for meal_item_holder is invalid. Received: ", tag));
                }
                case  29: {
                    if("layout/not_assigned_list_holder_0".equals(tag)) {
                        return new NotAssignedBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for not_assigned_list_holder is invalid. Received: ", tag));
                }
                case  30: {
                    if("layout/service_holder_0".equals(tag)) {
                        return new ServiceBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for service_holder is invalid. Received: ", tag));
                }
                case  31: {
                    // service_item_header keeps its full name in ServiceItemHeaderBinding, whereas
                    // holder_booking_header at 18 becomes BookingHeaderBinding.
                    if("layout/service_item_header_0".equals(tag)) {
                        return new ServiceItemHeaderBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for service_item_header is invalid. Received: ", tag));
                }
                case  32: {
                    if("layout/service_item_holder_0".equals(tag)) {
                        return new ServiceItemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for service_item_holder is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for unlisted layouts, since every index from 1 to 32 either returns a
        // binding or throws inside the switch.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before the table lookup, so views[0] below is never read out
        // of bounds.
        if(views.length == 0) {
            return null;
        }
        // The same table decides whether the tag is checked; an unlisted layout id skips the check
        // and yields null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined. A null tag on it throws for a listed layout,
            // and every other path of this method returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** Layouts are looked up by id only; a tag names no layout here. */
    @Override
    public final int getLayoutId(String tag) {
        // Every tag maps to 0, including a valid one such as layout/fragment_trip_0.
        return 0;
    }

    /** The one variable id the bindings use is 4, viewModel. */
    @Override
    public final String convertBrIdToString(int localId) {
        // convertBrIdToString(4) returns viewModel; 0, 5 or any other id returns null.
        return localId == 4 ? "viewModel" : null;
    }
}
