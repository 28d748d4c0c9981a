/*
 * Shows a rewarded-ad banner above a list of games and keeps that list in step with game events.
 * initView binds the views, applies optional theme styling, fills the list from the game list
 * already held in gameListLiveData, and wires the banner so a watch click shows a rewarded ad and
 * then requests the award. initObserver updates the banner from award info and reacts to
 * per-package game events. Statuses 0 to 2 update one row in place, while 3 and 4 drop the row
 * through removeIndex, which shows the empty view once the adapter has no items.
 */
package com.ld.growing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ld.growing.LDAdAwardInfo
import com.ld.growing.LDGameInfo
import com.ld.growing.LDGrowing
import com.ld.growing.R
import com.ld.growing.ad.LDAdHelper
import com.ld.growing.cache.LDGrowingCache
import com.ld.growing.event.GameEvent
import com.ld.growing.event.GameEventManager
import com.ld.growing.event.LDGameHelper
import com.ld.growing.launch.AppLauncher
import com.ld.growing.ui.adapter.GameAdapter
import com.ld.growing.widget.LDAdBanner
import com.ld.smile.base.LDBaseFragment
import com.ld.smile.internal.LDValidate
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil

class LDRewardFragment : LDBaseFragment(){

    private lateinit var llAdBanner: LDAdBanner
    private lateinit var llGame: LinearLayout
    private lateinit var rvGame: RecyclerView

    private lateinit var flEmpty: FrameLayout
    private lateinit var flHeader: FrameLayout

    /**
     * Games on screen; refreshView passes this list to GameAdapter, and both item clicks and
     * removeIndex index into it by adapter position.
     */
    private val mGameList = ArrayList<LDGameInfo>()
    private val mGameEventManager = GameEventManager()

