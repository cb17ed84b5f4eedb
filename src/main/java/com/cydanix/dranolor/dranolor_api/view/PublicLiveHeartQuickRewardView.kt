/*
 * Shows a reward banner for a heart quick match result. checkShowReward hides the whole view on
 * null data, and otherwise reveals it. For a positive red envelope amount it fills in the text and
 * schedules its own hiding. Tapping the reward layout also hides the view.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.scheduling.MainDispatcher
import app.config6.ConfigManager
import com.cydanix.core.common.data.member.Member
import session.UserSession
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.bean.RewardDetailBean
import com.cydanix.dranolor.dranolor_api.databinding.HeartQuickMatchRewardViewBinding

/**
 * 心动速配奖励View
 */
class PublicLiveHeartQuickRewardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached to this layout at construction, so the child views exist before
     * checkShowReward runs.
     */
    private var mBinding: HeartQuickMatchRewardViewBinding? = HeartQuickMatchRewardViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var mAppConfig: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
    private var mSelfInfo: Member? = UserSession.getUser()

    /**
     * 奖励数据展示
     */
    fun checkShowReward(bean: RewardDetailBean?) {
        if (bean == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        // Both containers are made visible again here, which undoes a rewardLayout hidden by an
        // earlier zero-amount call.
        mBinding?.rewardLayout?.visibility = View.VISIBLE
        mBinding?.rewardContainer?.visibility = View.VISIBLE
        // For example, 5 shows 5元提现红包 and hides the view after the 3000L delay. A zero or negative
        // amount hides only rewardLayout, with no timed hide.
        if (bean.red_envelope > 0) {
            mBinding?.rewardText?.text = "" + bean.red_envelope + "元提现红包"
            MainDispatcher.postDelayed(3000L) {
                visibility = View.GONE
            }
        } else {
            mBinding?.rewardLayout?.visibility = View.GONE
        }

        mBinding?.rewardLayout?.setOnClickListener {
            visibility = View.GONE
        }
    }

}
