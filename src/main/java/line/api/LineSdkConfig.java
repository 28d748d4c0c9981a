package line.api;

/**
 * All fields are compile-time constants, so Java copies their values into calling classes; change
 * one and recompile those classes too. VERSION_CODE 50301 mirrors VERSION_NAME 5.3.1 read as 5,
 * 03, 01.
 */
public final class LineSdkConfig {

    public static final String LIBRARY_PACKAGE = "com.linecorp.linesdk";

    /**
     * Build type: debug or release
     */
    public static final String BUILD_TYPE = "release";
    /**
     * Product flavor
     */
    public static final String BUILD_FLAVOR = "";
    /**
     * Version Code of This Library
     */
    public static final int VERSION_CODE = 50301;
    /**
     * Version Name of This Library
     */
    public static final String VERSION_NAME = "5.3.1";
    /**
     * SDK APIs Base Url
     */
    public static final String API_BASE_URL = "https://api.line.me/";
    /**
     * Full package name of LINE application
     */
    public static final String LINE_APP_PACKAGE = "jp.naver.line.android";
    /**
     * OpenID Connect discovery endpoint
     */
    public static final String OPENID_CONFIG_URL = "https://access.line.me/.well-known/openid-configuration";
    /**
     * LINE OAuth LOGIN endpoint
     */
    public static final String LOGIN_URL = "https://access.line.me/oauth2/v2.1/login";

    /**
     * Debug flag
     */
    public static final boolean IS_DEBUG = false;
}
