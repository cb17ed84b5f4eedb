/*
 * A test screen that plays a gift effect video for a typed gift id and uses toasts to report
 * whether the device and the gift's resource count as low resolution. A button press calls
 * startEffect and, in the same press, requests the gift's info asynchronously. startEffect plays
 * from the gift's mount path when one exists. Otherwise it looks up a downloaded mp4 and starts a
 * download if there is none. playMp4 hands the path to the video view inside a lifecycle
 * coroutine.
 */
package com.daltavia.business.gift.api.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.gift2.DeviceGiftConfig
import app.gift2.FenraRiaUtil
import gift.download.FenraRiaDownloader
import app.gift.GiftDownloader
import app.gift.effect.GiftMountPathResolver
import app.gift.request.GiftRequester
import com.daltavia.business.gift.api.databinding.TestGiftEffectFragmentBinding
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import core.log.LogManager
import app.logging2.LogWriter

class TestGiftEffectFragment : BaseFragment() {
    private val TAG = "TestGiftEffectFragment"
    /**
     * Inflated once in onCreateView and reused on later calls; every helper returns early while it
     * is null.
     */
    private var mBinding: TestGiftEffectFragmentBinding? = null
    private val repository = GiftRequester()

    /**
     * Shows one toast with both DeviceGiftConfig flags, so the device's low-resolution status is
     * visible as soon as the screen opens.
     */
    private fun checkConfig() {
        val config = DeviceGiftConfig
        ToastUtils.showText(
            """
            **检查配置**：
            是否检测为低分辨率设备：${config.isLowResolutionDevice()}
            配置是否支持低分辨率：${config.isLowResolutionSupported()}
        """.trimIndent()
        )
    }

    private fun initView() {
        mBinding?.let { binding ->
            binding.actionButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val input = binding.inputEditText.text.toString()
                    // Only a fully empty field is rejected; whitespace-only input still goes on to
                    // playback and the request.
                    if (input.isEmpty()){
                        ToastUtils.showText("请输入礼物id")
                        return
                    }
                    // Playback starts before the info request returns, so it never waits for the
                    // gift info.
                    startEffect(input)
                    repository.getGiftInfo(input) { isSuccess ,gift ,error ->
                        val name = gift?.name
                        val giftId = gift?.id
                        // The with block brings DeviceGiftConfig's extension into scope; a null
                        // gift reaches it as a null receiver.
                        val isSelectMoment = with(DeviceGiftConfig) { gift?.compress_lower_url.isLowResolutionUrl() }
                        ToastUtils.showText("$name($giftId)"+" 是否支持低分辨率资源:$isSelectMoment")
                    }
                }
            })
        }
        // Runs once per inflation, because initView is only called when the binding is first
        // created.
        checkConfig()
    }

    class VideoErrorListener : GiftTransparentVideoViewV2.VideoViewListener {
        override fun onSizeChanged(w: Int, h: Int) = Unit
        override fun onError(msg: String) {
            ToastUtils.showText("onError:$msg")
        }
    }

    private fun startEffect(input: String) {
        mBinding ?: return
        val mountPath = GiftMountPathResolver.getMountPath(input)
        val log = "startEffect::mountPath::${mountPath}"
        ttlog(log)
        // A mount path takes priority, and the mp4 lookup below is skipped entirely.
        mountPath?.let {
            playMp4(it)
            return
        }
        //非挂载礼物的 mp4 礼物资源处理
        val downloader = GiftDownloader
        val mp4EffectPath = downloader.downloaderInstance.getFenraRiaPath(input)
        val mp4EffectAbsPath = FenraRiaUtil.resolveFilePath(AppContext.applicationContext, mp4EffectPath)
        val log1 = ("startEffect::mp4EffectPath::${mp4EffectPath}, mp4EffectAbsPath = ${mp4EffectAbsPath}")
        ttlog(log1)
        // With no local file, a download by id is queued and the press ends, so the user must
        // press again to play it.
        if(mp4EffectAbsPath.isNullOrEmpty()){
            downloader.downloaderInstance.downSingleFenraRiaById(input, true)
            ToastUtils.showText("（$input）礼物不存在")
            return
        }
        // The suffix check is case-sensitive, so a name ending in ".MP4" is reported as a type
        // mismatch.
        if (!mp4EffectAbsPath.endsWith(".mp4")){
            ToastUtils.showText("礼物类型不匹配$mp4EffectAbsPath")
            return
        }
        //播放
        playMp4(mp4EffectAbsPath)
    }

    private fun playMp4(filePath: String) {
        val binding = mBinding ?: return
        // Listeners are set again on every play, replacing those from the previous one.
        binding.videoView.setOnVideoEndedListener {
            ToastUtils.showText("播放结束")
        }
        binding.videoView.setErrorListener(VideoErrorListener())
        // The call runs in lifecycleScope, so it is tied to the fragment's lifecycle.
        lifecycleScope.launchSafe {
            val applicationContext = AppContext.applicationContext
            val path = Uri.parse(filePath)
            binding.videoView.setVideoFromUri(
                applicationContext, path
            )
        }
    }


    private fun ttlog(msg: String) {
        // If no LogWriter service is found, the message is silently dropped.
        LogManager.findService(LogWriter::class.java)?.i(TAG, msg)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = TestGiftEffectFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
    override fun onDestroy() {
        super.onDestroy()
        // The video view is released here rather than in onDestroyView, matching a binding that
        // outlives view recreation.
        mBinding?.videoView?.release()
    }
}
