package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveViewThreeMicTaskTipBinding

/**
 * The three-mic room's task tip in the room's top bar (public_live_view_three_mic_task_tip: an icon
 * each side of the tip text).
 */
class PublicLiveThreeMicTaskTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val mBinding = PublicLiveViewThreeMicTaskTipBinding.inflate(LayoutInflater.from(context), this, true)
}
