/*
 * Routes connection debug messages to the shared cloud log under one fixed tag, so that every line
 * from this layer can be filtered together.
 */
package com.prinono.cloud.core.channel.netty;

import app.cloud.CloudLog;

public class Debug {

    private static final String TAG = "Tcp--";

    public static void d(String format, Object... args) {
        CloudLog.infoSafe(TAG, format, args);
    }
}
