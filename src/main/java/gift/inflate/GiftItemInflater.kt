/*
 * Keeps a main-thread queue of pre-inflated gift item views, filled toward 32 by layouts inflated
 * off the UI thread, when a config flag enables it. initCache and notifyInflate request inflations
 * through startAsyncInflate, which posts work to a lazily started handler thread and counts it in
 * pendingCount. onInflated then moves each result into the queue on the main thread.
 * getGiftItemView takes from the queue or inflates synchronously, and release tears down the queue
 * and thread.
 */
package gift.inflate

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import app.log4.Logger2
import app.scheduling.MainDispatcher
import fenraria.GiftLayoutRes
import java.util.LinkedList
import java.util.Queue

object GiftItemInflater {

    /**
     * Set only by initCache; while false, getGiftItemView inflates synchronously.
     */
    private var useAsyncPanel = false
    private var cache: Queue<View>? = null
    private var viewPool: RecyclerView.RecycledViewPool? = null

    // 异步线程
    private var inflateThread: HandlerThread? = null
    private var inflateHandler: Handler? = null

    // 待 inflate 的 view 数量
    private var pendingCount = 0

    fun initCache(context: Context, onFinish: () -> Unit) {
        // A missing config or flag counts as disabled.
        useAsyncPanel = ConfigManager.activeConfigPref.get()?.tt_enable_list?.enableUseAsyncGiftPanel ?: false

        if (!useAsyncPanel) {
            onFinish()
            return
        }

        val beginTime = System.currentTimeMillis()
        if (cache == null) {
            cache = LinkedList()
        }
        val size = cache?.size ?: 0
        // Inflations already posted count toward the target, so repeated calls don't over-request:
        // with 10 cached and 5 pending, 17 more are started.
        val actualSize = size + pendingCount

        if (actualSize < 32) {
            val count = 32 - size - pendingCount
            repeat(count) {
                startAsyncInflate(context) {
                    // Each completion checks the queue, so onFinish runs from any completion that
                    // leaves 32 or more views cached.
                    if ((cache?.size ?: 0) >= 32) {
                        onFinish()
                    }
                }
            }
        } else {
            onFinish()
        }

        val usedTime = System.currentTimeMillis() - beginTime
        Log.i(TAG, "${hashCode()} [kdTest] initGiftItemViewBinding used $usedTime")
    }

    fun getGiftItemView(parentView: ViewGroup): View {
        if (!useAsyncPanel) {
            Logger2.info(TAG, "[kdTest] notUseAsyncGiftPanel getGiftItemBinding cache is empty, inflate in ui thread")
            return LayoutInflater.from(parentView.context).inflate(GiftLayoutRes.giftItem, parentView, false)
        }
        val itemView = cache?.poll()
        // Every take asks for a replacement so the queue refills toward 32.
        notifyInflate(parentView.context)

        return if (itemView == null) {
            Logger2.info(TAG, "[kdTest] getGiftItemBinding cache is empty, inflate in ui thread")
            LayoutInflater.from(parentView.context).inflate(GiftLayoutRes.giftItem, parentView, false)
        } else {
            Logger2.info(TAG, "[kdTest] getGiftItemBinding inflate view use cache, remain ${cache?.size ?: 0}")
            itemView
        }
    }

    fun release() {
        cache?.clear()
        cache = null

        // Drops inflation requests still waiting on the handler thread.
        inflateHandler?.removeCallbacksAndMessages(null)
        inflateThread?.quitSafely()
        inflateThread = null
        inflateHandler = null

        pendingCount = 0
    }

    fun notifyInflate(context: Context) {
        val size = cache?.size ?: 0
        if (size < 32) {
            Logger2.info(TAG, "[kdTest] notifyInflate: remain:$size")
            startAsyncInflate(context) {

            }
        }
    }

    fun getRecycledViewPool(): RecyclerView.RecycledViewPool {
        val pool = viewPool ?: RecyclerView.RecycledViewPool().also {
            viewPool = it
        }
        // Caps view type 0 at 12 recycled views, reapplied on every call.
        pool.setMaxRecycledViews(0, 12)
        return pool
    }

    fun startAsyncInflate(context: Context, onFinish: () -> Unit) {
        if (inflateThread == null) {
            // Created lazily, and created again after release has nulled it.
            inflateThread = HandlerThread("gift_inflate_thread").apply { start() }
        }
        if (inflateHandler == null) {
            inflateThread?.looper?.let {
                inflateHandler = Handler(it)
            }
        }
        val size = cache?.size ?: 0
        val actualSize = size + pendingCount
        // Requests past the limit skip inflation but still call onFinish.
        if (actualSize > 32) {
            onFinish()
            return
        }
        Logger2.info(TAG, "[kdTest] start AsyncLayoutInflater: remain:$size")
        inflateHandler?.post {
            inflateAsync(context, onFinish)
        }
        // Balanced by the decrement in onInflated once the view reaches the queue.
        pendingCount++
    }

    /**
     * Runs on the handler thread, so AsyncLayoutInflater delivers its callback on that thread,
     * which is what onInflated compares against inflateThread; the null root means the view gets
     * no parent layout params.
     */
    private fun inflateAsync(context: Context, onFinish: () -> Unit) {
        // AsyncLayoutInflater 异步加载 view
        AsyncLayoutInflater(context)
            .inflate(
                GiftLayoutRes.giftItem,
                null
            ) { view, _, _ -> onInflated(onFinish, view) }
    }

    private fun onInflated(
        onFinish: () -> Unit,
        view: View
    ) {
        // Captured before switching to the main thread, where currentThread would no longer
        // identify the source.
        val sourceThread = Thread.currentThread()
        MainDispatcher.runOnMain {
            // A view from an inflate thread that release() has since quit is dropped.
            if (sourceThread === inflateThread) {
                cache?.offer(view)
                pendingCount--
                onFinish()
            }
            Logger2.info(TAG, "[kdTest] async inflate success: remain:${cache?.size ?: 0}")
        }
    }

    const val TAG = "GiftLayoutInflate"
}
