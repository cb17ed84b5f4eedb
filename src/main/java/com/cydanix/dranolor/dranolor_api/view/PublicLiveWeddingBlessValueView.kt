/*
 * A frame layout that inflates its own binding into itself, shows a number set through
 * updateValue, and labels that number by the current live room's type.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.live.room.DranoLorState
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveWeddingBlessValueViewBinding

class PublicLiveWeddingBlessValueView : FrameLayout {

    private var mBinding: PublicLiveWeddingBlessValueViewBinding? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        mBinding = PublicLiveWeddingBlessValueViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The title is recomputed on every visibility change from the shared DranoLorState room: a
     * birthday hall gets 寿星值, and any other room or a null room gets 祝福值.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        mBinding?.apply {
            val room = DranoLorState.instance.liveRoom
            titleText?.text = if (room?.isBirthdayHall() == true) "寿星值" else "祝福值"
        }
    }

    /**
     * Shows the raw Long through toString, so 1200 appears as 1200 with no grouping.
     */
    fun updateValue(value: Long) {
        mBinding?.valueText?.text = value.toString()
    }
}
