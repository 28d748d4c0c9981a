package app.core;

/** Feature switches fixed at build time. */
public class BuildFlags {
    /** Air control (phone-to-phone remote control) is part of this build. */
    public static final boolean openAirControl = true;
    public static final boolean phone2PhoneEnabled = true;
    /** Debug build: skips the signature check and logs more. Off in release builds. */
    public static final boolean enabled = false;
    /** Forces the ad entry on the mine tab visible; off in release builds. */
    public static final boolean disabled = false;
    /** The computer tab is titled "all devices". */
    public static final boolean defaultEnabled = true;
}
