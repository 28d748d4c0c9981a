/*
 * Callbacks for the stages of a named event: start, pause, resume, progress, retry, stop, cancel,
 * error, success and complete. Each receives the name and a map of extra values.
 */
package app.analytics;

import java.util.Map;

public interface EventListener2 {
    void onCancel(String name, Map<String, Object> args);

    void onComplete(String name, Map<String, Object> args);

    void onError(String name, Map<String, Object> args);

    void onPause(String name, Map<String, Object> args);

    void onProgress(String name, Map<String, Object> args);

    void onResume(String name, Map<String, Object> args);

    void onRetry(String name, Map<String, Object> args);

    void onStart(String name, Map<String, Object> args);

    void onStop(String name, Map<String, Object> args);

    void onSuccess(String name, Map<String, Object> args);
}
