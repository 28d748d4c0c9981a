/*
 * Holds fixed build flags: debugging off, the package name and a release build type.
 */
package app.config;

/**
 * app 配置信息
 */

public final class AppConfig2 {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.example.app";
    public static final String BUILD_TYPE = "release";
}
