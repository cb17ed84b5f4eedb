/*
 * Shows a score badge inflated from a view binding and picks one of four looks by score threshold.
 * Each showScore call makes the view visible and restarts a delayed hide on the main-thread
 * handler, so a burst of calls keeps it shown until two seconds after the last one. The binding is
 * set once in init and read null-safely afterwards.
 */
package com.fennevik.ktv.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util.dpToPx as dp2pxInt
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import im.zego.goenjoy.R
import im.zego.goenjoy.databinding.KtvSingerScoreViewBinding

/**
 * Shows a singer's score with a level effect and emoji, and hides itself again after two seconds.
 */
class KtvSingerScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val TAG = "KtvSingerScoreView"

    private var mBinding: KtvSingerScoreViewBinding? = null
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Kept as a single instance so that removeCallbacks in showScore can cancel the hide that is
     * still pending.
     */
    private val mHideRunnable = Runnable {
        visibility = View.GONE
    }

    init {
        val view = KtvSingerScoreViewBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding = view
    }

    fun showScore(score: Int, count: Int) {
        visibility = View.VISIBLE
        // Cancelling before reposting moves the deadline: scores at 0 s and 1.5 s hide the view at
        // 3.5 s, not at 2 s.
        mHandler.removeCallbacks(mHideRunnable)
        mHandler.postDelayed(mHideRunnable, 2000)

        // Checked from the top down: 95 takes the first tier, 85 the second, 72 the third, and 69
        // or below falls to the plain tier.
        if (score >= 90) {
            mBinding?.ivScoreLevel?.showEffect("ktv_score_perfect.svga")
            mBinding?.ivScoreEmoji?.setImageResource(R.drawable.ktv_ic_emoji_perfect)
            mBinding?.tvScore?.setBackgroundResource(R.drawable.ktv_bg_score_perfect)
            mBinding?.tvScore?.setPadding(dp2pxInt(16), 0, dp2pxInt(4), 0)
        } else if (score >= 80) {
            mBinding?.ivScoreLevel?.showEffect("ktv_score_good.svga")
            mBinding?.ivScoreEmoji?.setImageResource(R.drawable.ktv_ic_emoji_good)
            mBinding?.tvScore?.setBackgroundResource(R.drawable.ktv_bg_score_good)
            mBinding?.tvScore?.setPadding(dp2pxInt(16), 0, dp2pxInt(4), 0)
        } else if (score >= 70) {
            mBinding?.ivScoreLevel?.showEffect("ktv_score_ok.svga")
            mBinding?.ivScoreEmoji?.setImageResource(R.drawable.ktv_ic_emoji_ok)
            mBinding?.tvScore?.setBackgroundResource(R.drawable.ktv_bg_score_ok)
            mBinding?.tvScore?.setPadding(dp2pxInt(16), 0, dp2pxInt(4), 0)
        } else {
            // Resource id 0 clears the level and emoji images, and the padding becomes an even 7
            // dp on each side.
            mBinding?.ivScoreLevel?.setImageResource(0)
            mBinding?.ivScoreEmoji?.setImageResource(0)
            mBinding?.tvScore?.setBackgroundResource(R.drawable.ktv_bg_score_nomal)
            mBinding?.tvScore?.setPadding(dp2pxInt(7), 0, dp2pxInt(7), 0)
        }
        mBinding?.tvScore?.text = "+$score"
        // A count of zero or less leaves this text empty, while 3 shows "x3".
        mBinding?.tvScoreCount?.text = if (count > 0) "x$count" else ""
    }
}
