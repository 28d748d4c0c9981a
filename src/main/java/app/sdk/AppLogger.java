/*
 * Logs through the app logger under one fixed tag, formatting first in logFormat.
 */
package app.sdk;

import java.util.IllegalFormatException;

public class AppLogger {

    public static final String TAG = "BRALAVAN";

    public static void log(String message) {
        app.log.AppLogger.info(TAG, message);
    }

    public static void logFormat(String leading, String format, Object... args) {
        String detail;

        try {
            // leading is joined into the format, so a % inside it is read as a specifier too.
            detail =  String.format(leading + format, args);
        } catch (IllegalFormatException e) {
            detail = leading + format + " args: " + args;
        }

        app.log.AppLogger.info(TAG, detail);
    }
}
