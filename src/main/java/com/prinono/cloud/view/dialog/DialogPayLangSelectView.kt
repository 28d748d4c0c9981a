/*
 * Shows a bottom sheet with a string wheel of countryList entries. Confirm passes the wheel's
 * current index and string to callback, then dismisses; cancel dismisses without calling back.
 * countryList must be assigned before the popup is created, since onCreate dereferences it with
 * !!.
 */
package com.prinono.cloud.view.dialog

import android.content.Context
import android.view.View
import app.prefs.CallbackHolder
import com.ld.playstream.R
import com.ld.projectcore.view.recyclerwheelview.StringRecyclerWheelView
import com.lxj.xpopup.core.BottomPopupView

class DialogPayLangSelectView(context: Context) : BottomPopupView(context) {
    var countryList: List<String>? = null
    var countrySelected: String? = null
    var callback: CallbackHolder.ResultCallback<Int, String>? = null
    var selection = 0

    companion object{
        val TAG = "Language--DialogLangSelectView:"
    }


    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onConfirmClick(wheelView: StringRecyclerWheelView, view: View?) {
        selection = wheelView.currentItem
        // With countryList ["A","B","C"] and the wheel on item 2, callback receives (2, "C"). A
        // null callback is skipped, but the dialog still closes.
        callback?.invoke(selection, countryList!![selection])
       dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        val btnCancel = findViewById<View>(R.id.cancel)
        val btnConfirm = findViewById<View>(R.id.confirm)
        val wheelView = findViewById<StringRecyclerWheelView>(R.id.string_wheel_view)

        btnCancel.setOnClickListener { v: View? -> onCancelClick(v) }
        btnConfirm.setOnClickListener { v: View? -> onConfirmClick(wheelView, v) }

        // indexOf yields -1 when countrySelected is null or not in the list.
        selection = countryList!!.indexOf(countrySelected)
        wheelView.setStringItemList(ArrayList(countryList!!))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_lang_select
    }
}
