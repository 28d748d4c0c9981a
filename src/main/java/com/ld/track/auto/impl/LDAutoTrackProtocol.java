/*
 * IProtocol module registered under the name "ld_module_autotrack". init builds an
 * LDAutoTrackProtocolImpl, and invokeMethod forwards each named call to it. The enable flag starts
 * true and is read through isEnabled.
 */
package com.ld.track.auto.impl;

import android.content.Context;

import com.ld.smile.protocol.IProtocol;
import com.ld.smile.util.LDLog;

/**
 * Description:
 * <p>
 * LDAutoTrack全无痕
 */
public class LDAutoTrackProtocol implements IProtocol {

    private LDAutoTrackProtocolImpl mAutoTrackProtocol;

    private boolean mEnable = true;

    @Override
    public void init(Context context) {
        // If construction throws, the error is logged and mAutoTrackProtocol stays null, so init
        // must succeed before invokeMethod is called.
        try {
            mAutoTrackProtocol = new LDAutoTrackProtocolImpl(context);
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    @Override
    public <T> T invokeMethod(String method, Object... args) {
        return mAutoTrackProtocol.invokeModuleFunction(method, args);
    }

    @Override
    public boolean isEnabled() {
        return mEnable;
    }

    @Override
    public void setEnable(boolean enable) {
        if (mEnable != enable) {
            mEnable = enable;
        }
    }

    @Override
    public String getName() {
        return "ld_module_autotrack";
    }

}
