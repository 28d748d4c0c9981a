/*
 * Logs to the named java.util.logging logger: INFO for LogLevel2.LEVEL_INFO, and WARNING for every
 * other priority, verbose and debug included.
 */
package com.ld.smile.net.log;

import java.util.logging.Level;
import java.util.logging.Logger;

final class LogHelper {
    public static void log(int priority, String loggerName, String message) {
        Logger logger = Logger.getLogger(loggerName);
        if (priority != LogLevel2.LEVEL_INFO) {
            logger.log(Level.WARNING, message);
            return;
        }
        logger.log(Level.INFO, message);
    }
}
