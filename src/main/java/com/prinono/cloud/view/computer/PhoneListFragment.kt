/*
 * Shows the phones held in the device controller's phone store as a two-column grid and lets the
 * user open, rename or delete them. initData rebuilds the list from the store's players map. It
 * runs once when the view is created and again each time the observed store emits, which also ends
 * a pull-to-refresh started by fetchAllDeviceList. Tapping a card opens Phone2PhoneActivity after
 * three checks. The card's settings icon opens a bubble menu that leads to a rename input dialog
 * or a delete confirmation, and the air-control calls behind these report back through small
 * callback classes that only show toasts.
 */
package com.prinono.cloud.view.computer

import android.content.Intent
import android.os.Bundle
import android.annotation.SuppressLint
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.ld.playstream.R
import com.ld.playstream.databinding.FragPhoneListBinding
import com.ld.projectcore.base.LDFragment
import com.ld.projectcore.entity.BaseItem
import com.prinono.cloud.core.channel.netty.impl.NettyTcpClientImpl
import com.prinono.cloud.core.device.Player
import com.prinono.cloud.core.phone2phone.PhonePlayer
import com.prinono.cloud.core.phone2phone.view.Phone2PhoneActivity
import com.prinono.cloud.view.dialog.DialogHelper
import com.prinono.cloud.view.dialog.DialogInputView
import com.prinono.cloud.view.home.adpter.HomePhoneAdapter
import com.prinono.cloud.view.home.adpter.HomePhoneItemDecoration
import com.prinono.cloud.view.home.view.BubblePop
import com.lxj.xpopup.core.BasePopupView
import app.phone2phone.AirControlController
import account.UserSession
import com.lxj.xpopup.XPopup
import app.prefs.DpUtil
import app.prefs.NameInputFilter
import app.prefs.ResourceUtils
import app.prefs.ToastUtils
import tracking.TrackingHelper
import app.core3.AppContext

class PhoneListFragment : LDFragment<FragPhoneListBinding>() {

    private lateinit var mHomePhoneAdapter: HomePhoneAdapter
    /**
     * Menu ids carried by each BaseItem; onMenuItemSelected compares against these to choose
     * between rename and delete.
     */
    private val deleteItemId = 4
    private val modifyItemId = 5
    /**
     * Kept so showModifyNameDialog can act on a previous instance before replacing it, and so
     * onShow can reach its input view.
     */
    private var modifyNameDialog: DialogInputView? = null

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragPhoneListBinding {
        return FragPhoneListBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        setupListeners()
    }

    private fun initView() {
        mHomePhoneAdapter = HomePhoneAdapter(R.layout.itemview_homephone)
        val layoutManager = GridLayoutManager(context, 2)
        binding.recyclerviewPhone.apply {
            adapter = mHomePhoneAdapter
            this.layoutManager = layoutManager
        }
        val itemDecoration = HomePhoneItemDecoration()
        binding.recyclerviewPhone.addItemDecoration(itemDecoration)
    }

    @SuppressLint("CheckResult")
    private fun initData() {
        // A fresh list is built on each call and handed to setNewData, so the grid mirrors the
        // current map. A null controller, manager or store yields an empty list.
        val phoneDataList = ArrayList<PhonePlayer>()
        val deviceController = AppContext.getInstance().deviceController
        val phonePlayerMap = deviceController?.getPhoneManager()?.phoneStore?.players
        if (phonePlayerMap != null) {
            for ((_, value) in phonePlayerMap) {
                // 该设备固定排在列表首位
                if (value.deviceId == "1803732906361151488") {
                    phoneDataList.add(0, value)
                } else {
                    phoneDataList.add(value)
                }
            }
        }
        mHomePhoneAdapter.setNewData(phoneDataList)
    }