    /**
     * Null until the first non-empty setGameList, so the event observer and removeIndex use safe
     * calls and do nothing until then.
     */
    private var ldGameAdapter : GameAdapter? = null

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.ld_growing_fragment_reward, container, false)
    }
    override fun initObserver() {
        super.initObserver()
        // The banner times change only while the banner is visible; the cast requires the LiveData
        // to carry an LDAdAwardInfo.
        LDGameHelper.adAwardInfoLiveData.observe(this){
            val adAwardInfo = it as LDAdAwardInfo
            if (llAdBanner.visibility == View.VISIBLE) {
                LDLog.e("adRewardInfoLiveData : $adAwardInfo")
                llAdBanner.updateUI(
                    adAwardInfo.limitTime,
                    adAwardInfo.rewardTime
                )
            }
        }

        // The activity is the lifecycle owner here, not the fragment. A game is matched by package
        // name in the adapter's list, so events for unknown packages, or events that arrive before
        // any adapter exists, are dropped.
        mGameEventManager.observe(requireActivity()){
            val dataList = ldGameAdapter?.gameList ?: return@observe
            val oldGameInfo =  dataList.firstOrNull{ gameInfo -> gameInfo.packageName == it.packageName} ?: return@observe
            val index = ldGameAdapter?.gameList?.indexOf(oldGameInfo) ?: -1

            LDLog.e("""
                GameEventManager receive event: $it ,index = $index
            """.trimIndent())
            // Statuses 0, 1 and 2 only copy the status and redraw the row. The item click handler
            // reads the same values as install, start and claim.
            when(it.status){
                0 -> {
                    oldGameInfo.status = it.status
                    ldGameAdapter?.notifyItemChanged(index)
                }
                1 -> {
                    oldGameInfo.status = it.status
                    ldGameAdapter?.notifyItemChanged(index)
                }
                2 ->{
                    oldGameInfo.status = it.status
                    ldGameAdapter?.notifyItemChanged(index)
                }
                3 -> {
                    // A status 3 event without an amount is ignored, and the row stays.
                    val awardResult = it.amount?:return@observe

                    if (awardResult.isShowSuccessDialog){
                        val dialogAction = LDGrowing.getGrowingConfig()?.receiveSuccessDialogAction
                        if (dialogAction != null){
                            dialogAction.invoke(awardResult.amount)
                        }else{
                            LDLog.e("receiveSuccessDialogAction is null :$awardResult")
                        }
                    }

                    removeIndex(index)
                }
                // Unlike status 3, status 4 removes the row without showing any dialog.
                4 -> {
                    oldGameInfo.status = it.status
                    removeIndex(index)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // These casts throw if mRootView is null or an id is missing, so initView must run once
        // mRootView holds the inflated layout.
        llAdBanner = mRootView?.findViewById<LDAdBanner>(R.id.ld_adBanner) as LDAdBanner
        llGame = mRootView?.findViewById<LinearLayout>(R.id.ll_game) as LinearLayout
        rvGame = mRootView?.findViewById<RecyclerView>(R.id.rv_game) as RecyclerView

        flEmpty = mRootView?.findViewById<FrameLayout>(R.id.fl_empty) as FrameLayout
        flHeader = mRootView?.findViewById<FrameLayout>(R.id.fl_header) as FrameLayout

        // This reads the cached value once and does not observe it. A null or empty list skips
        // setGameList, so the empty view and the list keep the visibility set in the layout.
        val gameList = LDGameHelper.gameListLiveData.value as ArrayList<LDGameInfo>?
        if (!gameList.isNullOrEmpty()) {
            setGameList(gameList)
        }

        val adThemeStyle = LDGrowing.getAdThemeStyle()
        if (adThemeStyle != null){
            llAdBanner.isVisible = adThemeStyle.adLayoutVisible
        }

        val cpiThemeStyle = LDGrowing.getCpiThemeStyle()
        if (cpiThemeStyle != null){
            // A view can have only one parent, so any current parent is cleared first.
            // removeAllViews also removes that parent's other children.
            cpiThemeStyle.mainLayoutHeaderView?.let {
                (it.parent as? ViewGroup)?.removeAllViews()
                flHeader.addView(it)
            }

            cpiThemeStyle.mainLayoutEmptyView?.let {
                (it.parent as? ViewGroup)?.removeAllViews()
                flEmpty.addView(it)
            }
            // A colour of 0 counts as unset, so the background resource is used only when no
            // colour is given and the resource id is greater than zero.
            if (cpiThemeStyle.mainLayoutBackgroundColor != 0){
                llGame.setBackgroundColor(cpiThemeStyle.mainLayoutBackgroundColor)
            }else if (LDValidate.areGreaterThanZero(cpiThemeStyle.mainLayoutBackgroundResource)){
                llGame.setBackgroundResource(cpiThemeStyle.mainLayoutBackgroundResource)
            }
        }

        // When the listener gets a non-null argument, it only shows the watch-limit toast. A null
        // argument shows a rewarded ad.
        llAdBanner.setOnWatchClickListener {
            if (it != null){
                val adWatchLimitTextResId = LDGrowing.getAdThemeStyle()?.adWatchLimitTextResId ?: 0
                if (LDValidate.areGreaterThanZero(adWatchLimitTextResId)){
                    LDUtil.toast(adWatchLimitTextResId)
                }else{
                    LDLog.e("please set >> adWatchLimitTextResId << in LDAdThemeStyle")
                }
            }else {
                LDAdHelper.showRewardedAd(
                    LDGrowing.getAdThemeStyle()?.adPlacementId,
                    LDGrowing.getAdThemeStyle()?.adCustomData
                ) {
                    LDLog.e("LDRewardFragment-> onUserReward: $it")
                    // This runs after the ad reports a reward. On success it shows the balance
                    // dialog (an empty string if there is no balance), saves the reward time and
                    // refreshes the banner. Otherwise it toasts the error text.
                    LDGameHelper.receiveAdAward { info, err ->
                        if (err == null && info != null) {
                            val dialogAction =
                                LDGrowing.getGrowingConfig()?.adReceiveSuccessDialogAction
                            if (dialogAction != null) {
                                dialogAction.invoke(info.balance ?: "")
                            } else {
                                LDLog.e("adReceiveSuccessDialogAction is null")
                            }

                            LDGrowingCache.INSTANCE.saveCurrentRewardTime()
                            llAdBanner.updateUI(
                                info.limitTime,
                                info.rewardTime
                            )
                        } else {
                            LDUtil.toast("$err")
                        }
                    }
                }
            }
        }

        // The award info is requested only for a visible banner, and the result arrives through
        // adAwardInfoLiveData in initObserver.
        if (llAdBanner.visibility == View.VISIBLE) {
            LDGameHelper.getAdAwardInfo()
        }
    }

    /**
     * A null or empty list shows the empty view but leaves mGameList and the adapter as they were.
     * Otherwise the contents are replaced and a new adapter is built on every call.
     */
    fun setGameList(gameList: List<LDGameInfo>?){
        if (gameList.isNullOrEmpty()){
            flEmpty.visibility = View.VISIBLE
            rvGame.visibility = View.GONE
            return
        }

        mGameList.clear()
        mGameList.addAll(gameList)

        flEmpty.visibility = View.GONE
        rvGame.visibility = View.VISIBLE

        refreshView(mGameList)
    }

    private fun refreshView(gameList: List<LDGameInfo>){
        ldGameAdapter = GameAdapter(requireContext(), gameList)
        ldGameAdapter?.setOnItemClickListener {
            // The click position is checked against mGameList, so a stale position after a removal
            // does nothing.
            if (it in mGameList.indices) {
                val info = mGameList[it]

                LDLog.e("setOnItemClickListener: $info, status: ${info.status}")

                when(info.status) {
                    0 -> { // install
                        // A missing canDownload callback counts as a refusal and leads to the
                        // download-limit toast or log.
                        val canDownload = LDGrowing.getGrowingConfig()?.canDownload
                        if (canDownload != null && canDownload.invoke()){
                            LDGameHelper.installGame(requireContext(), info)
                        }else {
                            val countLimitTextResId = LDGrowing.getCpiThemeStyle()?.downloadCountLimitTextResId ?: 0
                            if (LDValidate.areGreaterThanZero(countLimitTextResId)){
                                LDUtil.toast(countLimitTextResId)
                            }else{
                                LDLog.e("please set >> downloadCountLimitTextResId << in LDGrowingStyle")
                            }
                        }

                    }
                    1 -> { // start
                        // If the app cannot be launched, a status 0 event is sent. The observer
                        // above turns it into a row status change back to install.
                        val isGamesIntent = AppLauncher.isAppEnabled(info.packageName)
                        if (isGamesIntent){
                            LDGameHelper.startGame(info)
                        }else{
                            LDGameHelper.sendGameEvent(GameEvent(info.packageName, 0))
                        }
                    }
                    2 -> { //claim
                        LDGameHelper.receiveAward(info, true)
                    }
                }
            }
        }
        // Vertical scrolling is disabled on this list, so it does not scroll by itself.
        rvGame.layoutManager = NonScrollLinearLayoutManager(rvGame.context)
        rvGame.adapter = ldGameAdapter
    }

    /**
     * The list entry is removed only for an in-range index, but the adapter is notified either
     * way. For example, with one game at index 0, the entry is removed and, once the adapter
     * reports zero items, the empty view replaces the list.
     */
    private fun removeIndex(index: Int){
        val size = mGameList.size

        if (index in 0 until size){
            mGameList.removeAt(index)
        }
        ldGameAdapter?.notifyItemRemoved(index)

        if (ldGameAdapter?.itemCount == 0){
            flEmpty.visibility = View.VISIBLE
            rvGame.visibility = View.GONE
        }
    }

}
