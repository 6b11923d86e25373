package net.ellazo;

/**
 * The backend API that Retrofit implements (ProviderFactory creates it); all endpoints are in
 * BookingApi, and callers reach them under any of the three names.
 */
public interface EckeroLineApi extends ServiceApi {
}
