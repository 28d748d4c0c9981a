package com.prinono.cloud.view.computer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ld.playstream.R
import com.ld.playstream.databinding.FragAllDeviceBinding
import com.ld.projectcore.base.LDFragment
import com.ld.projectcore.view.viewpager2.adapter.FragmentStateAdapter
import com.ld.projectcore.view.viewpager2.widget.ViewPager2
import com.prinono.cloud.view.dialog.Phone2phoneGuideDialog
import app.core.BuildFlags
import display.DpConverter
import display.ScreenMetrics
import phone2phone.DeviceTabHelper
import app.storage.KvStore
import tracking.TrackingHelper

/**
 * Hosts the device pager, the add button and the red point that marks the phone tab until it has
 * been visited.
 */
class ALLDeviceFragment : LDFragment<FragAllDeviceBinding>() {

    private var adapter: ALLDeviceAdapter? = null

    override fun onCreateViewBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): FragAllDeviceBinding {
        return FragAllDeviceBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topLayout.setPadding(0, ScreenMetrics.statusBarHeight(), 0, 0)
        initPager()
        setupAddButton()
        setupRedPoint()
    }

    private fun initPager() {
        // The tab bar is always visible. The separator and tab indicator only appear when the
        // phone tab exists, which depends on the same flag the adapter uses.
        if (BuildFlags.openAirControl) {
            binding.tabBar.visibility = View.VISIBLE
            binding.sepLine.visibility = View.VISIBLE
            binding.tabPointlayout.setDrawIndicator(true)
        } else {
            binding.tabBar.visibility = View.VISIBLE
            binding.sepLine.visibility = View.INVISIBLE
            binding.tabPointlayout.setDrawIndicator(false)
        }

        adapter = ALLDeviceAdapter(this)
        binding.viewPager.adapter = adapter
        DeviceTabHelper.attach(binding.viewPager, binding.tabPointlayout)
        // 监听页面切换，更新添加按钮可见性
        binding.viewPager.addOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions follow the adapter's list order: 0 is the computer tab and 1 is the
                // phone tab. Page 1 only exists when openAirControl is on.
                when (position) {
                    0 -> binding.ivAdd.visibility = View.VISIBLE
                    1 -> {
                        binding.ivAdd.visibility = View.INVISIBLE
                        binding.redPoint.visibility = View.INVISIBLE
                        
                        // 显示电话列表引导弹窗
                        showPhoneGuideIfNeeded()
                        
                        // 标记已显示过引导
                        KvStore.putBoolean(
                            "small_red_point_phone_list", true
                        )
                        TrackingHelper.track()
                    }
                }
            }
        })
    }
    
    /**
     * 设置添加按钮点击事件
     */
    private fun setupAddButton() {
        binding.ivAdd.setOnClickListener {
            // The child is looked up by the tag "f" plus its position. If nothing is found, or the
            // result is not a TabComputerFragment (such as the phone tab), the click does nothing.
            val currentTab = binding.viewPager.currentItem
            // 调用当前可见Fragment的添加方法
            (childFragmentManager.findFragmentByTag("f$currentTab") as? TabComputerFragment)?.onAddClick(it)
        }
    }
    
    /**
     * 根据开关决定是否显示/设置小红点
     */
    private fun setupRedPoint() {
        // Without air control there is only one tab, so no red point is managed. The point keeps
        // its layout visibility.
        if (!BuildFlags.openAirControl) return
        try {
            val needShow = !KvStore.getBoolean(
                "small_red_point_phone_list", false
            )
            if (needShow) {
                // 等布局完成后再定位小红点
                 binding.tabLayout.post {
                      showRedDotNearPhoneTab()
                 }
            } else {
                binding.redPoint.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * 将小红点定位到 tab_layout 的 "phone" 文本右侧，偏移5dp
     */
    private fun showRedDotNearPhoneTab() {
        binding ?: return
        // 找到tab_layout中的"phone"文本
        val phoneText = binding.tabLayout.findViewById<TextView>(R.id.tv_phone)
        val anchor = phoneText
        // 计算锚点在容器中的坐标
        val x = anchor.x
        val y = anchor.y
        // 尝试将小红点对齐到"phone"文本的右上角
        val finalX = x + anchor.measuredWidth + DpConverter.dpToPx(5F)
        val finalY = y + DpConverter.dpToPx(10F)
        
        binding.redPoint.x = finalX
        binding.redPoint.y = finalY
        binding.redPoint.visibility = View.VISIBLE
    }
    
    /**
     * 显示电话列表引导弹窗（如果需要）
     */
    private fun showPhoneGuideIfNeeded() {
        // 只有在未点击过小红点时才弹窗
        val hasShown = KvStore.getBoolean(
            "small_red_point_phone_list", false
        )
        
        if (!hasShown) {
            Phone2phoneGuideDialog.show(context).K()
        }
    }

    class ALLDeviceAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Fragments are built once per adapter. createFragment hands back these same instances,
         * and the count is 2 or 1 depending on the flag.
         */
        val fragments: List<Fragment> = if (BuildFlags.openAirControl) listOf<Fragment>(
            TabComputerFragment(), PhoneListFragment()
        ) else listOf<Fragment>(TabComputerFragment())

        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
