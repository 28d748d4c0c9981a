package com.ld.smile.protocol;

import android.content.Context;

/**
 * A module that the SDKs reach by name through {@link LDProtocolManager}, so that a caller needs no
 * compile-time link to the module.
 */
public interface IProtocol {

    void init(Context context);

    <T> T invokeMethod(String method, Object... args);

    boolean isEnabled();

    void setEnable(boolean enable);

    /** The name that callers pass to LDProtocolManager.invokeMethod. */
    String getName();
}
