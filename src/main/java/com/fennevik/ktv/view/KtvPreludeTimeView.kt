package com.fennevik.ktv.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import im.zego.goenjoy.databinding.KtvPreludeTimeViewBinding

class KtvPreludeTimeView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
)
    : FrameLayout(context, attrs, defStyle) {

    private val TAG = KtvPreludeTimeView::class.java.simpleName

    private var mBinding: KtvPreludeTimeViewBinding? = null

    private val mHandler = Handler(Looper.getMainLooper())
    private val mRunnable = object :Runnable {
        override fun run() {
            mDeadLineTime -= 1000
            if ( mDeadLineTime > 0 ) {
                mBinding?.tvSkip?.text = "跳过前奏|${mDeadLineTime / 1000}s"
                mHandler.postDelayed(this, 1000)
            } else {
                visibility = GONE
            }
        }
    }

    private var mDeadLineTime = 0 // 倒计时截至的时间

    init {
        mBinding = KtvPreludeTimeViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showPreludeCountDownTime( countDownTime: Int ) {
        // Preludes shorter than 15000 ms get no countdown, and the view's visibility is left
        // unchanged.
        if ( countDownTime < 15000 ) return
        visibility = VISIBLE
        // The countdown ends 5 s before the prelude does. For example, 20000 shows "15s". The
        // first run is posted with no delay, so it drops straight to 14000 and shows "14s". After
        // that it steps once a second and hides the view when it reaches 0.
        mDeadLineTime = countDownTime - 5000
        val timeStr = mDeadLineTime / 1000
        mBinding?.tvSkip?.text = "跳过前奏|${timeStr}s"
        mHandler.post(mRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the ticking when the view is detached, so the runnable does not keep re-posting
        // itself.
        mHandler.removeCallbacks(mRunnable)
    }

    fun hideCountDown() {
        mHandler.removeCallbacks(mRunnable)
        visibility = GONE
    }
}
