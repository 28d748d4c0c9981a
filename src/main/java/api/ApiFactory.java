/*
 * Builds and caches Retrofit service proxies for several backends. getService picks a base URL
 * from the service type key and the two EnvState flags, then creates a client through
 * createClientBuilder and stores the proxy in the shared static cache. resolve swaps the scheme
 * and host for the one in the host system property, when that property is set. It is applied both
 * to each base URL and, through a client interceptor, to every outgoing request URL.
 */
package api;

import app.core.EnvState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    public static final String businessService = "business_service";
    public static final String userService = "user_service";
    public static final String payService = "pay_service";
    public static final String logService = "log_service";
    public static final String resService = "res_service";
    public static final String laAnalysisService = "la_analysis_service";

    /**
     * Keyed by service type plus the interface's simple name, for example "user_service_UserApi".
     * Entries are added by getService and never removed here.
     */
    public static final Map<String, BaseApi> serviceCache = new ConcurrentHashMap<>();

    /**
     * System property naming a host (e.g. "127.0.0.1:8080") that, when set, takes the place of
     * every base URL's scheme and host, so runs and tests talk to a local server.
     */
    public static final String HOST_PROPERTY = "cloud.api.host";

    public static String resolve( String url ) {
        String host = System.getProperty( HOST_PROPERTY );
        if ( host == null || host.isEmpty( ) ) {
            return url;
        }
        int start = url.indexOf( "://" ) + 3;
        int end = url.indexOf( '/', start );
        return "http://" + host + ( end < 0 ? "/" : url.substring( end ) );
    }

    public static String getUserBaseUrl( ) {
        // In legacy mode the same address is used whether EnvState is enabled or not. Only the
        // non-legacy address depends on it.
        return resolve( EnvState.isEnabled( ) ? (EnvState.isLegacyMode( ) ? "http://203.0.113.10:8556/" : "https://api.cloud-intl.example/")
                : (EnvState.isLegacyMode( ) ? "http://203.0.113.10:8556/" : "https://api.cloud.example/") );
    }

    public static String getResBaseUrl( ) {
        return resolve( EnvState.isEnabled( ) ? "https://res-intl.media.example/" : "https://res.media.example/" );
    }

    /**
     * Every call builds a separate client, so each cached service gets its own.
     */
    public static OkHttpClient newHttpClient( ) {
        OkHttpClient.Builder builder = createClientBuilder( );
        return builder.build( );
    }

    /**
     * Application interceptors run in the order they are added. The URL-rewriting one is added
     * last, so the interceptors before it see the request before its host is replaced. Logging is
     * created but set to NONE.
     */
    public static OkHttpClient.Builder createClientBuilder( ) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor( );
        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;
        loggingInterceptor.setLevel( logLevel );
        OkHttpClient.Builder builder = new OkHttpClient.Builder( )
                .connectTimeout( 10, TimeUnit.SECONDS )
                .readTimeout( 10, TimeUnit.SECONDS )
                .writeTimeout( 10, TimeUnit.SECONDS )
                .addInterceptor( loggingInterceptor )
                .retryOnConnectionFailure( true );

        final TlsConfig.SslParams sslParams = TlsConfig.getSslParams( );
        builder.sslSocketFactory( sslParams.sslSocketFactory, sslParams.trustManager );
        builder.hostnameVerifier( TlsConfig.hostnameVerifier );

        // The retry interceptor is added only when EnvState is not enabled.
        if ( !EnvState.isEnabled( ) ) {
            builder.addInterceptor( new HttpRetryInterceptor( ) );
        }
        // Absolute endpoint URLs (pay gateway, ad service) follow the same host setting.
        builder.addInterceptor( chain -> chain.proceed( chain.request( ).newBuilder( )
                .url( resolve( chain.request( ).url( ).toString( ) ) ).build( ) ) );
        return builder;
    }

    public static BaseApi getService( String type, Class<? extends BaseApi> clazz ) {
        // Fallback base URL for any type the switch does not match. A null type throws
        // NullPointerException from the string switch.
        String baseUrl = "https://api.cloud.example/";
        switch ( type ) {
            case userService: {
                baseUrl = getUserBaseUrl( );
                break;
            }
            case resService: {
                baseUrl = getResBaseUrl( );
                break;
            }
            case businessService: {
                baseUrl = EnvState.isEnabled( ) ? (EnvState.isLegacyMode( ) ? "http://203.0.113.10:8880/" : "https://api.cloud-intl.example/")
                        : (EnvState.isLegacyMode( ) ? "http://203.0.113.10:8880/" : "https://api.cloud.example/");
                break;
            }
            case payService: {
                // When EnvState is enabled, both legacy and non-legacy modes use the same pay
                // host.
                baseUrl = EnvState.isEnabled( ) ? (EnvState.isLegacyMode( ) ? "https://pay.cloud-intl.example/" : "https://pay.cloud-intl.example/")
                        : (EnvState.isLegacyMode( ) ? "https://paytest.cloud.example/" : "https://pay.cloud.example/");
                break;
            }
            case logService: {
                baseUrl = EnvState.isEnabled( ) ? (EnvState.isLegacyMode( ) ? "http://203.0.113.10:8660/" : "https://log.cloud-intl.example/")
                        : (EnvState.isLegacyMode( ) ? "http://203.0.113.10:8660/" : "https://log.cloud.example/");
                break;
            }
            case laAnalysisService: {
                baseUrl = "https://middledata.media.example/";
                break;
            }
        }

        BaseApi service = null;
        String key = type + "_" + clazz.getSimpleName( );
        // The first lookup takes no lock. The second lookup, made under the lock, stops two
        // threads that both missed from each building and storing their own proxy.
        service = serviceCache.get( key );
        if ( service == null ) {
            synchronized ( serviceCache ) {
                service = serviceCache.get( key );
                if ( service == null ) {
                    OkHttpClient httpClient = newHttpClient( );
                    service = new Retrofit.Builder( )
                            .client( httpClient )
                            .baseUrl( resolve( baseUrl ) )
                            .addCallAdapterFactory( RxJava3CallAdapterFactory.create( ) )
                            .addConverterFactory( GsonConverterFactory.create( ) )
                            .build( )
                            .create( clazz );
                    serviceCache.put( key, service );
                }
            }
        }
        return serviceCache.get( key );
    }
}