    private fun setupListeners() {
        mHomePhoneAdapter.setOnItemClickListener { adapter, view, position ->
            val realData = mHomePhoneAdapter.data[position]
            // Checks run in order. The user's own device gets a toast, iOS devices get a confirm
            // dialog, and a disconnected Netty TCP client gets a toast. Only when all three pass
            // is the activity started, with the player as the "phonePlayer" extra.
            if (realData.deviceId == UserSession.getUserId().toString()) {
                ToastUtils.show(ResourceUtils.getString(R.string.ac_current_phone))
                return@setOnItemClickListener
            }
            if (realData.isIos()) {
                DialogHelper.showSimpleConfirmDialog(
                    context,
                    ResourceUtils.getString(R.string.ac_iphone_remote_control_unavailable),
                    "",
                    ResourceUtils.getString(R.string.sure),
                    IosUnavailableDialogListener()
                )
                return@setOnItemClickListener
            }
            if (!NettyTcpClientImpl.getInstance().isConnected) {
                ToastUtils.show(ResourceUtils.getString(R.string.ac_network_not_initialized))
                return@setOnItemClickListener
            }
            TrackingHelper.track()
            val intent = Intent(context, Phone2PhoneActivity::class.java)
            intent.putExtra("phonePlayer", realData)
            ActivityUtils.startActivity(intent)
        }

        mHomePhoneAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view?.id == R.id.item_setting_small) {
                // Only the small settings icon opens the menu; the popup is anchored to that icon
                // and shifted 6dp to the left.
                val currentItem = mHomePhoneAdapter.getItem(position)
                val menuItemList = ArrayList<BaseItem>()
                menuItemList.add(BaseItem(ResourceUtils.getString(R.string.modify_name), R.drawable.ic_menu_edit_24, modifyItemId))
                menuItemList.add(BaseItem(ResourceUtils.getString(R.string.ac_delete_phone), R.drawable.ic_menu_del_24, deleteItemId))
                
                XPopup.Builder(context)
                    .atView(view)
                    .dismissOnTouchOutside(true)
                    .hasShadow(true)
                    .offsetX(-DpUtil.dpToPxWithContext(context, 6.0f).toInt())
                    .hasArrow(false)
                    .asCustom(BubblePop(context, currentItem, menuItemList) { holdPlayer, item ->
                        onMenuItemSelected(currentItem, holdPlayer, item)
                    })
                    .K()
            }
        }

        // The refresh spinner is not stopped here but by the store observer below, so it ends when
        // new data arrives.
        binding.refresh.setOnRefreshListener {
            AppContext.getInstance().deviceController.fetchAllDeviceList(null)
        }

        val phoneLiveData = AppContext.getInstance().deviceController?.getPhoneManager()?.phoneStore
        // The observer uses the fragment view's LifecycleOwner, so it is removed when the view
        // is destroyed.
        phoneLiveData?.observe(viewLifecycleOwner) {
            if (binding.refresh == null) return@observe
            binding.refresh.finishRefresh()
            initData()
        }
    }

    private fun onMenuItemSelected(currentItem: PhonePlayer?, holdPlayer: Player?, item: BaseItem?) {
        // Both branches throw if currentItem is null; any other item id does nothing.
        if (item?.id == modifyItemId) {
            showModifyNameDialog(currentItem!!)
        } else if (item?.id == deleteItemId) {
            showDeleteConfirm(currentItem!!)
        }
    }

    private fun showDeleteConfirm(holdPlayer: PhonePlayer) {
        // Deletion runs only after the user confirms, through DeletePhoneDialogListener.onConfirm.
        DialogHelper.showSimpleConfirm4Dialog(
            context,
            ResourceUtils.getString(R.string.ac_confirm_delete_phone_connection),
            ResourceUtils.getString(R.string.ac_reconnect_phone),
            getString(R.string.cancel),
            getString(R.string.delete),
            DeletePhoneDialogListener(holdPlayer)
        )
    }

    private fun showModifyNameDialog(holdPlayer: PhonePlayer) {
        modifyNameDialog?.o()
        modifyNameDialog = DialogHelper.showInputDialog(
            context,
            ResourceUtils.getString(R.string.ac_modify_phone_name),
            "",
            holdPlayer.playerName,
            ResourceUtils.getString(R.string.ac_enter_phone_name),
            ResourceUtils.getString(R.string.cancel),
            ResourceUtils.getString(R.string.sure),
            object : DialogHelper.DialogCallback() {
                override fun onInput(popupView: BasePopupView, text: String) {
                    // Empty input leaves the dialog open and shows a toast. Otherwise the name is
                    // sent before the popup's o() is called.
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show(ResourceUtils.getString(R.string.input_cannot_empty))
                        return
                    }
                    sendRename(text, holdPlayer)
                    popupView.o()
                }

                override fun onShow() {
                    super.onShow()
                    // NameInputFilter replaces any filters already set on the input field.
                    modifyNameDialog?.getInputView()?.filters = arrayOf<InputFilter>(NameInputFilter())
                }
            }
        )
    }

    private fun sendRename(name: String, holdPlayer: PhonePlayer) {
        val airControlController = AppContext.getInstance().airControlController
        // The outcome is reported only as a toast by ModifyNameCallback.
        airControlController.bindDevice(name, holdPlayer, ModifyNameCallback())
    }

    /**
     * Declares no overrides, so the iOS notice dialog gets DialogCallback's behaviour unchanged.
     */
    private class IosUnavailableDialogListener : DialogHelper.DialogCallback()

    private class DeletePhoneDialogListener(private val targetPlayer: PhonePlayer) : DialogHelper.DialogCallback() {
        /**
         * Cancelling does nothing, and the phone stays in the list.
         */
        override fun onCancel() {
        }

        override fun onConfirm() {
            val airControlController = AppContext.getInstance().airControlController
            // The delete request goes through connectDevice with the chosen player; its result
            // only shows a success or failure toast.
            airControlController.connectDevice(targetPlayer, DeletePhoneCallback())
        }

        private class DeletePhoneCallback : AirControlController.ConnectListener {
            override fun onSuccess() {
                ToastUtils.show(ResourceUtils.getString(R.string.ac_delete_phone_success))
            }

            override fun onFailure() {
                ToastUtils.show(ResourceUtils.getString(R.string.ac_delete_phone_failure))
            }
        }
    }

    private class ModifyNameCallback : AirControlController.BindListener {
        override fun onSuccess() {
            ToastUtils.show(ResourceUtils.getString(R.string.ac_modify_name_success))
        }

        override fun onFailure() {
            ToastUtils.show(ResourceUtils.getString(R.string.ac_modify_name_failure))
        }
    }
}
