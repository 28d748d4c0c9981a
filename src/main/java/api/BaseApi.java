package api;

/** Marker for the Retrofit service interfaces that ApiFactory creates and caches. */
public interface BaseApi {
}
