package net.ellazo;

import app.net.call.u0_2;

import com.jallanor.eckeroline.model.BookingListing;
import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.model.ConnectGuestDeviceRequest;
import com.jallanor.eckeroline.model.KeyResponse;
import com.jallanor.eckeroline.model.LoginRequest;
import com.jallanor.eckeroline.model.RefreshTokenRequest;
import com.jallanor.eckeroline.model.RegisterDeviceRequest;
import com.jallanor.eckeroline.model.RegisterDeviceResponse;
import com.jallanor.eckeroline.model.RegisterGuestDeviceRequest;
import com.jallanor.eckeroline.model.TokenResponse;
import com.jallanor.eckeroline.model.UserProfileResponse;

import eb.a_2;
import eb.f_2;
import eb.i_2;
import eb.o_2;
import eb.p_2;
import eb.s_2;
import eb.t_2;

import java.util.List;
import java.util.Map;

import m8.l_2;

/**
 * Endpoints under guest/ take device headers and booking holder details instead of an
 * Authorization value.
 */
public interface BookingApi {

    // Authentication
    @o_2("auth/login")
    l_2<TokenResponse> login(@a_2 LoginRequest request);

    @o_2("auth/logout")
    m8.a_2 logout(@a_2 Map<String, String> request);

    /**
     * No Authorization value here; TokenRefreshAuthenticator calls this and never retries paths
     * containing login, refresh or logout.
     */
    @o_2("auth/refresh")
    l_2<TokenResponse> refreshToken(@a_2 RefreshTokenRequest request);


    // User Profile
    @f_2("users/profile")
    l_2<UserProfileResponse> getProfile(@i_2("Authorization") String accessToken);

    /**
     * The body maps preference names to booleans.
     */
    @p_2("users/profile")
    l_2<UserProfileResponse> updateProfile(
            @i_2("Authorization") String accessToken,
            @a_2 Map<String, Boolean> preferences
    );

    // Bookings
    @f_2("bookings")
    l_2<u0_2<List<BookingListing>>> getBookings(@i_2("Authorization") String accessToken);

    @f_2("bookings/{bookingCode}")
    l_2<u0_2<BookingResponse>> getBooking(
            @i_2("Authorization") String accessToken,
            @s_2("bookingCode") String bookingCode
    );

    /**
     * Needs no Authorization value; same path shape as getBookingByCode with bookingCode
     * "reference".
     */
    @f_2("bookings/reference/{hash}")
    l_2<u0_2<BookingResponse>> getBookingByReference(@s_2("hash") String hash);


    // Device Registration
    @f_2("devices")
    l_2<u0_2<List<RegisterDeviceResponse>>> getDevices(@i_2("Authorization") String accessToken);

    @o_2("devices")
    l_2<RegisterDeviceResponse> registerDevice(
            @i_2("Authorization") String accessToken,
            @a_2 RegisterDeviceRequest request
    );

    // Booking connections and cabin keys
    @o_2("bookings/{bookingCode}/connect")
    m8.a_2 connectBooking(
            @i_2("Authorization") String accessToken,
            @s_2("bookingCode") String bookingCode,
            @a_2 RegisterDeviceRequest request
    );

    /**
     * Device id and name are sent alongside the access token.
     */
    @f_2("bookings/{bookingCode}/connection")
    m8.a_2 getBookingConnection(
            @i_2("Authorization") String accessToken,
            @i_2("EckeroLine-Device-Id") String deviceId,
            @i_2("EckeroLine-Device-Name") String deviceName,
            @s_2("bookingCode") String bookingCode
    );

    /**
     * journeyNumber is an int and cabinNumber a String; both are placed into the path.
     */
    @f_2("bookings/{bookingCode}/journeys/{journeyNumber}/cabins/{cabinNumber}/key")
    l_2<u0_2<KeyResponse>> getLorlaLio(
            @i_2("Authorization") String accessToken,
            @i_2("EckeroLine-Device-Id") String deviceId,
            @i_2("EckeroLine-Device-Name") String deviceName,
            @s_2("bookingCode") String bookingCode,
            @s_2("journeyNumber") int journeyNumber,
            @s_2("cabinNumber") String cabinNumber
    );

    /**
     * No Authorization value; the booking is matched by date of birth and name.
     */
    @f_2("bookings/{bookingCode}/search")
    l_2<u0_2<BookingResponse>> searchBooking(
            @s_2("bookingCode") String bookingCode,
            @t_2("dob") String dob,
            @t_2("firstName") String firstName,
            @t_2("lastName") String lastName
    );

    /**
     * Shares the bookings/{bookingCode}/{x} shape with search and connection, so a security code
     * equal to either word gives the same path.
     */
    @f_2("bookings/{bookingCode}/{securityCode}")
    l_2<u0_2<BookingResponse>> getBookingByCode(
            @s_2("bookingCode") String bookingCode,
            @s_2("securityCode") String securityCode
    );

    // --- Guest Auth ---

    @f_2("guest/devices")
    m8.a_2 getGuestDevices(
            @i_2("EckeroLine-Device-Id") String deviceId,
            @i_2("EckeroLine-Device-Name") String deviceName
    );


    @f_2("guest/bookings/{bookingCode}/journeys/{journeyNumber}/cabins/{cabinNumber}/key")
    l_2<u0_2<KeyResponse>> getGuestLorlaLio(
            @i_2("EckeroLine-Device-Id") String deviceId,
            @i_2("EckeroLine-Device-Name") String deviceName,
            @s_2("bookingCode") String bookingCode,
            @s_2("journeyNumber") int journeyNumber,
            @s_2("cabinNumber") String cabinNumber,
            @t_2("dob") String dob,
            @t_2("firstName") String firstName,
            @t_2("lastName") String lastName
    );

    @f_2("guest/bookings/{bookingCode}/connection")
    m8.a_2 getGuestConnection(
            @i_2("EckeroLine-Device-Id") String deviceId,
            @i_2("EckeroLine-Device-Name") String deviceName,
            @s_2("bookingCode") String bookingCode,
            @t_2("dob") String dob,
            @t_2("firstName") String firstName,
            @t_2("lastName") String lastName
    );

    /**
     * Takes no device headers; all device details travel in the request body.
     */
    @o_2("guest/devices")
    l_2<RegisterDeviceResponse> registerGuestDevice(
            @a_2 RegisterGuestDeviceRequest request
    );

    @o_2("guest/bookings/{bookingCode}/connect")
    m8.a_2 connectGuestDevice(
            @s_2("bookingCode") String bookingCode,
            @a_2 ConnectGuestDeviceRequest request
    );
}
