/*
 * A full-screen popup that draws an on-screen keyboard, lets the user toggle keys into a
 * combination, and saves that combination as a named custom shortcut. onCreate binds the layout
 * and, based on isPort, fills either five compact rows plus two right-hand blocks (36dp rows) or
 * six main rows plus six navigation rows (28dp rows), all from VirtualKey row tables. Every key
 * click flips its view's selected state, adds or removes the key in selectedKeys and rebuilds the
 * "A + B" preview in tvContent. Save opens a name dialog whose confirm and cancel paths both call
 * saveShortcutKey, which stores the item through menuController and closes the popup.
 */
package com.prinono.cloud.view.preview.menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.EnvState
import app.keyboard.VirtualKey
import com.lxj.xpopup.XPopup
import app.prefs.AppHolder
import app.prefs.DpUtil
import app.prefs.ToastUtils
import app.preview.menu.ShortcutMenuController
import com.ld.cloud.core.LdMessage
import com.ld.playstream.R
import com.ld.playstream.databinding.DialogAddShortKeyboardBinding
import com.prinono.cloud.view.dialog.DialogHelper
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.noober.background.drawable.DrawableCreator
import com.quarevo.modular.eventbus.generated.events.EventDefineOfShortcutKeyUpDataEvent

/**
 * 虚拟键盘弹窗
 */
