/*
 * Callback receiving a request code and a result Intent.
 */
package com.ld.projectcore.base;

import android.content.Intent;

public interface OnResultListener {
    void onResult(int requestCode, Intent data);
}
