package net.ellazo;

/**
 * The name the LorlaLio service holder knows the backend API by; the same Retrofit instance as
 * EckeroLineApi, all endpoints in BookingApi.
 */
public interface ServiceApi extends BookingApi {
}
