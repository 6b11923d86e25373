/*
 * Retrofit service interface for the booking backend; each method returns an RxJava Single or
 * Completable that runs the HTTP request when subscribed. Endpoints for a signed-in user take the
 * whole Authorization header value as a parameter, so the caller builds it. Guest endpoints
 * instead send device id and name headers, and the booking code with passenger details. Methods
 * returning Single<Response<...>> deliver any HTTP status as a Response the caller must check.
 * Plain Single and Completable methods report a non-2xx reply as an error.
 */
package net.ellazo;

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

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BookingApi {

    // Authentication
    @POST("auth/login")
    Single<TokenResponse> login(@Body LoginRequest request);

    /**
     * Logout sends a plain string-to-string map as its body, and the Completable only reports
     * success or failure.
     */
    @POST("auth/logout")
    Completable logout(@Body Map<String, String> request);

    /**
     * Trades a refresh token for a new TokenResponse; TokenRefreshAuthenticator blocks on this
     * call after a 401.
     */
    @POST("auth/refresh")
    Single<TokenResponse> refreshToken(@Body RefreshTokenRequest request);


    // User Profile
    @GET("users/profile")
    Single<UserProfileResponse> getUserProfile(@Header("Authorization") String accessToken);

    /**
     * Sends the preferences as a map of names to booleans and returns the profile as it stands
     * after the update.
     */
    @PUT("users/profile")
    Single<UserProfileResponse> updateUserProfile(
            @Header("Authorization") String accessToken,
            @Body Map<String, Boolean> preferences
    );

    // Bookings
    @GET("bookings")
    Single<Response<List<BookingListing>>> getBookings(@Header("Authorization") String accessToken);

    /**
     * Fetches one booking of the signed-in user by code; a missing or refused booking comes back
     * as a status on the Response, not as an error.
     */
    @GET("bookings/{bookingCode}")
    Single<Response<BookingResponse>> getBooking(
            @Header("Authorization") String accessToken,
            @Path("bookingCode") String bookingCode
    );

    /**
     * Looks up a booking by a hash path segment with no Authorization header, so no login is
     * needed.
     */
    @GET("bookings/reference/{hash}")
    Single<Response<BookingResponse>> getBookingByReference(@Path("hash") String hash);


    // Device Registration
    @GET("devices")
    Single<Response<List<RegisterDeviceResponse>>> getDevices(@Header("Authorization") String accessToken);

    /**
     * Registers a device for the user; the same RegisterDeviceRequest type is the body that
     * connectBooking sends.
     */
    @POST("devices")
    Single<RegisterDeviceResponse> registerDevice(
            @Header("Authorization") String accessToken,
            @Body RegisterDeviceRequest request
    );

    // Booking connections and cabin keys
    @POST("bookings/{bookingCode}/connect")
    Completable connectBooking(
            @Header("Authorization") String accessToken,
            @Path("bookingCode") String bookingCode,
            @Body RegisterDeviceRequest request
    );

    /**
     * Only completion or error carries the result, since no reply body is read; the device is
     * identified by its id and name headers.
     */
    @GET("bookings/{bookingCode}/connection")
    Completable getBookingConnection(
            @Header("Authorization") String accessToken,
            @Header("EckeroLine-Device-Id") String deviceId,
            @Header("EckeroLine-Device-Name") String deviceName,
            @Path("bookingCode") String bookingCode
    );

    /**
     * Fetches the key for one cabin on one journey; the journey number is an int path segment
     * while the cabin number stays a string.
     */
    @GET("bookings/{bookingCode}/journeys/{journeyNumber}/cabins/{cabinNumber}/key")
    Single<Response<KeyResponse>> getLorlaLio(
            @Header("Authorization") String accessToken,
            @Header("EckeroLine-Device-Id") String deviceId,
            @Header("EckeroLine-Device-Name") String deviceName,
            @Path("bookingCode") String bookingCode,
            @Path("journeyNumber") int journeyNumber,
            @Path("cabinNumber") String cabinNumber
    );

    /**
     * Finds a booking from its code plus date of birth and names, without a token; Retrofit leaves
     * a null query value out of the URL.
     */
    @GET("bookings/{bookingCode}/search")
    Single<Response<BookingResponse>> searchBooking(
            @Path("bookingCode") String bookingCode,
            @Query("dob") String dob,
            @Query("firstName") String firstName,
            @Query("lastName") String lastName
    );

    /**
     * Fetches a booking from its code and security code, both as path segments and with no
     * Authorization header.
     */
    @GET("bookings/{bookingCode}/{securityCode}")
    Single<Response<BookingResponse>> getBookingByCode(
            @Path("bookingCode") String bookingCode,
            @Path("securityCode") String securityCode
    );

    // --- Guest Auth ---

    @GET("guest/devices")
    Completable getGuestDevices(
            @Header("EckeroLine-Device-Id") String deviceId,
            @Header("EckeroLine-Device-Name") String deviceName
    );


    /**
     * Guest form of getLorlaLio: with no token, the passenger's date of birth and names go as
     * query parameters next to the device headers.
     */
    @GET("guest/bookings/{bookingCode}/journeys/{journeyNumber}/cabins/{cabinNumber}/key")
    Single<Response<KeyResponse>> getGuestLorlaLio(
            @Header("EckeroLine-Device-Id") String deviceId,
            @Header("EckeroLine-Device-Name") String deviceName,
            @Path("bookingCode") String bookingCode,
            @Path("journeyNumber") int journeyNumber,
            @Path("cabinNumber") String cabinNumber,
            @Query("dob") String dob,
            @Query("firstName") String firstName,
            @Query("lastName") String lastName
    );

    /**
     * Guest form of getBookingConnection, naming the booking by code plus passenger details
     * instead of a token.
     */
    @GET("guest/bookings/{bookingCode}/connection")
    Completable getGuestConnection(
            @Header("EckeroLine-Device-Id") String deviceId,
            @Header("EckeroLine-Device-Name") String deviceName,
            @Path("bookingCode") String bookingCode,
            @Query("dob") String dob,
            @Query("firstName") String firstName,
            @Query("lastName") String lastName
    );

    /**
     * Registers a guest device from the request body alone, with no header parameters.
     */
    @POST("guest/devices")
    Single<RegisterDeviceResponse> registerGuestDevice(
            @Body RegisterGuestDeviceRequest request
    );

    /**
     * Unlike connectBooking, this takes a ConnectGuestDeviceRequest body and no Authorization
     * header.
     */
    @POST("guest/bookings/{bookingCode}/connect")
    Completable connectGuestDevice(
            @Path("bookingCode") String bookingCode,
            @Body ConnectGuestDeviceRequest request
    );
}
