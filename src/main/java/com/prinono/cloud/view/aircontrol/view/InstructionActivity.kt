/*
 * Shows an instruction screen with a fixed title bar text, and its tvOpen button just finishes the
 * activity.
 */
package com.prinono.cloud.view.aircontrol.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ld.playstream.databinding.ActivityInstructionBinding
import com.ld.projectcore.base.LDActivity

class InstructionActivity : LDActivity<ActivityInstructionBinding>() {

    private fun onBackClick(view: View) {
        finish()
    }

    private fun initViews() {
        binding.titleBar.centerTitle.text = "我是标题"
        binding.tvOpen.setOnClickListener { onBackClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): ActivityInstructionBinding {
        return ActivityInstructionBinding.inflate(layoutInflater)
    }
}
