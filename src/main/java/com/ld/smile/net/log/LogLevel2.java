/*
 * Defines four integer log priorities, numbered 1 to 4, as constants.
 */
package com.ld.smile.net.log;

public final class LogLevel2 {

    public static final int LEVEL_VERBOSE = 0x00000001;
    public static final int LEVEL_DEBUG = 0x00000002;
    public static final int LEVEL_WARN = 0x00000003;
    public static final int LEVEL_INFO = 0x00000004;
    private static final int[] LEVEL_VALUES = {
            LEVEL_VERBOSE, LEVEL_DEBUG, LEVEL_WARN, LEVEL_INFO};

    /**
     * Returns a copy of the array, so callers who change it cannot alter the shared list.
     */
    public static int[] values() {
        return LEVEL_VALUES.clone();
    }

    protected LogLevel2() {
        super();
    }

}
