/*
 * Shows the garden upgrade button in one of two states, chosen by the caller through
 * showUpdateView or showUnUpgradeView. Each call stores the bean, rebinds the click handler, sets
 * the total's colour and the background animation, then refreshes the labels through
 * updateCommonView. In the upgradable state a coroutine tied to the owner's lifecycle pulses the
 * root, and a first-time guide overlay may appear. The other state cancels that pulse.
 */
package com.velneto.game.mining.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.coroutine2.launchCoroutine
import app.coroutine2.Globals.ToastUtils
import app.garden.anim.NumberFormatter
import app.garden.anim.ViewAnimations
import app.garden.anim.GardenGuideTracker
import app.guide.MiningGuideManager
import app.logging2.LogWriter
import com.cydanix.MoneyFormatter
import com.cydanix.hide
import com.cydanix.show
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.databinding.ViewMiningGameIncludeUpgradeV3Binding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import core.log.LogManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class GardenGameUpgradeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToParent true, so the layout is added under this FrameLayout.
     * binding.root is the element that is pulsed, clicked and pointed at by the guide.
     */
    private val binding: ViewMiningGameIncludeUpgradeV3Binding =
        ViewMiningGameIncludeUpgradeV3Binding.inflate(LayoutInflater.from(context), this, true)
    private var mBean: GardenGameInfoBean? = null

    /**
     * Gets upgrade clicks from both the button and the guide overlay. When null, those clicks do
     * nothing.
     */
    var onClickUpgradeListener: OnClickListener? = null

    private fun onClickUpgrade(v: View) {
        onClickUpgradeListener?.onClick(v)
    }


    private val viewScope = CoroutineScope(Dispatchers.Main)
    private var updateViewAnimJob: Job? = null

    /**
     * Any earlier job is cancelled first, so repeated calls to showUpdateView never run two loops.
     * repeatOnLifecycle pauses the loop below STARTED and restarts it on return. Errors are logged
     * through LogWriter if that service is found.
     */
    private fun startUpdateViewAnim(owner: LifecycleOwner) {
        stopUpdateViewAnim()
        updateViewAnimJob = owner.lifecycleScope.launchCoroutine(
            context = CoroutineExceptionHandler { _, throwable ->
                LogManager.findService(LogWriter::class.java)
                    ?.e("startViewAnim", Log.getStackTraceString(throwable))
            }
        ) {
            // 界面处于 STARTED 时循环播放升级提示动画
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each pass starts one pulse and then waits 2100 ms, so a pulse begins about every
                // 2.1 s until the job is cancelled.
                while (isActive) {
                    ViewAnimations.playPulseScale(binding.root).start()
                    delay(2100L)
                }
            }
        }
    }

    private fun stopUpdateViewAnim() {
        updateViewAnimJob?.cancel()
    }

    private fun showStrongGuide(bean: GardenGameInfoBean) {
        // Only an upgradable bean at grade 0 or 1 gets the guide. For example, grade 2 skips it.
        if (bean.canUpgrade() && bean.currentGrade() <= 1) {
            val manager = MiningGuideManager
            // Skips this when the upgrade guide is already current, avoiding a second overlay and
            // repeated step reports.
            if (!manager.isCurrentType(MiningGuideManager.GuideType.UPGRADE)) {
                manager.show(context, binding.root, MiningGuideManager.GuideType.UPGRADE) {
                    onClickUpgrade(binding.root)
                    MiningGuideManager
                        .markClickedIfShown(MiningGuideManager.GuideType.UPGRADE)
                    GardenGuideTracker.reportGuideStep("2-2")
                }
                // Checked again after show: step 2-1 is reported, and the hand and tip animations
                // are added, only if the upgrade guide is now current.
                if (manager.isCurrentType(MiningGuideManager.GuideType.UPGRADE)) {
                    GardenGuideTracker.reportGuideStep("2-1")
                    manager.getGuideView()
                        ?.get()?.showHandAnim(binding.root)
                    // The red packet is divided by 100 for the tip, so a value of 250 shows as
                    // 2.5.
                    manager.getGuideView()?.get()?.showTipsAnim(
                        binding.root,
                        "升级花园得",
                        (bean.nextLevelRedPacket / 100.0f).toString()
                    )
                }
            }
        }
    }

    private fun updateCommonView(bean: GardenGameInfoBean) {
        binding.upgradeTvCost.text = NumberFormatter.formatCount(bean.upgradeCost)
        binding.upgradeTvTotal.text = NumberFormatter.formatCount(bean.currentTotalGoldCount())
        binding.upgradeTvRedPacket.text = MoneyFormatter.amountPriceNormal(bean.nextLevelRedPacket)
    }

    /**
     * 销毁
     */
    fun destroy() {
        viewScope.cancel()
    }

    /**
     * 显示不能升级的样式
     */
    fun showUnUpgradeView(scope: CoroutineScope, bean: GardenGameInfoBean) {
        mBean = bean
        binding.tips.hide()
        binding.root.setOnNoDoubleClickListenerWithEffect {
            ToastUtils.showToast("未达到升级条件")
        }
        // Ends the pulse loop that an earlier showUpdateView call may have started.
        stopUpdateViewAnim()
        binding.upgradeTvTotal.setTextColor(Color.parseColor("#FFFF2C5F"))
        // Stepping to frame 0 without playing leaves the background still.
        binding.lottieUpgrade.init("mining_game_upgrade_bg.svga") {
            it.stepToFrame(0, false)
        }
        updateCommonView(bean)
    }

    @SuppressLint("SetTextI18n")
    fun showUpdateView(owner: LifecycleOwner, bean: GardenGameInfoBean) {
        mBean = bean
        binding.tips.show()
        // Only in this state are clicks forwarded to onClickUpgradeListener.
        binding.root.setOnNoDoubleClickListenerWithEffect {
            onClickUpgrade(it)
        }
        startUpdateViewAnim(owner)
        showStrongGuide(bean)
        binding.upgradeTvTotal.setTextColor(Color.parseColor("#FF00FF15"))
        binding.lottieUpgrade.init("mining_game_upgrade_bg.svga") {
            it.startAnimation()
        }
        updateCommonView(bean)
    }

}
