/*
 * Dialog callback that overrides nothing and only keeps a final reference to the fragment that
 * opened it.
 */
package com.ld.mine.fragment;

import com.prinono.cloud.view.dialog.DialogHelper;

public class ShareDialogCallback extends DialogHelper.DialogCallback {
    public final TabMineFragment fragment;

    public ShareDialogCallback(TabMineFragment fragment) {
        this.fragment = fragment;
    }
}
