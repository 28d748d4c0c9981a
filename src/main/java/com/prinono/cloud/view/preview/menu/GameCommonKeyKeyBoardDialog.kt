/*
 * Shows a full-screen popup where the user picks keys from on-screen keyboard grids to build a
 * shortcut combination, then publishes it as a menu item. The six left rows always come from the
 * main key rows, and the six right rows come from either the mouse rows or the navigation rows,
 * depending on showMouseKey. Each key click toggles that key's selected state and adds the key to,
 * or removes it from, selectedItems. The order of that list sets both the "A + B" preview text and
 * the order of the saved key codes. Saving merges the left and right modifier codes, builds the
 * item through ShortcutMenuController, posts it on one of three events, shows a toast and closes
 * the popup.
 */
package com.prinono.cloud.view.preview.menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ld.playstream.R
import com.ld.playstream.databinding.DialogAddShortKeyboardBinding
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.noober.background.drawable.DrawableCreator
import com.quarevo.modular.eventbus.generated.events.EventDefineOfShortcutKeyUpDataEvent
import app.keyboard.VirtualKey
import com.lxj.xpopup.XPopup
import app.prefs.DpUtil
import app.prefs.ToastUtils
import app.preview.menu.ShortcutMenuController

class GameCommonKeyKeyBoardDialog(
    context: Context,
    private val showMouseKey: Boolean,
    private val addMode: Boolean,
    private val callMouseKeyMode: Boolean
) : FullScreenPopupView(context) {
    /**
     * Assigned in E from contentView; initLeftKeys, initRightKeys, updateInputText and saveItem
     * all read it, so calling any of them before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogAddShortKeyboardBinding
    private val helper = ShortcutMenuController(context, true)
    private val normalTextColor = Color.parseColor("#020614")
    private val selectedTextColor = Color.parseColor("#FFFFFF")
    private val selectedBackgroundColor = Color.parseColor("#4C70FF")
    /**
     * Kept in click order: a key is appended when its view becomes selected and removed when it is
     * deselected, so the order in which the user clicks is the order shown in tvContent and the
     * order of the saved codes.
     */
    private val selectedItems: MutableList<VirtualKey> = ArrayList()
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_short_keyboard
    }

    override fun E() {
        super.E()
        binding = DialogAddShortKeyboardBinding.bind(contentView)

        // 初始化左侧按键布局
        initLeftKeys()

        // 初始化右侧按键布局（导航键和鼠标键）
        initRightKeys()

        KeyboardUtils.c(this)

        binding.tvSave.setOnClickListener { view: View? -> this.onSaveClick(view) }
        binding.ivClose.setOnClickListener { view: View? -> this.onCancelClick(view) }
    }

    private fun onSaveClick(view: View?) {
        saveWithDefaultName()
    }

    private fun onCancelClick(view: View?) {
        this.o()
    }

    /**
     * The empty string is passed through saveItem to buildMenuItem as its label argument, while
     * the combination text comes from tvContent.
     */
    fun saveWithDefaultName() {
        saveItem("")
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    fun initLeftKeys() {
        // 左侧6行按键的布局容器
        val lineViews = ArrayList<LinearLayout>()
        lineViews.add(binding.line1)
        lineViews.add(binding.line2)
        lineViews.add(binding.line3)
        lineViews.add(binding.line4)
        lineViews.add(binding.line5)
        lineViews.add(binding.line6)

        // baseX is a 3dp step multiplied by each key's heightUnits to give its start margin; for
        // example, heightUnits 2 gives a 6dp gap.
        val baseX = DpUtil.dpToPxWithContext(context, 3f)
        val radius = DpUtil.dpToPxWithContext(context, 2f)
        val height = DpUtil.dpToPxWithContext(context, 28f)

        // 遍历6行，填充左侧按键
        for (i in lineViews.indices) {
            val lineView = lineViews[i]
            // Clearing first lets this method run again to rebuild the row instead of appending
            // duplicate keys.
            lineView.removeAllViews()

            // 获取该行的按键配置并创建按键
            val keys = VirtualKey.KEY_ROWS_MAIN[i]

            for (key in keys) {
                // Width 0 plus widthUnits as the weight splits the row width in proportion: in a
                // row with weights 1 and 2, the second key gets two thirds.
                val params = LinearLayout.LayoutParams(0, height.toInt(), key.widthUnits)
                params.setMarginStart((key.heightUnits * baseX).toInt())

                val keyView = TextView(context)
                keyView.setTextColor(normalTextColor)
                keyView.setText(key.label)
                keyView.setTag(key.keyCode.toString())
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.textSize)
                keyView.setGravity(Gravity.CENTER)

                // Only the background follows the view's selected state through this drawable; the
                // text colour is switched by hand in the click handlers.
                keyView.setBackground(
                    DrawableCreator.Builder()
                        .setCornersRadius(radius)
                        .setSelectedSolidColor(selectedBackgroundColor, selectedTextColor)
                        .build()
                )

                keyView.setOnClickListener { view -> onLeftKeyClick(key, keyView, view) }

                lineView.addView(keyView, params)
            }
        }
    }

    fun initRightKeys() {
        // 右侧6行按键的布局容器
        val lineViews = ArrayList<LinearLayout>()
        lineViews.add(binding.rightLine1)
        lineViews.add(binding.rightLine2)
        lineViews.add(binding.rightLine3)
        lineViews.add(binding.rightLine4)
        lineViews.add(binding.rightLine5)
        lineViews.add(binding.rightLine6)

        val baseX = DpUtil.dpToPxWithContext(context, 3f)
        val radius = DpUtil.dpToPxWithContext(context, 2f)
        val height = DpUtil.dpToPxWithContext(context, 28f)

        for (i in lineViews.indices) {
            val lineView = lineViews[i]
            lineView.removeAllViews()
            // The same row index picks from the mouse rows or the navigation rows; the choice is
            // fixed at construction, so switching sets needs a new dialog.
            val keys = if (showMouseKey) VirtualKey.KEY_ROWS_MOUSE[i] else VirtualKey.KEY_ROWS_NAV[i]
            for (key in keys) {
                val params = LinearLayout.LayoutParams(0, height.toInt(), key.widthUnits)
                params.setMarginStart((key.heightUnits * baseX).toInt())

                val keyView = TextView(context)
                keyView.text = key.label
                keyView.tag = key.keyCode.toString()
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.textSize)
                keyView.setTextColor(normalTextColor)
                keyView.gravity = Gravity.CENTER
                // INVISIBLE rather than GONE, so the hidden key still takes its weighted space and
                // the columns stay aligned.
                if (!key.visible) {
                    keyView.visibility = View.INVISIBLE
                }

                // -1 marks a key with no icon; the bounds run from 3dp to 13dp horizontally and
                // from 0 to 13dp vertically, giving a 10dp by 13dp icon at the start of the text.
                if (key.iconResId != -1) {
                    val drawable = resources.getDrawable(key.iconResId)
                    drawable.setBounds(
                        DpUtil.dpToPxWithContext(context, 3f).toInt(),
                        0,
                        DpUtil.dpToPxWithContext(context, 13f).toInt(),
                        DpUtil.dpToPxWithContext(context, 13f).toInt()
                    )
                    keyView.setCompoundDrawables(drawable, null, null, null)
                }

                keyView.setBackground(
                    DrawableCreator.Builder()
                        .setCornersRadius(radius)
                        .setSelectedSolidColor(selectedBackgroundColor, selectedTextColor)
                        .build()
                )

                keyView.setOnClickListener { view -> onRightKeyClick(key, keyView, view) }

                lineView.addView(keyView, params)
            }
        }
    }

    private fun onLeftKeyClick(key: VirtualKey, textView: TextView, view: View) {
        // The state is flipped first, and the branch then reads the new state, so the add happens
        // only when the key becomes selected.
        view.setSelected(!view.isSelected)
        if (view.isSelected) {
            selectedItems.add(key)
            textView.setTextColor(selectedTextColor)
        } else {
            textView.setTextColor(normalTextColor)
            selectedItems.remove(key)
        }
        updateInputText()
    }

    private fun onRightKeyClick(key: VirtualKey, textView: TextView, view: View) {
        view.setSelected(!view.isSelected)
        if (view.isSelected) {
            selectedItems.add(key)
            textView.setTextColor(selectedTextColor)
        } else {
            selectedItems.remove(key)
            textView.setTextColor(normalTextColor)
        }
        updateInputText()
    }

    val isCallMouseKeyMode: Boolean
        get() = callMouseKeyMode
    val isAddMode: Boolean
        get() = addMode
    val isShowMouseKey: Boolean
        get() = showMouseKey
    fun saveItem(label: String?) {
        // The array has the same size and order as selectedItems; with nothing selected it is
        // empty and the save still goes ahead.
        val itemsArray = IntArray(selectedItems.size)
        for (i in selectedItems.indices) {
            var key = selectedItems[i].keyCode
            // 左右 Shift / Ctrl / Alt 统一映射为通用按键码
            when (key) {
                // For example, 160 and 161 both become 0x10, so either side's variant saves the
                // same code; all other codes pass through unchanged.
                160, 161 -> key = 0x00000010
                162, 163 -> key = 0x00000011
                164, 165 -> key = 0x00000012
            }
            itemsArray[i] = key
        }

        val customMenuItem = helper.buildMenuItem("", label, binding.tvContent.text.toString(), itemsArray, 1)

        // callMouseKeyMode is checked before addMode, so it wins when both are true; when neither
        // is true, the edit event is used.
        if (callMouseKeyMode) {
            EventDefineOfShortcutKeyUpDataEvent.saveCustomGameCallMouseKey().e(customMenuItem)
        } else if (addMode) {
            EventDefineOfShortcutKeyUpDataEvent.saveCustomGameShortcutKey().e(customMenuItem)
        } else {
            EventDefineOfShortcutKeyUpDataEvent.saveCustomGameEditShortcutKey().e(customMenuItem)
        }

        ToastUtils.showToast(context.getString(R.string.save_success))
        // Closing comes last, after the event is posted and the toast is shown.
        this.o()
    }

    fun updateInputText() {
        val keyCombinationText = StringBuilder()
        for (i in selectedItems.indices) {
            val keyItem = selectedItems[i]
            var text = keyItem.label
            // Only the first line of a multi-line label is kept; for example, "1\n!" shows as "1".
            if (text.contains("\n")) {
                text = text.substring(0, text.indexOf("\n"))
            }
            keyCombinationText.append(text)
            // The separator goes between items only; three keys give "A + B + C", and an empty
            // selection clears the text.
            if (i != selectedItems.size - 1) {
                keyCombinationText.append(" + ")
            }
        }
        binding.tvContent.text = keyCombinationText
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun showDialog(
            context: Context,
            showMouseKey: Boolean,
            addMode: Boolean,
            callMouseKeyMode: Boolean
        ) {
            // With isDestroyOnDismiss, each call builds and shows a new instance; the back button
            // does not close the popup, but a touch outside does, and that path saves nothing.
            XPopup.Builder(
                context,
            )
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(
                    GameCommonKeyKeyBoardDialog(
                        context = context,
                        showMouseKey = showMouseKey,
                        addMode = addMode,
                        callMouseKeyMode = callMouseKeyMode
                    )
                )
                .show()
        }
    }
}
