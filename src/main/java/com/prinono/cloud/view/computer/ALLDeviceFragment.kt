/*
 * Hosts the device screen: a pager with a computer tab and, only when BuildFlags.openAirControl is
 * set, a phone list tab, kept in step with a tab layout. Page changes control the header add
 * button's visibility. On the phone page they also show a one-time guide dialog and write the
 * stored flag "small_red_point_phone_list". At start the same flag decides whether a red dot is
 * placed beside the phone tab label, so the dot and the guide appear only until the phone page has
 * been opened once. The add button forwards clicks to the current computer tab fragment.
 */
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
import app.prefs.DpUtil
import app.prefs.ScreenUtils
import app.phone2phone.ViewPagerTabSync
import app.storage.KvStore
import tracking.TrackingHelper

class ALLDeviceFragment : LDFragment<FragAllDeviceBinding>() {

    private var adapter: ALLDeviceAdapter? = null

    override fun onCreateViewBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): FragAllDeviceBinding {
        return FragAllDeviceBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.rootLayout.setPadding(0, ScreenUtils.getStatusBarHeight(requireContext()), 0, 0)
        initPager()
        setupAddButton()
        setupRedPoint()
    }

    private fun initPager() {
        // With air control off there is only one page, so the phone label is made invisible
        // (keeping its space) and no tab indicator is drawn.
        if (BuildFlags.openAirControl) {
            binding.menuLayout.visibility = View.VISIBLE
            binding.tvPhone.visibility = View.VISIBLE
            binding.dslTabLayout.setDrawIndicator(true)
        } else {
            binding.menuLayout.visibility = View.VISIBLE
            binding.tvPhone.visibility = View.INVISIBLE
            binding.dslTabLayout.setDrawIndicator(false)
        }

        adapter = ALLDeviceAdapter(this)
        binding.viewPager.setAdapter(adapter)
        ViewPagerTabSync(binding.viewPager, binding.dslTabLayout, null)
        // 监听页面切换，更新添加按钮可见性
        binding.viewPager.o(object : ViewPager2.OnPageChangeCallback() {
            override fun c(position: Int) {
                super.c(position)
                // Position 0 is the computer tab and 1 the phone tab, which exists only with air
                // control on. The add button and the sibling at index 1 of its parent are shown
                // only on page 0.
                when (position) {
                    0 -> {
                        binding.headerMenu.visibility = View.VISIBLE
                        (binding.headerMenu.parent as ViewGroup).getChildAt(1).visibility = View.VISIBLE
                    }
                    1 -> {
                        binding.headerMenu.visibility = View.INVISIBLE
                        (binding.headerMenu.parent as ViewGroup).getChildAt(1).visibility = View.INVISIBLE
                        // The guide check runs before the flag is written below, so the dialog
                        // appears on the first visit only; after that, both guide and dot stay
                        // suppressed.
                        binding.smallRedPoint.visibility = View.INVISIBLE
                        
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
        binding.headerMenu.setOnClickListener {
            // The lookup assumes page fragments are tagged "f" plus their position; a missing
            // fragment or one that is not a TabComputerFragment makes the click do nothing.
            val currentTab = binding.viewPager.getCurrentItem()
            // 调用当前可见Fragment的添加方法
            (childFragmentManager.findFragmentByTag("f$currentTab") as? TabComputerFragment)?.onTabViewClick(it)
        }
    }
    
    /**
     * 根据开关决定是否显示/设置小红点
     */
    private fun setupRedPoint() {
        if (!BuildFlags.openAirControl) return
        try {
            val needShow = !KvStore.getBoolean(
                "small_red_point_phone_list", false
            )
            if (needShow) {
                // 等布局完成后再定位小红点
                 binding.dslTabLayout.post {
                      showRedDotNearPhoneTab()
                 }
            } else {
                binding.smallRedPoint.visibility = View.GONE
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
        val phoneText = binding.dslTabLayout.findViewById<TextView>(R.id.tv_phone)
        val anchor = phoneText
        // 计算锚点在容器中的坐标
        val x = anchor.x
        val y = anchor.y
        // 尝试将小红点对齐到"phone"文本的右上角
        val finalX = x + anchor.measuredWidth + DpUtil.dpToPx(5F)
        val finalY = y + DpUtil.dpToPx(10F)
        
        binding.smallRedPoint.x = finalX
        binding.smallRedPoint.y = finalY
        binding.smallRedPoint.visibility = View.VISIBLE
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

    /**
     * The page list is built once per adapter and createFragment returns these same instances, so
     * the order here fixes the positions handled in initPager.
     */
    class ALLDeviceAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        val fragments: List<Fragment> = if (BuildFlags.openAirControl) listOf<Fragment>(
            TabComputerFragment(), PhoneListFragment()
        ) else listOf<Fragment>(TabComputerFragment())

        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
