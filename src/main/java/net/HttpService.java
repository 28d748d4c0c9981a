/*
 * Declares a request that returns a non-null typed result for a URL, and a getter for a key.
 */
package net;

import androidx.annotation.NonNull;

import result.Result2;

public interface HttpService {
    @NonNull
    <T> Result2<T> request(@NonNull String url, @NonNull Class<T> clazz, boolean isEncrypted, boolean isRetry);

    @NonNull
    String getKey();
}
