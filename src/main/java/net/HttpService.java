package net;

import annotations.NonNull2;

import result.Result2;

public interface HttpService {
    /**
     * The result is never null, and isEncrypted and isRetry are passed through to the
     * implementation.
     */
    @NonNull2
    <T> Result2<T> request(@NonNull2 String url, @NonNull2 Class<T> clazz, boolean isEncrypted, boolean isRetry);

    @NonNull2
    String getKey();
}
