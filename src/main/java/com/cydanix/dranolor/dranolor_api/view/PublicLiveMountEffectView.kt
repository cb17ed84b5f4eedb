/*
 * Plays a mount entrance effect for room-join messages: it checks the message, places two member
 * avatars at fractions of its own measured size, plays a locally stored effect video, fades the
 * avatars in after one second and resets when the video ends or ten seconds pass. All work goes
 * through one main-looper Handler. playEffect posts to it, and playEffectImpl clears its pending
 * tasks before resetting, so a new message cancels the previous effect's fade-in and timeout. If
 * the video file is not available locally, the effect only asks the downloader to fetch it.
 */
package com.cydanix.dranolor.dranolor_api.view

import msg.MsgTypes
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals.AppContext
import app.gift.GiftDownloader
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.log4.Logger2
import app.storage4.KvStoreManager
import app.text.isNullish
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveMountEffectViewBinding
import com.daltavia.core.common.kotlin_ext.launchSafe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class PublicLiveMountEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Nullable binding; every method reaches the views through let, so each does nothing while it
     * is null.
     */
    private var mBinding: PublicLiveMountEffectViewBinding? = null
    /**
     * Runs the posted playback task, the video-end reset and both delayed tasks;
     * removeCallbacksAndMessages(null) in playEffectImpl drops all of them at once.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())

    init {
        mBinding = PublicLiveMountEffectViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // 从 View 的上下文获取生命周期作用域；若无则兜底创建 Main+SupervisorJob 作用域
    private fun getViewScope(): CoroutineScope = (context as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Returns the view to its idle, hidden state. It runs before each new effect, on video end and
     * from the timeout, so it must be safe to call repeatedly; any IllegalStateException thrown
     * while resetting is swallowed.
     */
    private fun onVideoPlayEnd() {
        mBinding?.let { binding ->
            try {
                logMessage("onVideoPlayEnd")
                stopAvatarAnim()
                binding.videoView.visibility = GONE // 关闭动画框
                binding.thirdImage.visibility = GONE // 关闭动画框
                binding.firstImage.visibility = GONE
                binding.secondImage.visibility = GONE
                visibility = GONE
                binding.videoView.stop()
            } catch (e: IllegalStateException) {
            }
        }
    }

    private fun playEffectImpl(msg: DranoLorRoomMsg?) {
        if (msg?.msgType != MsgTypes.JOIN_ROOM_MOUNT_MSG) {
            logMessage("msg?.msgType != JOIN_ROOM_MOUNT_MSG")
            return
        }

        val mountData = msg.mount_data
        if (mountData == null || mountData.mount == null) {
            logMessage("mount == null")
            return
        }

        // Without this, the previous effect's 10 s timeout could hide the new effect partway
        // through, or its 1 s fade-in could show the new avatars early.
        mHandler.removeCallbacksAndMessages(null)
        onVideoPlayEnd()
        mBinding?.let { binding ->
            ImageLoader.loadImage(binding.firstImage, mountData.left_member?.avatar_url, isCircle = true)
            ImageLoader.loadImage(binding.secondImage, mountData.right_member?.avatar_url, isCircle = true)
            // 骑的坐骑图片，现在设置也无效
            ImageLoader.loadImage(binding.thirdImage, mountData.icon_url)
            binding.thirdImage.visibility = View.GONE
            // Fallback fractions apply when the mount gives none. For example, with a measured
            // width of 1000 px the left avatar lands at x = 310 and the right at x = 480, and both
            // y values default to the top edge. If the view has not been measured yet, every
            // position is 0.
            val leftAvatarX = mountData.mount?.first_avatar_x_percent ?: 0.31f
            val leftAvatarY = mountData.mount?.first_avatar_y_percent ?: 0f
            val rightAvatarX = mountData.mount?.second_avatar_x_percent ?: 0.48f
            val rightAvatarY = mountData.mount?.second_avatar_y_percent ?: 0f
            val leftAvatarPntX: Float = this@PublicLiveMountEffectView.measuredWidth * leftAvatarX
            val leftAvatarPntY: Float = this@PublicLiveMountEffectView.measuredHeight * leftAvatarY
            val rightAvatarPntX: Float = this@PublicLiveMountEffectView.measuredWidth * rightAvatarX
            val rightAvatarPntY: Float = this@PublicLiveMountEffectView.measuredHeight * rightAvatarY
            binding.firstImage.x = leftAvatarPntX
            binding.firstImage.y = leftAvatarPntY
            binding.secondImage.x = rightAvatarPntX
            binding.secondImage.y = rightAvatarPntY
            // mountData is passed on as the Gift; its id selects the video file.
            playMount(mountData)
        }
    }

    private fun playMount(gift: Gift) {
        mBinding?.let { binding ->
            visibility = View.VISIBLE
            val downloader = GiftDownloader.instance.downloaderInstance
            val mp4Path = downloader.getFenraRiaPath(gift.id.toString())
            val mp4EffectPath = FenraRiaUtil.resolveFilePath(AppContext.applicationContext, mp4Path)
            // This branch returns before the end listener and both timers are set, so no timeout
            // runs for this call.
            if (isNullish(mp4EffectPath)) {
                logMessage(" playMount 资源未下载")
                binding.videoView.visibility = GONE // 关闭动画框
                binding.thirdImage.visibility = GONE // 关闭动画框...
                // 当资源未下载时先只开始下载就行
                GiftDownloader.instance.downloaderInstance.downSingleFenraRiaById(gift.id.toString(), true)
                return
            }
            binding.videoView.visibility = View.VISIBLE // 打开动画框
            // The video source is set inside a coroutine on the context's lifecycle scope, or on a
            // new Main scope when the context is not a LifecycleOwner.
            getViewScope().launchSafe {
                binding.videoView.setVideoFromUri(AppContext.applicationContext, Uri.parse(mp4EffectPath))
            }
            // 看是否需要将声音静音
            val isMountVoiceOpen = KvStoreManager.getStore().getBoolean("PREF_KEY_PUBLIC_LIVE_IS_MOUNT_VOICE_ON", true)
            if (isMountVoiceOpen) {
                binding.videoView.resumeVolume()
            } else {
                binding.videoView.mute()
            }
            Logger2.info(TAG, "playMount  mp4EffectPath:$mp4EffectPath,id:${gift.id},isMountVoiceOpen:$isMountVoiceOpen")
            // 同时停止播放
            binding.videoView.setOnVideoEndedListener {
                // Posting sends the reset through the main-looper handler.
                mHandler.post {
                    onVideoPlayEnd()
                    logMessage("onVideoPlayEnd  end")
                }
            }
            // 头像动画
            mHandler.postDelayed({
                startShowAvatarAnim()
            }, 1000)

            // 防止没播放结束关不掉  10s 兜底
            mHandler.postDelayed({
                onVideoPlayEnd()
                logMessage("onVideoPlayEnd 10")
            }, 10000)
        }
    }
    /**
     * Kept in fields so stopAvatarAnim can cancel a fade that is still running.
     */
    private var memberLeftAnim: ObjectAnimator? = null
    private var memberRightAnim: ObjectAnimator? = null
    /**
     * 显示头像，并执行动画
     * */
    private fun startShowAvatarAnim(){
        mBinding?.let{binding->

            binding.firstImage.visibility = VISIBLE
            binding.secondImage.visibility = VISIBLE

            memberLeftAnim = ObjectAnimator.ofFloat(binding.firstImage, "alpha", 0f, 1f).apply {
                duration = 1000
            }
            memberRightAnim = ObjectAnimator.ofFloat(binding.secondImage, "alpha", 0f, 1f).apply {
                duration = 1000
            }

            memberLeftAnim?.start()
            memberRightAnim?.start()
        }
    }
    /**
     * 停止头像动画
     * */
    private fun stopAvatarAnim(){
        // Cancelling, then clearing the fields, means a later call without a new start does
        // nothing.
        memberLeftAnim?.cancel()
        memberRightAnim?.cancel()

        memberLeftAnim = null
        memberRightAnim = null
    }

    /**
     * 公开方法：在主线程执行特效播放
     *
     * @param msg 房间消息对象，若其 msgType 为 JOIN_ROOM_MOUNT_MSG 且包含有效的坐骑数据，则进行播放
     */
    fun playEffect(msg: DranoLorRoomMsg?) {
        // 确保在主线程中执行
        mHandler.post {
            playEffectImpl(msg)
        }
    }

    companion object {
        const val TAG: String = "PLMountEffectView"
        /**
         * The body is empty, so logMessage calls print nothing; only Logger2.info in playMount
         * writes to the log.
         */
        fun logMessage(msg: String) {
        }
    }
}
