/*
 * 麦位加油 button that shows its price and plays a short scale-up animation when tapped. A tap starts
 * the animation and then calls consume(); refresh() asks for the same data without using a charge.
 * Both calls read the current room from DranoLorState, return early unless the room mode is 30 and
 * the room id is present, and update the price label from the response's free_count.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.api.service.DranoLorApi
import app.live.room.DranoLorState
import app.net.request.request
import app.network.ApiClient
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveKtvEncourageViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.live.track.RoomModeMapper as FakeGiftId

/**
 * 麦位加油氛围加强按钮
 */
class PublicLiveKtvEncourageView @JvmOverloads  constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val TAG = "PublicLiveEnterView"
    private var mBinding: PublicLiveKtvEncourageViewBinding? = null
    /**
     * Set while the click animation runs, so repeated taps don't restart it halfway.
     */
    private var isAnimating = false

    init {
        mBinding = PublicLiveKtvEncourageViewBinding.inflate(LayoutInflater.from(context), this, true)
        setOnClickListener(object : NoDoubleClickListener(200) {
            override fun onNoDoubleClick(v: View?) {
                startClickAnimation()
                // 消耗一下
                consume()
            }
        })
    }

    /**
     * A free count of 0 or less shows the coin price; otherwise it shows the remaining free uses,
     * for example 3 gives "免费x3".
     */
    private fun showPriceLabel(freeCount: Int) {
        if (freeCount <= 0) {
            mBinding?.actionText?.setText("1金币")
        } else {
            mBinding?.actionText?.setText("免费x" + freeCount)
        }
    }

    private fun startClickAnimation() {
        if (isAnimating) {
            return
        }
        isAnimating = true
        // Scales the view from 60% to full size on both axes together over 200 ms.
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1f)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1f)
        val scaleSet = AnimatorSet()
        scaleSet.playTogether(scaleX, scaleY)
        scaleSet.setDuration(200)
        // The flag is cleared on both end and cancel, so a cancelled animation does not block
        // later taps.
        scaleSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                isAnimating = false
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {
                isAnimating = false
            }
        })
        scaleSet.start()
    }

    fun consume() {
        val state = DranoLorState.instance
        val mode = state.liveRoom?.mode
        val roomId = state.liveRoom?.id
        // A missing mode and any mode other than 30 are both ignored, so no request is made in
        // other room types.
        if (mode == null || mode != 30) {
            return
        }
        if (isNullish(roomId)) {
            return
        }
        val service = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
        // A null mapped mode value becomes "", and a room id that is not numeric becomes 0. The
        // last argument is 1 here and 0 in refresh().
        service.sendGiftsMock(
                FakeGiftId.mapRoomMode(mode).value ?: "", roomId?.toIntOrNull() ?: 0, 1,
                1
            ).request {
                // A missing body or free_count counts as 0, which shows the coin price.
                setOnResponse { call, body ->
                    showPriceLabel(body?.free_count ?: 0)
                }
            }
    }

    /**
     * Same checks and request as consume(), except the last argument is 0, so this only updates
     * the label.
     */
    fun refresh() {
        val state = DranoLorState.instance
        val mode = state.liveRoom?.mode
        val roomId = state.liveRoom?.id
        if (mode == null || mode != 30) {
            return
        }
        if (isNullish(roomId)) {
            return
        }
        val service = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
        service.sendGiftsMock(
                FakeGiftId.mapRoomMode(mode).value ?: "", roomId?.toIntOrNull() ?: 0, 1,
                0
            ).request {
                setOnResponse { call, body ->
                    showPriceLabel(body?.free_count ?: 0)
                }
            }
    }
}
