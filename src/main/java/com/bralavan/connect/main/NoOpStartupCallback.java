/*
 * Update-check callback whose three outcomes all do nothing, so MainActivity.checkAppUpdate
 * ignores the result; the stored activity is never read.
 */
package com.bralavan.connect.main;

import app.misc.AppUpdateChecker;

public class NoOpStartupCallback implements AppUpdateChecker.UpdateCallback {
    private final MainActivity mainActivity;

    public NoOpStartupCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onNoUpdate() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onConfirm() {
    }
}
