/*
 * Abstracts where log lines go; PLATFORM forwards the message and priority to OkHttp's Platform
 * logger with no throwable.
 */
package com.ld.smile.net.log;

import okhttp3.internal.platform.Platform;

public interface LogSink {


    void log2(int priority, String message);

    LogSink PLATFORM = new LogSink() {
        @Override
        public void log2(int priority, String message) {
            Platform.get().log(message,priority,null);
        }
    };
}
