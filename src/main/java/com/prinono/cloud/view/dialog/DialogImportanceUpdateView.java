/*
 * Shows an update notice popup whose only control is a close button that calls o().
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

public class DialogImportanceUpdateView extends CenterPopupView {

    public DialogImportanceUpdateView(@NonNull Context context) {
        super(context);
    }

    private void onCloseClick(View view) {
        o();
    }

    @Override
    public void E() {
        super.E();
        // The close listener is bound here after super.E(), since the constructor does no view
        // lookup.
        findViewById(R.id.close).setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_importance_update_view;
    }
}
