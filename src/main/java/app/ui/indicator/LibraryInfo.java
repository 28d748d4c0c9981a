/*
 * Constant build metadata: a package name, a build type and an enabled flag.
 */
package app.ui.indicator;

public final class LibraryInfo {
    public static final String packageName = "com.tbuonomo.viewpagerdotsindicator";
    public static final String buildType = "release";
    public static final boolean enabled = false;
}
