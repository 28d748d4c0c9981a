package com.ld.sdk.account.api.result;

import java.io.Serializable;

/**
 * The JSON envelope every API reply comes in: a result code, a message for the user and the
 * payload. Code 200 means success.
 */
public class ApiResponse<T> implements Serializable {
    public static final int CODE_SUCCESS = 200;

    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
