/*
 * Shows the confirmation layout that ConfirmControlDialog also uses, but as a wrap-content
 * activity. Agree opens ApplyPermissionActivity with the MODE this activity was started with, and
 * cancel finishes it. Unlike the dialog, it forwards no connection info.
 */
package com.prinono.cloud.view.aircontrol.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.blankj.utilcode.util.ActivityUtils
import com.ld.playstream.databinding.ActConfirmcontrolBinding
import com.ld.projectcore.base.LDActivity

class ConfirmControlActivity : LDActivity<ActConfirmcontrolBinding>() {

    private fun onApplyClick(mode: Int, view: View) {
        val intent = Intent(this, ApplyPermissionActivity::class.java)
        intent.putExtra("MODE", mode)
        ActivityUtils.startActivity(intent)
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun initListeners() {
        // MODE defaults to 1 when the starting intent carries none.
        val mode = intent.getIntExtra("MODE", 1)
        binding.btnAgree.setOnClickListener { onApplyClick(mode, it) }
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
    }

    /**
     * Sets both dimensions to wrap content so the layout sizes the window. Assigning the edited
     * attributes back to window.attributes is what applies them.
     */
    private fun setWindowSize() {
        window.attributes.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.also {
            window.attributes = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features can only be requested before content is added, so this comes before
        // super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        setWindowSize()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): ActConfirmcontrolBinding {
        return ActConfirmcontrolBinding.inflate(layoutInflater)
    }
}
