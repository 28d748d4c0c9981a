/*
 * Shows a small popup above a long-pressed shortcut item in the edit grid. Tapping its content
 * area builds a ConfirmDialog whose confirm callback deletes the item from the stored
 * "userShortCutKeyList". The same callback then posts the item on the deleteCustomShortcutKey
 * event, which EditMenuDialog listens to so it can drop the entry. The companion works out the
 * screen position from the anchor view, and E() binds the layout and wires the tap.
 */
package com.prinono.cloud.view.preview.menu

import android.content.Context
import android.view.View
import com.ld.playstream.R
import com.ld.playstream.databinding.DialogDeleteShortcutKeyBinding
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.quarevo.modular.eventbus.generated.events.EventDefineOfShortcutKeyUpDataEvent
import app.dialog.ConfirmDialog
import com.lxj.xpopup.XPopup
import app.prefs.DpUtil
import app.prefs.ResourceUtils

class DeleteShortCutKeyDialog(context: Context, val editMenuItem: EditMenuItem) :
    PositionPopupView(context) {

    companion object Launcher {

        @JvmStatic
        fun show(context: Context, view: View, editMenuItem: EditMenuItem) {
            // getLocationOnScreen fills this array with the anchor's top-left [x, y]. The popup
            // point is then moved dpToPx(37f) right and dpToPx(15f) up from it, e.g. if those
            // return 74 and 30, an anchor at (100, 400) gives (174, 370).
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            XPopup.Builder(context).Z(true)
                .m0(x + DpUtil.dpToPx(37f).toInt())
                .n0(y - DpUtil.dpToPx(15f).toInt())
                .q0(PopupPosition.Top)
                .F(view)
                .f0(true)
                .S(false)
                .r(DeleteShortCutKeyDialog(context, editMenuItem))
                .K()
        }
    }

    override fun E() {
        super.E()
        val bind = DialogDeleteShortcutKeyBinding.bind(getPopupContentView())

        val name = editMenuItem.name
        val des = editMenuItem.des
        // Fall back to the description when the item has no name
        val showTxt = if (ResourceUtils.isEmpty(name)) des else name

        // showTxt is captured in the prompt text when E() runs, so later edits to the item's name
        // or des won't appear in it.
        bind.flContent.setOnClickListener {
            ConfirmDialog(
                context,
                "是否删除  “$showTxt”  快捷键",
                "取消", "确定", ::onConfirmDelete
            )
            o()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_delete_shortcut_key

    /**
     * Handed to ConfirmDialog by function reference as its last argument, after the 取消 and 确定
     * labels.
     */
    private fun onConfirmDelete() {
        deleteShortcut()
    }

    /**
     * Storage is updated before the event is posted. The event carries this same EditMenuItem
     * instance, and EditMenuDialog matches it by editMenuId rather than by identity.
     */
    private fun deleteShortcut() {
        EditMenuItem.delete(context, "userShortCutKeyList", editMenuItem)
        EventDefineOfShortcutKeyUpDataEvent.deleteCustomShortcutKey().e(editMenuItem)
    }
}