class AddShortcutKeyBoardDialog(
    context: Context,
    var isGameMode: Boolean,
    var isPort: Boolean
) :
    FullScreenPopupView(context) {

    /**
     * Built once with the isGameMode value at construction time, while saveShortcutKey passes the
     * current isGameMode to saveMenuItem, so reassigning isGameMode later makes the two disagree.
     */
    private val menuController = ShortcutMenuController(context,isGameMode)

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException, so
     * every build method and refreshKeyText depends on onCreate having run.
     */
    private lateinit var binding: DialogAddShortKeyboardBinding

    /**
     * Unselected text color; the click handlers switch between this and selectedTextColor by hand,
     * because the key background drawable only changes the background.
     */
    private val textColor = Color.parseColor("#020614")
    private val selectedTextColor = Color.parseColor("#FFFFFF")
    /**
     * Background of a selected key; selectedTextColor is passed next to it as the unselected
     * background, so idle keys are white.
     */
    private val selectedBackgroundColor = Color.parseColor("#4C70FF")

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_short_keyboard
    }

    /**
     * Keys in the order they were selected; that order becomes both the preview text order and the
     * order of the saved key-code array, and deselecting removes the first equal entry.
     */
    private val selectedKeys = mutableListOf<VirtualKey>()


    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onCreate() {
        super.onCreate()

        // Must run before the build methods below, which all read row containers from binding.
        binding = DialogAddShortKeyboardBinding.bind(this.contentView)

        // Portrait fills line1..line5 plus rightLine1..rightLine11; landscape fills line1..line6
        // and rightLine1..rightLine6.
        if (isPort) {
            buildLeftLayoutCompact()
            buildRightLayoutPrimary()
            buildRightLayoutSecondary()
        } else {
            buildLeftLayoutFull()
            buildRightLayoutFull()
        }
        KeyboardUtils.c(this)
        // Saving goes through the name dialog first; nothing is stored on this click alone.
        binding.tvSave.setOnClickListener {
            showNameDialog()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }


    }


    private fun buildLeftLayoutCompact() {
        val container = arrayListOf<LinearLayout>()
        container.add(binding.line1)
        container.add(binding.line2)
        container.add(binding.line3)
        container.add(binding.line4)
        container.add(binding.line5)


        // Start margin is key.heightUnits times 3dp, truncated to whole pixels, e.g. heightUnits 2
        // gives a 6dp gap before the key.
        val marginWidth = DpUtil.dpToPxWithContext(context, 3f)
        val cornerRadius = DpUtil.dpToPxWithContext(context, 2f)
        val rectHeight = DpUtil.dpToPxWithContext(context, 36f)
        container.forEachIndexed { lineIndex, parent ->
            parent.removeAllViews()
            // Row index picks the table row, so KEY_ROWS_COMPACT needs at least five rows or this
            // throws IndexOutOfBoundsException.
            val keys = VirtualKey.KEY_ROWS_COMPACT[lineIndex]
            for (key in keys) {
                // -1000 marks a placeholder slot that gets no view
                if (key.keyCode == -1000) continue
                if (key.keyCode == LdMessage.KeyEvent.LD_SPACE.number) {
                    // Writes into the VirtualKey instance itself, so the new width stays on that
                    // object for anything else that reads it later.
                    key.widthUnits = 4.14f
                }
                if (key.keyCode == LdMessage.KeyEvent.LD_ENTER.number) {
                    key.widthUnits = 1.38f
                }
                // Width 0 with weight widthUnits shares the row by weight in a horizontal row,
                // e.g. a space key at 4.14 gets 4.14 times the share of a key at 1.0.
                val margin = LinearLayout.LayoutParams(
                    0, rectHeight.toInt(), key.widthUnits
                ).apply {
                    marginStart = (key.heightUnits * marginWidth).toInt()
                }
                val tvKeyboard = TextView(context)
                tvKeyboard.setTextColor(textColor)
                tvKeyboard.text = key.label
                tvKeyboard.tag = "${key.keyCode}"
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so key.textSize is read as scaled pixels.
                tvKeyboard.setTextSize(2, key.textSize)
                tvKeyboard.gravity = Gravity.CENTER

                // A fresh drawable per key, because each view keeps its own selected state and the
                // drawable follows that state.
                val drawableShapeRect = DrawableCreator.Builder()
                    .setCornersRadius(cornerRadius)
                    .setSelectedSolidColor(selectedBackgroundColor, selectedTextColor)
                    .build()
                tvKeyboard.background = drawableShapeRect
                tvKeyboard.setOnClickListener {
                    onMainKeyClick(key, tvKeyboard, it)
                }
                parent.addView(tvKeyboard, margin)
            }
        }

    }

    /**
     * Toggling the view's isSelected also swaps the background via the state drawable; the text
     * color and selectedKeys are kept in step here, then the preview is rebuilt.
     */
    private fun onMainKeyClick(key: VirtualKey, textView: TextView, it: View) {
        it.isSelected = !it.isSelected
        if (it.isSelected) {
            selectedKeys.add(key)
            textView.setTextColor(selectedTextColor)
        } else {
            textView.setTextColor(textColor)
            selectedKeys.remove(key)
        }
        refreshKeyText()
    }

    /**
     * With nothing selected it returns without opening the dialog, showing a hint toast only when
     * EnvState is not enabled.
     */
    private fun showNameDialog() {
        if (selectedKeys.isEmpty()) {
            if (!EnvState.isEnabled()) {
                ToastUtils.show("请选择快捷键")
            }
            return
        }
        DialogHelper.showShortcutKeyDialog(context, object : DialogHelper.DialogCallback() {
            // Cancel still saves, with an empty name, before the dialog's own cancel handling
            // runs.
            override fun onCancel() {
                saveShortcutKey("")
                super.onCancel()
            }
            override fun onInput(view: BasePopupView?, text: String) {
                super.onInput(view, text)
                saveShortcutKey(text)
                // Throws NullPointerException if the dialog passes a null view; the name popup is
                // closed only after saving.
                view!!.dismiss()
            }
        })
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun buildLeftLayoutFull() {
        val container = arrayListOf<LinearLayout>()
        container.add(binding.line1)
        container.add(binding.line2)
        container.add(binding.line3)
        container.add(binding.line4)
        container.add(binding.line5)
        container.add(binding.line6)

        val marginWidth = DpUtil.dpToPxWithContext(context, 3f)
        val cornerRadius = DpUtil.dpToPxWithContext(context, 2f)
        val rectHeight = DpUtil.dpToPxWithContext(context, 28f)
        container.forEachIndexed { lineIndex, parent ->
            parent.removeAllViews()
            val keys = VirtualKey.KEY_ROWS_MAIN[lineIndex]
            for (key in keys) {
                val margin = LinearLayout.LayoutParams(
                    0, rectHeight.toInt(), key.widthUnits
                ).apply {
                    marginStart = (key.heightUnits * marginWidth).toInt()
                }
                val tvKeyboard = TextView(context)
                tvKeyboard.setTextColor(textColor)
                tvKeyboard.text = key.label
                tvKeyboard.tag = "${key.keyCode}"
                tvKeyboard.setTextSize(2, key.textSize)
                tvKeyboard.gravity = Gravity.CENTER

                val drawableShapeRect = DrawableCreator.Builder()
                    .setCornersRadius(cornerRadius)
                    .setSelectedSolidColor(selectedBackgroundColor, selectedTextColor)
                    .build()
                tvKeyboard.background = drawableShapeRect
                tvKeyboard.setOnClickListener {
                    onLeftKeyClick(key, tvKeyboard, it)
                }
                parent.addView(tvKeyboard, margin)
            }
        }
    }


    private fun onLeftKeyClick(key: VirtualKey, textView: TextView, it: View) {
        it.isSelected = !it.isSelected
        if (it.isSelected) {
            selectedKeys.add(key)
            textView.setTextColor(selectedTextColor)
        } else {
            textView.setTextColor(textColor)
            selectedKeys.remove(key)
        }
        refreshKeyText()
    }


    /**
     * Landscape right-hand block filled from KEY_ROWS_NAV, one table row per
     * rightLine1..rightLine6.
     */
    private fun buildRightLayoutFull() {
        val container = arrayListOf<LinearLayout>()
        container.add(binding.rightLine1)
        container.add(binding.rightLine2)
        container.add(binding.rightLine3)
        container.add(binding.rightLine4)
        container.add(binding.rightLine5)
        container.add(binding.rightLine6)

        val marginWidth = DpUtil.dpToPxWithContext(context, 3f)
        val cornerRadius = DpUtil.dpToPxWithContext(context, 2f)
        val rectHeight = DpUtil.dpToPxWithContext(context, 28f)
        container.forEachIndexed { lineIndex, parent ->
            parent.removeAllViews()
            val keys = VirtualKey.KEY_ROWS_NAV[lineIndex]
            for (key in keys) {
                val margin = LinearLayout.LayoutParams(
                    0, rectHeight.toInt(), key.widthUnits
                ).apply {
                    marginStart = (key.heightUnits * marginWidth).toInt()
                }
                val tvKeyboard = TextView(context)
                tvKeyboard.text = key.label
                tvKeyboard.tag = "${key.keyCode}"
                tvKeyboard.setTextSize(2, key.textSize)
                tvKeyboard.setTextColor(textColor)

                tvKeyboard.gravity = Gravity.CENTER
                // INVISIBLE keeps the key's weighted space so the remaining keys stay aligned, and
                // an invisible view cannot be clicked, so it never enters selectedKeys.
                if (!key.visible) {
                    tvKeyboard.visibility = View.INVISIBLE
                }
                val drawableShapeRect = DrawableCreator.Builder()
                    .setCornersRadius(cornerRadius)
                    .setSelectedSolidColor(selectedBackgroundColor, selectedTextColor)
                    .build()
                tvKeyboard.background = drawableShapeRect
                tvKeyboard.setOnClickListener {
                    onRightKeyClick(key, tvKeyboard, it)
                }
                parent.addView(tvKeyboard, margin)
            }
        }
    }

    private fun onRightKeyClick(key: VirtualKey, textView: TextView, it: View) {
        it.isSelected = !it.isSelected
        if (it.isSelected) {
            selectedKeys.add(key)
            textView.setTextColor(selectedTextColor)
        } else {
            selectedKeys.remove(key)
            textView.setTextColor(textColor)
        }
        refreshKeyText()
    }


    /**
     * Portrait upper right block from KEY_ROWS_FUNCTION at 36dp; placeholders are skipped and the
     * right control and menu keys are widened to 1.91 on their VirtualKey objects.
     */
    private fun buildRightLayoutPrimary() {
        val container = arrayListOf<LinearLayout>()
        container.add(binding.rightLine1)
        container.add(binding.rightLine2)
        container.add(binding.rightLine3)
        container.add(binding.rightLine4)
        container.add(binding.rightLine5)


        val marginWidth = DpUtil.dpToPxWithContext(context, 3f)
        val cornerRadius = DpUtil.dpToPxWithContext(context, 2f)
        val rectHeight = DpUtil.dpToPxWithContext(context, 36f)
        container.forEachIndexed { lineIndex, parent ->
            parent.removeAllViews()
            val keys = VirtualKey.KEY_ROWS_FUNCTION[lineIndex]
            for (key in keys) {
                // -1000 marks a placeholder slot that gets no view
                if (key.keyCode == -1000) continue
                if (key.keyCode == LdMessage.KeyEvent.LD_RCONTROL.number) {
                    key.widthUnits = 1.91f
                }
                if (key.keyCode == LdMessage.KeyEvent.LD_RMENU.number) {
                    key.widthUnits = 1.91f
                }
                val margin = LinearLayout.LayoutParams(
                    0, rectHeight.toInt(), key.widthUnits
                ).apply {
                    marginStart = (key.heightUnits * marginWidth).toInt()
                }
                val tvKeyboard = TextView(context)
                tvKeyboard.text = key.label
                tvKeyboard.tag = "${key.keyCode}"
                tvKeyboard.setTextSize(2, key.textSize)
                tvKeyboard.setTextColor(textColor)
                tvKeyboard.gravity = Gravity.CENTER
                if (!key.visible) {
                    tvKeyboard.visibility = View.INVISIBLE
                }
                val drawableShapeRect = DrawableCreator.Builder()
                    .setCornersRadius(cornerRadius)
                    .setSelectedSolidColor(selectedBackgroundColor, selectedTextColor)
                    .build()
                tvKeyboard.background = drawableShapeRect
                tvKeyboard.setOnClickListener {
                    onTopRightKeyClick(key, tvKeyboard, it)
                }
                parent.addView(tvKeyboard, margin)
            }
        }
    }

    /**
     * Portrait lower right block from KEY_ROWS_CLUSTER into rightLine7..rightLine11; unlike the
     * primary block it does not skip -1000 entries or change widths.
     */
    private fun buildRightLayoutSecondary() {
        val container = arrayListOf<LinearLayout>()
        container.add(binding.rightLine7)
        container.add(binding.rightLine8)
        container.add(binding.rightLine9)
        container.add(binding.rightLine10)
        container.add(binding.rightLine11)


        val marginWidth = DpUtil.dpToPxWithContext(context, 3f)
        val cornerRadius = DpUtil.dpToPxWithContext(context, 2f)
        val rectHeight = DpUtil.dpToPxWithContext(context, 36f)
        container.forEachIndexed { lineIndex, parent ->
            parent.removeAllViews()
            val keys = VirtualKey.KEY_ROWS_CLUSTER[lineIndex]
            for (key in keys) {
                val margin = LinearLayout.LayoutParams(
                    0, rectHeight.toInt(), key.widthUnits
                ).apply {
                    marginStart = (key.heightUnits * marginWidth).toInt()
                }
                val tvKeyboard = TextView(context)
                tvKeyboard.text = key.label
                tvKeyboard.tag = "${key.keyCode}"
                tvKeyboard.setTextSize(2, key.textSize)
                tvKeyboard.setTextColor(textColor)
                tvKeyboard.gravity = Gravity.CENTER
                if (!key.visible) {
                    tvKeyboard.visibility = View.INVISIBLE
                }
                val drawableShapeRect = DrawableCreator.Builder()
                    .setCornersRadius(cornerRadius)
                    .setSelectedSolidColor(selectedBackgroundColor, selectedTextColor)
                    .build()
                tvKeyboard.background = drawableShapeRect
                tvKeyboard.setOnClickListener {
                    onBottomRightKeyClick(key, tvKeyboard, it)
                }
                parent.addView(tvKeyboard, margin)
            }
        }
    }


    /**
     * Same toggle logic as the other click handlers; all of them share selectedKeys, so a
     * combination can mix keys from every block.
     */
    private fun onTopRightKeyClick(key: VirtualKey, textView: TextView, it: View) {
        it.isSelected = !it.isSelected
        if (it.isSelected) {
            selectedKeys.add(key)
            textView.setTextColor(selectedTextColor)
        } else {
            selectedKeys.remove(key)
            textView.setTextColor(textColor)
        }
        refreshKeyText()
    }

    private fun onBottomRightKeyClick(key: VirtualKey, textView: TextView, it: View) {

        it.isSelected = !it.isSelected
        if (it.isSelected) {
            selectedKeys.add(key)
            textView.setTextColor(selectedTextColor)
        } else {
            selectedKeys.remove(key)
            textView.setTextColor(textColor)
        }
        refreshKeyText()
    }

    /**
     * Builds the key array in selection order, folding left and right modifier codes into one code
     * each, e.g. selecting 162 then 65 stores [17, 65].
     */
    private fun saveShortcutKey(name:String){
        val keys = IntArray(selectedKeys.size)
        selectedKeys.forEachIndexed { index, key ->
            var value = key.keyCode
            // left/right modifier variants are stored as the generic modifier code
            when (value) {
                160, 161 -> {
                    value = 16
                }

                162, 163 -> {
                    value = 17
                }

                164, 165 -> {
                    value = 18
                }
            }
            keys[index] = value
        }
        // The label stored with the item is the current preview text, so it matches what the user
        // last saw in tvContent.
        val item = menuController.createMenuItem(
            EditMenuItem.createRandomId(),
            name,
            binding.tvContent.text.toString(),
            keys,
            1
        )
        // Persists under the current isGameMode, so game and non-game modes keep separate shortcut
        // lists.
        menuController.saveMenuItem(isGameMode, item)
        EventDefineOfShortcutKeyUpDataEvent.saveCustomShortcutKey().e(item)
        // The success message comes from a string resource when EnvState is enabled and from fixed
        // text otherwise.
        if (EnvState.isEnabled()) {
            ToastUtils.show(AppHolder.appContext.getString(R.string.save_success))
        } else {
            ToastUtils.show("保存快捷键成功")
        }
        // Closes the keyboard popup itself; the name dialog was already closed on the confirm
        // path.
        dismiss()
    }


    /**
     * Rebuilds the preview from selectedKeys alone, so deselecting every key leaves tvContent
     * empty.
     */
    private fun refreshKeyText() {
        val sb = java.lang.StringBuilder()
        selectedKeys.forEachIndexed { index, key ->
            var text = key.label
            val keyCode = key.keyCode
            // Digit codes 48..57 and the punctuation ranges keep only the part after the first
            // line break of a two-line label, e.g. "X\nY" shows "Y"; a label with no line break is
            // used as is.
            if (keyCode in 48..57 ||
                keyCode in 219..222 ||
                keyCode in 186..191
            ) {
                val newLineIndex = text.indexOf("\n")
                if (newLineIndex != -1) {
                    text = text.substring(newLineIndex + 1).takeIf {
                        newLineIndex + 1 <= text.length
                    } ?: key.label
                }
            } else {
                // Other keys join a multi-line label into one line, e.g. "Page\nUp" becomes
                // "PageUp".
                text = text.replace("\n", "")
            }
            sb.append(text)
            // Separator goes between entries only, e.g. [Ctrl, A] gives "Ctrl + A".
            if (index != selectedKeys.size - 1) {
                sb.append(" + ")
            }
        }
        binding.tvContent.text = sb
    }


    companion object {
        @JvmStatic
        fun show(context: Context, isGameMode: Boolean, isPort: Boolean) {
            XPopup.Builder(context)
                .destroyOnDismiss(true)
                .viewMode(true)
                .hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(
                    AddShortcutKeyBoardDialog(
                        context,
                        isGameMode, isPort
                    )
                ).show()
        }

    }
}
