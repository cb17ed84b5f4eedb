/*
 * Shows the red packet total and forwards taps on it to a withdraw listener, and can show the
 * WITHDRAW step of the guide over it. tryShowWithdrawStrongGuide only runs once MiningGuideManager
 * reports that the PLANT_2 guide was clicked, so it depends on the plant guide being finished
 * first. When the guide is actually displayed, it reports a step and puts the hand animation and a
 * tip bubble on the view's root. update() refreshes the subtitle visibility, the formatted amount
 * and the click handler. The view owns a MainScope that destroy() cancels.
 */
package com.velneto.game.mining.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.config6.ConfigManager
import app.garden.anim.GardenGuideTracker
import app.guide.GardenGameDataRepository
import app.guide.MiningGuideManager
import app.resources4.DrawableRes2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.MoneyFormatter
import com.cydanix.setVisibleOrInvisible
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.databinding.ViewMiningGameIncludeTopRightBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class GardenGameRedPacketView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    var binding: ViewMiningGameIncludeTopRightBinding
    var scope: CoroutineScope
    var onClickWithdrawListener: OnClickListener? = null

    init {
        binding = ViewMiningGameIncludeTopRightBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        // A separate main-thread scope is made for each instance; once destroy() cancels it, it
        // cannot start new work.
        scope = MainScope()
        setBackgroundResource(
            DrawableRes2.redPacketBackground
        )
        // Shows 0 until the first update() supplies a real total.
        binding.titleView.text = "0"
    }


    fun destroy() {
        scope.cancel()
    }


    /**
     * 点击进入提现页面
     */
    fun onClickWithdraw(view: View?) {
        // The root's click handler and the guide overlay's tap both go through here, so a single
        // listener handles withdraw from either path.
        onClickWithdrawListener?.onClick(view)
    }

    /**
     * 显示红包提现的强引导
     */
    fun tryShowWithdrawStrongGuide() {
        // Returns early unless the plant guide's click has been recorded.
        if (!MiningGuideManager.wasClicked(MiningGuideManager.GuideType.PLANT_2)) {
            return
        }

        val nextType = MiningGuideManager.GuideType.WITHDRAW

        // 如果当前已经展示过了，不重复展示
        if (MiningGuideManager.isCurrentType(nextType)) {
            return
        }

        // Anchors the hand and bubble on the whole view.
        val targetView = binding.root
        MiningGuideManager.show(
            context = context,
            guideAnchorView = targetView,
            type = nextType,
        ) {
            // Tapping through the guide acts the same as tapping the view itself.
            onClickWithdraw(it)
            MiningGuideManager.markClickedIfShown(nextType)

            GardenGuideTracker.reportGuideStep("4-4")

            // 上报点击事件
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 如果弹窗没有展示出来，不继续
        if (MiningGuideManager.isCurrentType(nextType).not()) {
            return
        }

        // Reported only after the check above confirms the guide is on screen, so this step is not
        // logged when show() declines.
        GardenGuideTracker.reportGuideStep("4-3")

        // 显示提现按钮Icon上的手势tips

        // 设置代表按钮的位置
        MiningGuideManager.getGuideView()
            ?.get()
            ?.showHandAnim(
                anchorView = targetView,
            )

        // 文案气泡
        val minAmount = ConfigManager.getModuleConfigPref()
            .get()
            ?.garden_online_reward_config
            ?.bubble_guide_amount ?: 0

        // 文案
        val tipscontent = "红包提现"
        MiningGuideManager.getGuideView()
            ?.get()
            ?.showTipsAnim(
                anchorView = targetView,
                text1 = tipscontent,
                text2 = null,
                tipsBgShowType = MiningGameStrongGuideFullScreenView.TipsBgShowType.BOTTOM_END,
            )

    }

    /**
     * 更新页面信息
     */
    @SuppressLint("SetTextI18n")
    fun update(bean: GardenGameInfoBean) {
        // The subtitle is set visible only while GardenGameDataRepository.canClaim() is false.
        binding.subtitleView
            .setVisibleOrInvisible(
                GardenGameDataRepository.canClaim().not()
            )

        val amount = bean.redPacketTotal
        binding.titleView.text = MoneyFormatter.formatAmount(
            amount
        )
        // Each update sets a new click listener on the root, replacing the one set before.
        binding.root.setOnNoDoubleClickListenerWithEffect {
            onClickWithdraw(it)
        }
    }
}
