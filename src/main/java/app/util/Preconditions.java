package app.util;

import app.core2.SdkEntry;

/**
 * Argument and state checks of the SDK entry points.
 */
public final class Preconditions {

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Throws unless the SDK has been initialized.
     */
    public static void checkState() {
        if (!SdkEntry.isInitialized()) {
            throw new IllegalStateException("Method called before SDK initialization");
        }
    }
}
