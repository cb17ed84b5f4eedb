/*
 * A FrameLayout that shows either the local camera preview or one remote user's video, and can
 * host an overlay view. Calls to switchMode become events passed to runInQueue: before
 * bindRtcService they are cached in mCachedQueue, and afterwards startEventQueue creates a
 * main-looper handler and replays the cache in order. recycle, which also runs on detach, clears
 * the views and pending events and returns to caching, so bindRtcService must be called again
 * before new switches take effect.
 */
package com.daltavia.core.rtc.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.util.AesCipher
import app.rtc3.RtcHolder
import app.scheduling.MainDispatcher
import com.daltavia.core.rtc.databinding.RtcViewVideoBinding
import com.daltavia.core.rtc.service.IRtcService
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock

class RtcVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Base class for an overlay placed in videoContainer; it holds the video view only through a
     * weak reference, so the overlay does not keep it reachable.
     */
    abstract class AbstractDecoratorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : View(context, attrs, defStyle) {

        private var mRtcVideoViewRef = WeakReference<RtcVideoView?>(null)

        val rtcView: RtcVideoView?
            get() = mRtcVideoViewRef.get()

        open fun onLoadStart() {
        }

        open fun onLoadEnd() {
        }

        fun bind(view: RtcVideoView) {
            mRtcVideoViewRef = WeakReference(view)
        }

    }

    enum class RtcMode {
        PUSH, PULL, CDN
    }

    private val TAG = javaClass.simpleName
    /**
     * Inflated with attachToRoot set to true, so the layout's children are added directly to this
     * view.
     */
    private var _binding: RtcViewVideoBinding? = RtcViewVideoBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
    )
    private val binding
        get() = _binding!!

    private var mDecoratorView: AbstractDecoratorView? = null

    private var mHandler: Handler? = null
    private var mRtcService: IRtcService? = null

    /**
     * With CDN and an empty uid as the start state, switchMode(CDN) with no uid after creation or
     * recycle is ignored as unchanged.
     */
    private var mRtcMode = RtcMode.CDN
    private var mUid = ""

    private val queueLock = ReentrantLock()
    private var mCachedQueue: ArrayList<Runnable>? = ArrayList()

    // Until a service is bound there is no handler, so events are cached and replayed later.
    private fun runInQueue(runnable: Runnable) {
        mHandler?.post(runnable) ?: mCachedQueue?.add(runnable)
    }

    /**
     * Runs through the view's post, so the handler is created and the cache replayed on the UI
     * thread after the current message finishes.
     */
    private fun startEventQueue() =
        post {
            mHandler = Handler(Looper.getMainLooper())
            if (!mCachedQueue.isNullOrEmpty()) {
                RtcHolder.rtcChannel.v(TAG, "startEventQueue :: cached event = ${mCachedQueue?.size}")
                synchronized(queueLock) {
                    mCachedQueue?.forEach {
                        mHandler?.post(it)
                    }
                    mCachedQueue?.clear()
                }
            } else {
                RtcHolder.rtcChannel.v(TAG, "startEventQueue :: no cached event")
            }
        }

    private fun startPreview() {
        RtcHolder.rtcChannel.v(TAG, "startCamera ::")
        binding.videoTexture.visibility = View.VISIBLE
        mRtcService?.setLocalPreview(binding.videoTexture)
    }

    private fun startPull(
        uid: String,
        channelId: String
    ) {
        // mUid is stored before the uid is resolved, so a repeat switchMode with the same uid is
        // ignored even if resolution fails below.
        mUid = uid
        binding.remoteVideoContainer.visibility = View.VISIBLE
        MainDispatcher.runOnMain {
            // A null or non-numeric decrypted value becomes 0; for example, "1234" gives 1234 and
            // fetches that stream, while "abc" gives 0 and the error branch below.
            val originUid = AesCipher.decrypt(uid, AesCipher.CryptoKeyType.MEMBER)?.toIntOrNull() ?: 0
            // Posted back to the view so the container is changed on the UI thread.
            post {
                if (originUid > 0) {
                    RtcHolder.rtcChannel.v(TAG, "startPull :: uid = $uid, channelId = $channelId")
                    // Throws if the service is unbound or returns no view for this uid and
                    // channel.
                    val textureView = mRtcService?.getTextureView(originUid, channelId)
                            ?: throw RuntimeException("unable to get Rtc ServiceView")
                    binding.remoteVideoContainer.removeAllViews()
                    binding.remoteVideoContainer.addView(textureView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                } else {
                    RtcHolder.rtcChannel.e(TAG, "startPull :: invalid user id, origin uid = $uid")
                }
            }
        }
    }

    fun bindRtcService(service: IRtcService) {
        RtcHolder.rtcChannel.v(TAG, "bindRtcService ::")
        mRtcService = service
        startEventQueue()
    }

    fun getUid(): String = mUid

    fun setUid(uid: String?) {
        mUid = uid ?: ""
    }

    /**
     * Releases the video state before the framework finishes detaching.
     */
    public override fun onDetachedFromWindow() {
        recycle()
        super.onDetachedFromWindow()
    }

    fun recycle() {
        RtcHolder.rtcChannel.v(TAG, "recycle ::")
        reset()
        // With the handler null and a fresh cached queue, runInQueue caches events until a later
        // bindRtcService creates a new handler and replays them.
        mCachedQueue = ArrayList()
        mHandler = null
        mUid = ""
        mRtcMode = RtcMode.CDN
    }

    fun reset() {
        RtcHolder.rtcChannel.v(TAG, "reset ::")
        binding.remoteVideoContainer.visibility = View.GONE
        binding.videoTexture.visibility = View.GONE
        // Cached events and callbacks still pending on the handler are dropped, so earlier
        // switchMode calls are lost; mRtcMode and mUid are left unchanged.
        mCachedQueue?.clear()
        mHandler?.removeCallbacksAndMessages(null)
        binding.remoteVideoContainer.removeAllViews()
    }

    fun setDecoratorView(view: AbstractDecoratorView) {
        RtcHolder.rtcChannel.v(TAG, "setDecoratorView ::")
        mDecoratorView = view
        view.bind(this)
        // Replaces any previous overlay; the old one still holds its weak reference.
        binding.videoContainer.removeAllViews()
        binding.videoContainer.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    @JvmOverloads
    fun switchMode(
        mode: RtcMode,
        uid: String = "",
        channelId: String = ""
    ) {
        runInQueue {
            // Compared against the state when the event runs, not when switchMode was called, so
            // queued switches are judged in order.
            if (mode == mRtcMode && uid == mUid) {
                RtcHolder.rtcChannel.v(TAG, "switchMode :: mode = $mode, uid = $uid, unchanged, ignored")
                return@runInQueue
            }

            RtcHolder.rtcChannel.v(TAG, "switchMode :: mode = $mode, uid = $uid")
            // Only the views are cleared here; callbacks still pending on mHandler are kept, so a
            // switchMode posted after this one still runs.
            binding.remoteVideoContainer.visibility = View.GONE
            binding.videoTexture.visibility = View.GONE
            binding.remoteVideoContainer.removeAllViews()

            when (mode) {
                RtcMode.PUSH -> this.startPreview()
                RtcMode.PULL -> {
                    // Both are required; otherwise only an error is logged.
                    if (uid.isNotBlank() && channelId.isNotBlank()) {
                        this.startPull(uid = uid, channelId = channelId)
                    } else {
                        RtcHolder.rtcChannel.e(TAG, "switchMode :: mode = PULL, uid is empty or channelId is empty")
                    }
                }
                else -> {
                    /* do nothing */
                }
            }

            // The mode is recorded even when PULL was rejected, while mUid changes only in
            // startPull or setUid.
            mRtcMode = mode
        }
    }

}
