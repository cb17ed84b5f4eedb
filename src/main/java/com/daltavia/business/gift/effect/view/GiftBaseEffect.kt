/*
 * Base FrameLayout for gift effects that tracks whether an effect is shown and reports show and
 * stop to an EffectListener. showEffect and stopEffect form the visible pair, and showEffectSync
 * lets a worker thread block on lock for the effect's duration, with stopEffect waking it early.
 * mCount, which starts at 1, counts the callers blocked in showEffectSync, and stopEffect is
 * posted only when the count drops back to 1.
 */
package com.daltavia.business.gift.effect.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.WorkerThread
import com.cydanix.core.common.data.gift.GiftSend
import core.log.LogManager
import app.gift.mic.EffectListener
import feature.gift.GiftModule
import app.logging2.LogWriter
import scheduling.DelayedTaskRunner
import java.util.concurrent.atomic.AtomicInteger

abstract class GiftBaseEffect @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val TAG: String = "GiftBaseEffect"

    var mListener: EffectListener? = null
    var mData: GiftSend? = null
    var mHandler: Handler = Handler(Looper.getMainLooper())
    var hasShow: Boolean = false
    val lock = Object()
    private var apmEvent = "/gift/effect/show"
    /**
     * Starts at 1 rather than 0, so the first caller's wait multiplier is 1.
     */
    var mCount: AtomicInteger = AtomicInteger(1)

    open fun isShow(): Boolean {
        return hasShow
    }
    open fun <T : GiftSend> setData(data: T?) {
        mData = data
    }

    open fun setListener(listener: EffectListener) {
        mListener = listener
    }

    open fun showEffect() {
        visibility = VISIBLE
        mListener?.onShow()
        hasShow = true
    }

    /**
     * Blocks the calling thread, and lock.wait releases the monitor so other callers can enter
     * meanwhile. A zero duration makes the wait last until stopEffect notifies.
     */
    @WorkerThread
    open fun showEffectSync(durationSecond: Long) {
        GiftModule.logger().i(TAG, "showEffectSync::id= ${hashCode()} start count=${mCount.get()}")
        synchronized(lock) {
            DelayedTaskRunner.postDelayed {
               showEffect()
            }
            // Waits longer for each effect already queued; stopEffect() wakes the waiters early.
            lock.wait(durationSecond * mCount.getAndIncrement())
            // The decrement undoes this caller's increment, and a value of 1 means no other caller
            // is still waiting.
            GiftModule.logger().i(TAG, "showEffectSync:: id= ${hashCode()} stop count=${mCount.decrementAndGet()}")
            if (mCount.get() == 1) {
                DelayedTaskRunner.postDelayed {
                    stopEffect()
                }
             }
        }
    }

    open fun stopEffect() {
        // Listener and handler cleanup run only when the view was visible, while hasShow is reset
        // and the waiters are woken every time.
        if (visibility == VISIBLE) {
            visibility = INVISIBLE
            mHandler.removeCallbacksAndMessages(null)
            mListener?.onStop()
        }
        hasShow = false
        synchronized(lock) {
            lock.notifyAll()
        }
    }

    fun ttLog(tag: String, message: String?) {
        // Logs nothing when no LogWriter service is registered.
        LogManager.instance.findService(LogWriter::class.java)?.i(tag, message)
    }

}
