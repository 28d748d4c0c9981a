/*
 * A text field that relays keyboard input to an external InputEventListener instead of acting as a
 * plain editor. attach must run before any input arrives, since the activity and listener are
 * lateinit. With an API level of 1 or more, commits, composing text, surrounding-text deletes and
 * delete keys go straight to the listener. Without one, deletions are inferred in the TextWatcher,
 * and commits are dropped while pendingDelete is set. reset sets ignoreTextChange, which makes the
 * watcher skip changes until the next commit or composing event clears it.
 */
package com.prinono.cloud.view.preview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.cloud.CloudLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.StringUtils
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class SimulatorEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    companion object {
        const val TAG = "Edit--SimulatorEditText:"
    }

    /**
     * Set when the last watched change shrank the text with no API level; while set, commits are
     * not forwarded.
     */
    private var pendingDelete = false
    /**
     * Set by reset; cleared only by onCommitText, onComposingText or sendText.
     */
    private var ignoreTextChange = false
    /**
     * Captured in beforeTextChanged so afterTextChanged can compare lengths.
     */
    private var textLengthBefore = 0
    /**
     * A single instance reused by every onCreateInputConnection call; only its target is replaced.
     */
    private val inputConnection = SimulatorInputConnection(null, true)

    private lateinit var mListener: SimulatorInputConnection.InputEventListener
    private lateinit var mFragmentActivity: FragmentActivity

    /**
     * Zero until setApiLevel is called; any value from 1 up counts as having one.
     */
    private var apiLevel = 0

    fun hasApiLevel(): Boolean {
        return apiLevel >= 1
    }

    fun setApiLevel(apiLevel: Int) {
        this.apiLevel = apiLevel
    }

    private fun setSateWatchListener(eventListener: SimulatorInputConnection.InputEventListener) {
        inputConnection.setListener(eventListener)
    }

    /**
     * Must be called before typing starts, because the watchers dereference mListener and
     * mFragmentActivity.
     */
    fun attach(
        fragmentActivity: FragmentActivity,
        listener: SimulatorInputConnection.InputEventListener
    ) {
        mFragmentActivity = fragmentActivity
        mListener = listener
        setupListeners()
    }

    fun reset() {
        // Set before setText, so the watcher still moves the cursor but skips delete detection for
        // this and later changes until new input arrives.
        ignoreTextChange = true
        pendingDelete = false
        setText("")
    }

    /**
     * Only the top-row digit codes match, so numpad digits return false.
     */
    fun isNumericKey(keyCode: Int): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3,
            KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7,
            KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9 -> true

            else -> false
        }
    }

    /**
     * Sends deletes 10 ms apart in the activity's lifecycleScope; for example, 3 gives deletes at
     * about 10, 20 and 30 ms. A count of 0 sends none.
     */
    fun sendDeleteMsg(deleteTimes: Int) {
        mFragmentActivity.lifecycleScope.launch {
            repeat(deleteTimes) {
                delay(10)
                mListener.delete()
            }
        }
    }

    fun setupListeners() {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                textLengthBefore = s.toString().length
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                CloudLog.debug(TAG, "afterTextChanged=========" + s)
                val length = s.toString().length
                // Keeps the cursor at the end of the text after every change.
                if (length != selectionEnd) {
                    setSelection(length)
                }

                if (ignoreTextChange) {
                    return
                }

                // Without an API level, deletions are derived from the shrinking text length
                if (!hasApiLevel()) {
                    // For example, going from "abc" to "a" gives 3 - 1 = 2 deletes; a growing text
                    // gives a negative count and clears pendingDelete.
                    val deleteTimes = textLengthBefore - length
                    if (deleteTimes > 0) {
                        sendDeleteMsg(deleteTimes)
                        pendingDelete = true
                    } else {
                        pendingDelete = false
                    }

                    val isEmpty = s.toString().isEmpty()
                    // An emptied field clears the flag, so the next commit is forwarded again.
                    if (isEmpty) {
                        pendingDelete = false
                    }
                }
            }
        })

        setSateWatchListener(object : SimulatorInputConnection.InputEventListener {
            override fun onCommitText(s: String?) {
                ignoreTextChange = false
                if (hasApiLevel()) {
                    mListener.onCommitText(s)
                } else {
                    // Empty or null commits are also dropped in this mode.
                    if (!pendingDelete) {
                        if (!StringUtils.isEmpty(s)) {
                            mListener.onCommitText(s)
                        }
                    }
                }
            }

            override fun onComposingText(s: String?) {
                ignoreTextChange = false
                if (hasApiLevel()) {
                    mListener.onComposingText(s)
                }
            }

            override fun onFinishComposing(s: String?) {
                mListener.onFinishComposing(s)
            }

            // A helper rather than an override; digit key events reach the listener through it.
            fun sendText(s: String?) {
                ignoreTextChange = false
                mListener.onCommitText(s)
            }

            override fun deleteSurroundingText(start: Int, end: Int) {
                if (hasApiLevel()) {
                    // abs makes the count independent of argument order; for example, (5, 2) gives
                    // 3.
                    sendDeleteMsg(abs(start - end))
                }
            }

            override fun sendKeyEvent(event: KeyEvent) {
                if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    if (hasApiLevel()) {
                        mListener.delete()
                    } else {
                        // Without an API level, delete keys are forwarded only on an empty field,
                        // because otherwise the TextWatcher already reports the shrink.
                        if (!hasApiLevel()) {
                            if (text.isNullOrEmpty()) {
                                mListener.delete()
                            }
                        }
                    }
                } else if (event.unicodeChar != 0 && event.action == KeyEvent.ACTION_DOWN) {
                    // Of the other character keys, only digits are forwarded, as committed text.
                    if (isNumericKey(event.keyCode)) {
                        sendText(event.unicodeChar.toChar().toString())
                    }
                }
            }

            override fun setComposingRegion(start: Int, end: Int) {
                mListener.setComposingRegion(start, end)
            }
        })
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Replace a "send" action with a plain "send" action, dropping other action bits
        if ((outAttrs.imeOptions and EditorInfo.IME_MASK_ACTION) and EditorInfo.IME_ACTION_SEND != 0) {
            // The xor clears every action bit before SEND is set; for example, an action of 5
            // shares bit 4 with SEND and becomes SEND.
            outAttrs.imeOptions = outAttrs.imeOptions xor (outAttrs.imeOptions and EditorInfo.IME_MASK_ACTION)
            outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_ACTION_SEND
        }
        // Removing this flag lets the enter key show the action instead of a newline.
        if (outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) {
            outAttrs.imeOptions =
                outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        }

        // The framework's connection becomes the wrapper's target, and the wrapper is what the
        // keyboard talks to.
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs))
        return inputConnection
    }
}
