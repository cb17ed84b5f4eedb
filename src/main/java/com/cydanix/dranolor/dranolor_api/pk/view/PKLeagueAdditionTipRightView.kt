/*
 * Right-side twin of the left tip view, showing a result text and a countdown label that hides the
 * view after it passes zero. bindData sets the seconds left until an epoch-second end time and
 * posts a Runnable on a main-looper Handler that reposts itself every second. A
 * DefaultLifecycleObserver registered on the view-tree lifecycle owner while attached cancels that
 * Runnable when the owner is destroyed.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveAdditionTipRightViewBinding
import com.cydanix.hide
import com.cydanix.show

class PKLeagueAdditionTipRightView : ConstraintLayout {

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0): super(context, attributeSet, defStyleAttr) {
        val inflater =  LayoutInflater.from(context)
        mBinding = PublicLiveAdditionTipRightViewBinding.inflate(inflater, this, true)
    }

    private val mCountDownHandler = Handler(Looper.getMainLooper())

    private var mCountDownSeconds: Long = 0

    private val countDownRunnable = object: Runnable {
        override fun run() {
            mBinding?.textView1?.text =  "${mCountDownSeconds}s"
            mCountDownSeconds--
            if (mCountDownSeconds >= 0) {
                // The Runnable reposts itself rather than using a fixed schedule, so each tick is
                // one second after the previous run.
                mCountDownHandler?.postDelayed(this, 1000)
            } else {
                release()
            }
        }
    }
    /**
     * Declared after the Runnable, but the Runnable reads it only when it runs, by which point the
     * constructor has set it.
     */
    private var mBinding: PublicLiveAdditionTipRightViewBinding? = null

    private var mLifecycle: Lifecycle? = null

    private val mLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            stopCountDown()
        }
    }

    private fun addLifecycleListener() {
        // This reassignment happens even when no owner is found, leaving mLifecycle null and
        // nothing observed.
        mLifecycle?.removeObserver(mLifecycleObserver)
        mLifecycle = this.findViewTreeLifecycleOwner()?.lifecycle
        mLifecycle?.addObserver(mLifecycleObserver)
    }

    private fun release() {
       stopCountDown()
        hide()
    }

    private fun startCountDown() {
       // Clearing pending posts first keeps a single chain alive when bindData is called again
       // before the countdown ends.
       mCountDownHandler.removeCallbacks(countDownRunnable)
       mCountDownHandler.post(countDownRunnable)
     }

    private fun stopCountDown() {
        mCountDownHandler.removeCallbacks(countDownRunnable)
    }

    fun bindData(resultText: String?, countDownEndTime: Long) {
       mBinding?.textView2?.text = resultText
         val nowTime = System.currentTimeMillis() / 1000
         // The end time is compared in whole seconds, so an end time 5 seconds ahead starts at 5s.
         mCountDownSeconds = countDownEndTime - nowTime
         if (mCountDownSeconds > 0) {
                startCountDown()
             show()
         } else {
             release()
         }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The owner is found by walking up the parent views, which are in place only once the view
        // is attached.
        addLifecycleListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mLifecycle?.removeObserver(mLifecycleObserver)
        mLifecycle = null
    }




}
