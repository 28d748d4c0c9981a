/*
 * Adapts an XPopup dismiss callback so that each popup dismissal runs the wrapped Dismissible's
 * dismiss.
 */
package com.prinono.cloud.core.phone2phone.view

import com.lxj.xpopup.core.BasePopupView
import app.dialog.api.Dismissible
import com.lxj.xpopup.interfaces.SimpleCallback

class PayVipDismissListener(listener:Dismissible):SimpleCallback() {

    private val listener = listener

    override fun onDismiss(popupView: BasePopupView?) {
        // The base callback runs before the wrapped listener.
        super.onDismiss(popupView)
        listener.dismiss()
    }
}
