/*
 * Shows a full-screen overlay that reports a phone-to-phone session as connecting, not connected
 * or screen-locked, with a back button that closes the hosting activity. Construction inflates and
 * binds the layout once, and every later call works through that binding. setData fills in the
 * player name and the toolbar padding, setState picks which single state panel is shown, and
 * setOpenScreenVisible switches the lock hint text. setState sets all five affected views on each
 * call, so the result never depends on the state set before it.
 */
package com.prinono.cloud.core.phone2phone.view

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.core.EnvState
import com.ld.playstream.R
import com.ld.playstream.databinding.ViewPhone2phoneStateBinding
import locale.LocaleManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils

/**
 * Phone2PhoneStateView是一个用于显示Phone2Phone连接状态的自定义View类。
 * 该视图可以显示连接中、未连接以及锁定状态等提示信息。
 *
 * 主要功能包括：
 * 1. 显示连接状态信息（连接中、未连接）
 * 2. 处理锁定和解锁状态的UI展示
 * 3. 提供返回按钮的点击事件处理
 * 4. 根据地区显示不同的标题文字
 *
 */
class Phone2PhoneStateView : FrameLayout {
    /**
     * Assigned in initView, which all three constructors call, so it is ready once construction
     * ends. getBind returns this same instance.
     */
    lateinit var binding: ViewPhone2phoneStateBinding

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        // The layout is inflated without a parent and then added, so bind below must be given this
        // same inflated view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_phone2phone_state, null)
        addView(view)
        binding = ViewPhone2phoneStateBinding.bind(view)
        // 空点击监听，消费落在根容器上的点击
        binding.rootContainer.setOnClickListener { }
        // Requires the view's context to be an AppCompatActivity, because otherwise this cast
        // throws when the button is tapped.
        binding.backButton.setOnClickListener { (context as AppCompatActivity).finish() }
        // The connecting icon and the guide icon always get the same drawable, chosen once here by
        // EnvState.isEnabled().
        if (EnvState.isEnabled()) {
            binding.connectingIcon.setImageResource(R.drawable.phone_open_global)
            binding.guideIcon.setImageResource(R.drawable.phone_open_global)
        } else {
            binding.connectingIcon.setImageResource(R.drawable.phone_open)
            binding.guideIcon.setImageResource(R.drawable.phone_open)
        }
    }

    /**
     * GONE lets the open-screen hint give up its layout space. The lock description switches
     * between the manual-unlock string and its phone variant so that it matches whether the hint
     * is shown.
     */
    fun setOpenScreenVisible(isShow: Boolean) {
        binding.openScreenText.visibility =
            if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            binding.lockDesText.text = StringUtils.getString(R.string.ac_unlock_manually)
        } else {
            binding.lockDesText.text = StringUtils.getString(R.string.ac_unlock_manually_phone)
        }
    }

    /**
     * 获取视图绑定对象
     * @return 返回视图绑定对象，用于访问和操作视图组件
     */
    fun getBind(): ViewPhone2phoneStateBinding {
        return binding
    }

    /**
     * Padding and texts are set only here, so the toolbar keeps its default padding until this is
     * called. Repeated calls set the same padding and replace every text.
     */
    fun setData(playerName: String) {
        var shortPlayerName = playerName
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // The toolbar clears the status bar and adds half of that height again below. For a status
        // bar of 48 px, the top padding is 48 and the bottom padding is 24.
        binding.toolbar.setPadding(0, statusBarHeight, 0, statusBarHeight / 2)
        val currentLocale = LocaleManager.getCurrentLocale()
        // Only locales whose country is KR or US show the bare name. The guide title always uses
        // the full name, because the shortening below happens after this.
        if (currentLocale!= null && (currentLocale.country == "KR" || currentLocale.country == "US")) {
            binding.guideTitleText.text = shortPlayerName;
        } else {
            binding.guideTitleText.text = StringUtils.getString(R.string.ac_remote_active) + shortPlayerName
        }
        // A 17-character name such as ABCDEFGHIJKLMNOPQ becomes ABCDEFGHIJKLMNO..., which is 15
        // characters plus the three dots. The lock and instruction texts use this shortened form.
        if (shortPlayerName.length > 15) {
            shortPlayerName = shortPlayerName.substring(0, 15) + "..."
        }
        val highlightColor = resources.getColor(R.color.color_0068FF)
        val tvLockNameText = StringUtils.getString(R.string.ac_locked_screen, shortPlayerName)
        var showWordSpannable = SpannableString(tvLockNameText)
        // The first match of the shortened name inside the formatted string gets the highlight
        // color.
        var startIndex = tvLockNameText.indexOf(shortPlayerName)
        var endIndex = startIndex + shortPlayerName.length
        // If the formatted string does not contain the name, indexOf gives -1. In that case
        // lockNameText keeps whatever text it had before.
        if (startIndex >= 0 && endIndex >= 0 && startIndex <= endIndex) {
            showWordSpannable.setSpan(
                ForegroundColorSpan(highlightColor),
                startIndex,
                endIndex,
                0
            )
            binding.lockNameText.text = showWordSpannable
        }
        // This builds the instruction text the same way as the lock text, and des1Text is likewise
        // left unchanged if the name is not found.
        val acRemoteControlInstruction = StringUtils.getString(R.string.ac_remote_control_instruction, shortPlayerName)
        showWordSpannable = SpannableString(acRemoteControlInstruction)
        startIndex = acRemoteControlInstruction.indexOf(shortPlayerName)
        endIndex = startIndex + shortPlayerName.length
        if (startIndex >= 0 && endIndex >= 0 && startIndex <= endIndex) {
            showWordSpannable.setSpan(
                ForegroundColorSpan(highlightColor),
                startIndex,
                endIndex,
                0
            )
            binding.des1Text.text = showWordSpannable
        }
    }

    /**
     * 设置视图状态的方法
     * 根据传入的状态参数控制不同UI组件的显示和隐藏
     *
     * @param state 视图状态枚举值
     *              - connected: 连接成功，隐藏所有UI组件
     *              - connecting: 正在连接，显示工具栏和根容器，展示连接中状态
     *              - disConnected: 断开连接，显示工具栏和根容器，展示打开应用状态
     *              - lock: 锁定状态，显示工具栏和根容器，展示锁定状态
     *              - unLock: 解锁状态，隐藏所有UI组件
     */
    fun setState(state: ViewState) {
        when (state) {
            ViewState.connected -> {
                // INVISIBLE keeps the views' layout space reserved. The connected and unLock
                // branches leave the views in exactly the same state.
                binding.toolbar.visibility = View.INVISIBLE
                binding.rootContainer.visibility = View.INVISIBLE
                binding.stateOpenApp.visibility = View.INVISIBLE
                binding.stateConnecting.visibility = View.INVISIBLE
                binding.stateLock.visibility = View.INVISIBLE
            }

            ViewState.connecting -> {
                // Each visible state shows the toolbar and root container together with exactly
                // one of the three state panels.
                binding.toolbar.visibility = View.VISIBLE
                binding.rootContainer.visibility = View.VISIBLE

                binding.stateConnecting.visibility = View.VISIBLE
                binding.stateOpenApp.visibility = View.INVISIBLE
                binding.stateLock.visibility = View.INVISIBLE
            }

            ViewState.disConnected -> {
                binding.toolbar.visibility = View.VISIBLE
                binding.rootContainer.visibility = View.VISIBLE

                binding.stateOpenApp.visibility = View.VISIBLE
                binding.stateConnecting.visibility = View.INVISIBLE
                binding.stateLock.visibility = View.INVISIBLE
            }

            ViewState.lock -> {
                binding.toolbar.visibility = View.VISIBLE
                binding.rootContainer.visibility = View.VISIBLE

                binding.stateLock.visibility = View.VISIBLE
                binding.stateOpenApp.visibility = View.INVISIBLE
                binding.stateConnecting.visibility = View.INVISIBLE
            }

            ViewState.unLock -> {
                binding.toolbar.visibility = View.INVISIBLE
                binding.rootContainer.visibility = View.INVISIBLE

                binding.stateConnecting.visibility = View.INVISIBLE
                binding.stateOpenApp.visibility = View.INVISIBLE
                binding.stateLock.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * The states are listed in the companion object, and setState handles each value in its own
     * branch.
     */
    companion object {
        /**
         * 当前视图的状态类型枚举定义
         * 用于表示电话到电话连接的不同状态
         */
        enum class ViewState {
            connected,      // 连接成功
            connecting,     // 连接中
            disConnected,   // 未连接
            lock,           // 锁屏
            unLock          // 解锁
        }
    }
}
