/*
 * Shows a member's red-packet time quota as a progress bar with a used/total label, and opens the
 * red-packet dialog through the router when tapped. bindData drives everything. It hides the view
 * unless the member's carry award scene is "receive_red", then fills the label, bar and icon from
 * the award. It also replaces the click listener on every call, so a tap always uses the latest
 * bound member.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveViewMaleRedPacakgeProgressBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

import app.log4.Logger2
import app.router.Router2

/**
 * 公募直播间男生收红包进度
 */
class PublicLiveMaleRedPackageProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val TAG = PublicLiveMaleRedPackageProgressView::class.java.simpleName
    private var mBinding: PublicLiveViewMaleRedPacakgeProgressBinding? = null
    private var mData: Member? = null

    init {
        mBinding = PublicLiveViewMaleRedPacakgeProgressBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData(data: Member?) {
        val isShow = data?.carry_award?.scene == "receive_red"
        visibility = if (isShow) VISIBLE else GONE
        mData = data
        val carryAward = data?.carry_award
        // A used-up award shows fixed text, an empty bar and the end icon. Otherwise the numbers
        // are shown.
        if (carryAward?.isUseOut() == true) {
            mBinding?.stateText?.text = "今日已用完"
            mBinding?.progressBar?.progress = 0
            mBinding?.iconImage?.setImageResource(R.drawable.public_live_red_package_progress_bg_end)
        } else {
            // Used 12 of 30 gives "12/30mins". Missing values show as 0.
            mBinding?.stateText?.text = "${carryAward?.used_mins ?: 0}/${carryAward?.total_mins ?: 0}" + "mins"
            // Scales the award's progress by 100 and truncates: 0.456 becomes 45, and a null award
            // gives 0.
            mBinding?.progressBar?.progress = ((carryAward?.getProgress() ?: 0f) * 100).toInt()
            mBinding?.iconImage?.setImageResource(R.drawable.public_live_red_package_progress_bg)
        }
        // 设置红包点击事件
        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Logger2.info(TAG, "click red package::data?.id = ${data?.id}")
                // Uses the data captured by this bind, so a null member sends null id and avatar.
                Router2.build("/friend_live/show_red_packet_dialog")
                        .withParam("id", data?.id) // 用户id
                        .withParam("avatar", data?.avatar_url) // 用户头像
                        .execute()
            }
        })
    }
}
