/*
 * Displays a grid of sixteen farmland item views and one floating action button, and keeps both in
 * step with a game-info bean. Callers push land lists and game info through updateFarmlandItems
 * and updateFarmlandProcess, which pass the state to each item view by position.
 * showOrDismissClaimView then decides the button's visibility, label and placement, and whether a
 * first-time guide appears. Tapping the button, or an eligible unlocked land, leads into
 * onClickPlantClaim, which plays the claim animation and forwards the tap to
 * onClickPlantClaimListener. Two lifecycle-bound loops, one bouncing the button and one lighting a
 * random land, each keep a single running job.
 */
package com.velneto.game.mining.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.ViewLocationHelper
import app.common.convertRectToView
import app.coroutine2.launchCoroutine
import app.effects.FlowerResolver
import app.garden.anim.GardenGuideTracker
import app.garden.anim.ViewAnimations
import app.guide.MiningGuideManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.dpToPx
import com.cydanix.setInvisible
import com.cydanix.setVisibleOrGone
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.databinding.ViewMiningGameMineItemsBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import kotlin.math.max
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class GardenGameFarmlandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding = ViewMiningGameMineItemsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Position in this list matches position in the lands list, so land i drives item i.
     */
    private val itemViewList = mutableListOf<GardenGameFarmlandItemView>()
    /**
     * Both job fields are kept so that restarting a loop cancels the earlier one first.
     */
    private var claimAnimJob: Job? = null
    private var lightJob: Job? = null
    private var mGameInfoBean: GardenGameInfoBean? = null
    /**
     * Both relocateClaimView and the light loop read this, so neither does anything until
     * updateFarmlandItems has run.
     */
    private var mFarmlands: List<GardenGameInfoBean.GardenLand>? = null
    var onClickPlantClaimListener: OnClickListener? = null

    init {
        mutableListOf(
            binding.farmlandItem1,
            binding.farmlandItem2,
            binding.farmlandItem3,
            binding.farmlandItem4,
            binding.farmlandItem5,
            binding.farmlandItem6,
            binding.farmlandItem7,
            binding.farmlandItem8,
            binding.farmlandItem9,
            binding.farmlandItem10,
            binding.farmlandItem11,
            binding.farmlandItem12,
            binding.farmlandItem13,
            binding.farmlandItem14,
            binding.farmlandItem15,
            binding.farmlandItem16,
        ).forEach { view ->
            itemViewList.add(view)
        }
        // Lets the item and button animations draw outside their own bounds.
        setClipChildren(false)
        // This listener is the single entry point for the action; land taps reach it through
        // performClick.
        binding.countText.setOnNoDoubleClickListenerWithEffect {
            onClickPlantClaim()
        }
    }

    private fun onClickPlantClaim() {
        // The claim animation plays only when claiming is possible, but the listener is notified
        // in every case, so plant taps reach the caller too.
        if (mGameInfoBean?.canClaim() == true) {
            showClaimAnimFirst()
        }
        onClickPlantClaimListener?.onClick(binding.countText)
    }

    /**
     * 更新土地-整体状态
     *
     * gameInfoBean 当前游戏信息
     **/
    fun updateFarmlandItems(
        scope: CoroutineScope,
        lands: List<GardenGameInfoBean.GardenLand>,
        gameInfoBean: GardenGameInfoBean
    ) {
        mGameInfoBean = gameInfoBean
        mFarmlands = lands
        // Lands past the sixteenth get null from getViewByIndex and are skipped; with fewer lands,
        // the remaining item views keep their previous state.
        lands.forEachIndexed { index, garden ->
            getViewByIndex(index)?.update(scope, garden, false)
        }
        // Reinstalled on every update; each assignment replaces the previous lambda, so handlers
        // do not stack.
        setOnItemClickListener()
    }

    /**
     * 更新土地-状态（进度条 ==》花的状态）
     **/
    @SuppressLint("SetTextI18n")
    fun updateFarmlandProcess(gameInfo: GardenGameInfoBean?) {
        gameInfo ?: return
        // The plantable state overrides progress: every item is reset to unplanted and no stage
        // text is computed.
        if (gameInfo.canPlant()) {
            itemViewList.forEach { grade ->
                grade.updateUnPlant()
            }
            return
        }
        val process = gameInfo.getCurrentProcess()
        val flowerText = FlowerResolver.getStageTextRes(
            GardenGameInfoBean.FlowerType.fromValue(
                gameInfo.anyUnlockLand?.seedType
            ),
            process
        )
        // A process of 49 falls in the first band, 50 and 99 in the middle band, and 100 or more
        // in the last; values below zero also fall in the first band.
        if (process < 50) {
            // 进度 0-50
            itemViewList.forEach { grade ->
                grade.updateProgress0_50(flowerText)
            }
        } else if (process in 50..<100) {
            // 进度 50-100
            itemViewList.forEach { grade ->
                grade.updateProgress50_100(flowerText)
            }
        } else if (process >= 100) {
            // 进度 100
            itemViewList.forEach { grade ->
                grade.updateProgress100(flowerText)
            }
        }
    }

    fun showOrDismissClaimView(owner: LifecycleOwner, data: GardenGameInfoBean) {
        // The butler branch wins even when claiming is possible; stopClaimAnim hides the button at
        // once, and the posted relocation later sets it to GONE.
        if (data.hasButler) {
            relocateClaimView(false)
            stopClaimAnim(binding.countText)
        } else if (data.canClaim()) {
            binding.countText.text = "收取"
            startClaimAnim(owner, binding.countText)
            // Posted so the guide anchors to the button after the relocation post has applied its
            // margins.
            post { showStrongGuideClaim(data) }
        } else if (data.canPlant()) {
            binding.countText.text = "种植"
            startClaimAnim(owner, binding.countText)
            post { showStrongGuidePlant(data) }
        } else {
            stopClaimAnim(binding.countText)
        }
    }

    private fun getViewByIndex(index: Int): GardenGameFarmlandItemView? {
        // An out-of-range index yields null instead of throwing, which lets callers pass lists of
        // any length.
        return try {
            itemViewList.get(index)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Even with no stored game info, the button is still hidden.
     */
    fun showClaimAnimFirst() {
        mGameInfoBean?.let { showFarmlandClaimAnim(it) }
        stopClaimAnim(binding.countText)
    }

    private fun showFarmlandClaimAnim(gameInfo: GardenGameInfoBean) {
        itemViewList.forEach { grade ->
            grade.showClaimAnim(
                FlowerResolver.getTitleRes(
                    GardenGameInfoBean.FlowerType.fromValue(
                        gameInfo.anyUnlockLand?.seedType
                    )
                )
            )
        }
    }

    private fun locateClaimView(view: View, relocate: Boolean = true) {
        val claim = binding.countText
        // Posted so the land view and the button have been measured; sizes read earlier could be
        // zero.
        post {
            val viewLocation = ViewLocationHelper.getViewLocation(view)
            val convertedLocation = viewLocation.convertRectToView(binding.root)

            // Centres the button over the land: a land at x 100 with width 200 and a button 80
            // wide gives 100 + 100 - 40 = 160.
            val left = convertedLocation.x + convertedLocation.width / 2 - claim.width / 2
            // Puts the button's bottom 20dp above the land's vertical centre: y 300, height 120
            // and button height 40 give 300 - 40 + 60, minus 20dp.
            val top = convertedLocation.y - claim.height + convertedLocation.height / 2 - 20.dpToPx()
            val params = claim.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = left
            params.topMargin = top
            claim.layoutParams = params
            claim.setVisibleOrGone(relocate)
        }
    }

    /**
     * 将收取按钮显示在最后一块已解锁的土地上面
     */
    private fun relocateClaimView(relocate: Boolean = true) {
        mFarmlands?.let {
            // Picks the item at unlock count minus one, so three unlocked lands give index 2; with
            // none unlocked, max keeps the index at 0.
            getViewByIndex(max(getUnlockCount(it) - 1, 0))?.run {
                locateClaimView(this, relocate)
            }
        }
    }

    private fun startClaimAnim(owner: LifecycleOwner, target: View) {
        // The default relocate of true makes the button visible once the posted layout runs.
        relocateClaimView()
        claimAnimJob?.cancel()
        claimAnimJob = owner.lifecycleScope.launchCoroutine {
            // The loop stops while the owner is below STARTED and restarts when it returns, so the
            // button does not bounce in the background.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (this.isActive) {
                    ViewAnimations.playBounce(target).start()
                    delay(2000)
                }
            }
        }
    }

    private fun stopClaimAnim(target: View) {
        claimAnimJob?.cancel()
        // INVISIBLE keeps the button's layout space, unlike GONE.
        target.setInvisible()
    }

    private fun setOnItemClickListener() {
        itemViewList.forEach { view ->
            view.onClickUnlockItem = {
                if (!it.isLocked) {
                    if (it.canClaim() || it.canPlant()) {
                        binding.countText.performClick()
                    }
                }
            }
        }
    }

    private fun getUnlockCount(lands: List<GardenGameInfoBean.GardenLand>) = lands.count { !it.isLocked }

    private fun showStrongGuideClaim(gameInfo: GardenGameInfoBean): Boolean {
        // The guide applies only at grade one, and the method returns whether the CLAIM guide is
        // current.
        if (gameInfo.currentGrade() != 1) {
            return false
        }
        val guideType = MiningGuideManager.GuideType.CLAIM
        // Skips showing if this guide is already current, so repeated calls do not stack it; the
        // check after show is needed because show may not display it.
        if (!MiningGuideManager.isCurrentType(guideType)) {

            // Runs when the guide is tapped and performs the same action as tapping the button.
            MiningGuideManager.show(context, binding.countText, guideType) {
                onClickPlantClaim()
                MiningGuideManager.markClickedIfShown(MiningGuideManager.GuideType.CLAIM)

                GardenGuideTracker.reportGuideStep("1-2")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            if (MiningGuideManager.isCurrentType(guideType)) {
                GardenGuideTracker.reportGuideStep("1-1")
                MiningGuideManager.getGuideView()?.get()?.showHandAnim(binding.countText)
                MiningGuideManager.getGuideView()?.get()?.showTipsAnim(binding.countText, "收取鲜花得", "0.5")
            }
        }
        return MiningGuideManager.isCurrentType(guideType)
    }


    private fun showStrongGuidePlant(gameInfo: GardenGameInfoBean): Boolean {

        // Follows the same flow as the claim guide, but for grade two and the PLANT_1 type.
        if (gameInfo.currentGrade() != 2) {
            return false
        }
        val guideType = MiningGuideManager.GuideType.PLANT_1
        if (!MiningGuideManager.isCurrentType(guideType)) {
            MiningGuideManager.show(context, binding.countText, guideType) {
                onClickPlantClaim()
                MiningGuideManager.markClickedIfShown(MiningGuideManager.GuideType.PLANT_1)

                GardenGuideTracker.reportGuideStep("3-2")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            if (MiningGuideManager.isCurrentType(guideType)) {
                GardenGuideTracker.reportGuideStep("3-1")
                MiningGuideManager.getGuideView()?.get()?.showHandAnim(binding.countText)
                MiningGuideManager.getGuideView()?.get()?.showTipsAnim(binding.countText, "继续种植鲜花得", "0.5")
            }
        }
        return MiningGuideManager.isCurrentType(guideType)
    }

    /**
     * 定时随机点亮一块已解锁的土地
     */
    fun updateLight(owner: LifecycleOwner) {
        lightJob?.cancel()
        // Each cycle waits 3 s, lights one land and holds for 6 s, so a new land lights every 9 s
        // while the owner is started.
        lightJob = owner.lifecycleScope.launchCoroutine {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (this.isActive) {
                    delay(3000)
                    val index = withContext(Dispatchers.Main) {
                        // Picks from [0, unlockCount), so four unlocked lands give 0 to 3; with no
                        // lands or none unlocked, the result is -1 and the cycle skips lighting.
                        mFarmlands?.let { getUnlockCount(it) }?.takeIf { it > 0 }?.let { Random.nextInt(it) } ?: -1
                    }
                    if (index >= 0) {
                        // Only the chosen item is lit; every other item gets updateLight(false).
                        itemViewList.forEachIndexed { i, farmlandItemView ->
                            farmlandItemView.updateLight(index == i)
                        }
                    }
                    delay(6000)
                }
            }
        }
    }
}
