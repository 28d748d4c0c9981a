package app.core;

/**
 * The build environment, set once at start from env.EnvConstants. Codes of 500 and above are the
 * overseas (Obrinor) builds, which talk to the international hosts; 500 is the store build without
 * self-update and file upload, 501 the one with regional pay channels; 201 a domestic build.
 */
public class EnvState {
    public static final int ENV_201 = 201;
    public static final int ENV_500 = 500;
    public static final int ENV_501 = 501;

    private static int envCode = env.EnvConstants.code;
    /** Test servers instead of the production hosts. */
    private static boolean legacyMode = false;

    public static void setEnvCode(int code) {
        envCode = code;
    }

    /** True for the overseas builds. */
    public static boolean isEnabled() {
        return envCode >= ENV_500;
    }

    public static boolean isObrinor() {
        return isEnabled();
    }

    public static boolean isEnv201() {
        return envCode == ENV_201;
    }

    public static boolean isEnv500() {
        return envCode == ENV_500;
    }

    public static boolean isEnv501() {
        return envCode == ENV_501;
    }

    public static boolean isLegacyMode() {
        return legacyMode;
    }

    public static boolean isDebug() {
        return legacyMode;
    }

    /** Internal test accounts skip update prompts and push registration; release builds have none. */
    public static boolean isWhitelistedUser() {
        return false;
    }
}
