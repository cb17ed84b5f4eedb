/*
 * Shows a follow prompt card for one member and runs a short on-screen countdown while it is
 * displayed. bindData fills the avatar and nickname from FollowMeMsgData, wires two click targets
 * and restarts the countdown. Both clicks end in the close callback that setListener stores. The
 * CountDownTimer in mTimer is the only shared state: bindData replaces it, and hiding the view
 * with GONE stops it.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import app.liveroom.ids.LayoutIds
import image.loadImage
import app.router.Router2
import com.cydanix.msg.msg_api.databinding.TopFollowMeBinding
import com.daltavia.core.common.event.moment.FollowMeMsgData
import com.daltavia.core.common.listeners.NoDoubleClickListener

class TopFollowMeView : CardView {

    private var binding: TopFollowMeBinding? = null
    private var close: (() -> Unit)? = null
    /**
     * Holds at most one countdown at a time and is set to null once cancelled, so the next start
     * builds a new one.
     */
    private var mTimer: CountDownTimer? = null

    constructor(context: Context) : this(context, attrs = null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defStyleAttr = 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        binding = TopFollowMeBinding.bind(inflate(context, LayoutIds.TOP_FOLLOW_ME_VIEW, this))
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }

    private fun cancelTimer() {
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }
    }

    private fun startTimer() {
        // Shows the first value before the timer's first tick arrives, so text from an earlier
        // bind never lingers.
        binding?.nameText?.setText("5s")
        // startTimer is only called right after cancelTimer in bindData, so this always builds a
        // fresh 6.5 s timer that ticks every 1.3 s.
        if (mTimer == null) mTimer = CountdownTimer(6500L, 1300L)
        mTimer?.start()
    }

    fun bindData(data: FollowMeMsgData?) {

        binding?.avatarImage.loadImage(data?.avatar_url, isCircle = true)
        binding?.apply {
            actionText?.setText(data?.nickname ?: "")
            descText?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Opens the follow route for the member captured at bind time, then closes the
                    // card; until setListener is called, the close is a no-op.
                    Router2.build("/member/follow")
                        .addParameter("member_id", data?.user_id)
                        .execute()

                    close?.invoke()
                }
            })
        }

        cancelTimer()
        startTimer()
        binding?.iconImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                close?.invoke()
            }
        })
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Only GONE stops the countdown; INVISIBLE leaves it ticking.
        if (visibility == View.GONE) {
            cancelTimer()
        }
    }

    fun setListener(close: () -> Unit) {
        this.close = close
    }

    // Shows the remaining time, counted in 1.3 s steps
    inner class CountdownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Rounds up so the label never reads 0 mid-run: 6500 ms gives 5, 5199 ms gives
            // ceil(3.999) = 4, and 1299 ms gives 1.
            var r = Math.ceil(millisUntilFinished / 1300.toDouble()).toLong()
            binding?.nameText?.setText("${r}s")
        }
    }
}

// The view names this file uses for the fields of TopFollowMeBinding.
private val TopFollowMeBinding.nameText get() = ivSpeed
private val TopFollowMeBinding.avatarImage get() = ivAvatar
private val TopFollowMeBinding.actionText get() = ivName
private val TopFollowMeBinding.descText get() = ivSignature
private val TopFollowMeBinding.iconImage get() = ivGift
