package com.daltavia.core.rtc

import android.app.Application
import android.content.Context
import com.daltavia.core.rtc.service.IRtcService
import com.daltavia.core.rtc.service.RtcServiceImpl
import java.lang.ref.WeakReference
import app.lifecycle.ForegroundTracker
import live.common.RtcProvider
import app.rtc2.RtcConfig
import app.rtc.RtcEventDispatcher
import app.rtc3.rtcChannel
import app.scheduling.MainDispatcher

object RtcService : ForegroundTracker() {
    private val TAG = RtcService::class.java.simpleName

    /** Shared Context */
    val context: Context?
        get() = mContextRef?.get()
    private var mContextRef: WeakReference<Context?>? = null

    /** 全局配置项 */
    internal var config = Config()

    /** 当前使用的RTC引擎类型，目前仅支持zego */
    private var rtcServiceType = RtcProvider.ZEGO

    /** 保存当前生效的 RtcProvider */
    var currentRtc: String? = null

    /** ZEGO 引擎实例，Agora 已移除 */
    @Volatile
    internal var zegoInstance: IRtcService? = null

    /** An engine cleared by destroy whose posted destroy has not run yet. */
    @Volatile
    private var pendingDestroy: IRtcService? = null

    /** 音效ID及资源路径 */
    const val LAUGHTER_ID = 10002
    const val LAUGHTER_PATH = "/assets/laughter.mp3"
    const val APPLAUSE_ID = 10003
    const val APPLAUSE_PATH = "/assets/applause.mp3"

    /** 默认事件处理实例 */
    private val mHandler = RtcEventDispatcher()

    private var mUid = ""

    @JvmStatic
    fun destroy(source: String) {
        rtcChannel.infoWithUpload(TAG, "destroy ::", true)
        // Destroying is posted to the main dispatcher instead of run inline; the reference is
        // cleared at once, so a getInstance call before that task runs builds a new engine.
        zegoInstance?.let { pendingDestroy = it }
        zegoInstance = null
        MainDispatcher.post(DestroyAction.DESTROYER)
    }

    @JvmStatic
    @JvmOverloads
    fun getInstance(context: Context, rtc: String, uid: Int = 0): IRtcService? {
        currentRtc = rtc

        if (RtcProvider.AGORA.value == rtc) {
            rtcChannel.w(TAG, "getInstance :: Agora has been removed, using ZEGO instead")
        }

        // Use ZEGO instead
        if (zegoInstance == null) {
            // An engine whose posted destroy has not run yet is destroyed first: both share the
            // one ZEGO engine, so destroying it later would destroy the new one as well.
            destroyPending()
            rtcChannel.i(TAG, "getInstance :: create ZEGO engine")
            // Only one engine is ever built, whatever provider is requested; an Agora request
            // still gets the ZEGO instance. Later calls return it unchanged, so a different
            // context or config has no effect until destroy clears it.
            zegoInstance = RtcServiceImpl(context, mHandler, RtcProvider.ZEGO, config.rtcConfig)
            // Applies a uid stored by an earlier login, so login may run before the engine exists.
            zegoInstance?.setUid(mUid)
        }
        rtcServiceType = RtcProvider.ZEGO
        return zegoInstance
    }

    @JvmStatic
    fun getSharedInstance(): IRtcService? {
        return zegoInstance
    }

    @JvmStatic
    fun login(uid: String) {
        rtcChannel.i(TAG, "login :: uid = $uid")
        mUid = uid
        zegoInstance?.setUid(uid)
    }

    fun config(init: (Config.() -> Unit)) =
        config.apply(init)

    fun initialize(application: Application, init: (Config.() -> Unit)) {
        // Only a weak reference is held, so context can return null once it is collected.
        mContextRef = WeakReference(application)
        config(init)

        application.registerActivityLifecycleCallbacks(this)
        // Logs a copy with zegoSign masked, so the real sign never reaches the uploaded log.
        rtcChannel.i(TAG, "initialize :: config = ${config.copy(zegoSign = "***")}")
    }

    override fun onAppBackground() {
        // Only the custom capture path is paused here; otherwise videoSource is read and nothing
        // else happens.
        if (config.rtcConfig.enableCustomVideoCapture) {
            zegoInstance?.getCamera()?.pause()
        } else {
            zegoInstance?.getVideoSource()
        }
    }

    override fun onAppForeground() {
        if (config.rtcConfig.enableCustomVideoCapture) {
            zegoInstance?.getCamera()?.resume()
        } else {
            zegoInstance?.getVideoSource()
        }
    }

    data class Config(
        var debug: Boolean = false,
        var enableTrace: Boolean = false,
        var agoraAppId: String = "",
        var zegoAppId: String = "",
        var zegoSign: String = "",
        var rtcConfig: RtcConfig = RtcConfig()
    )

    private class DestroyAction() : () -> Unit {
        companion object {
            @JvmField
            val DESTROYER = DestroyAction()
        }

        /** 释放 ZEGO 引擎实例 */
        override fun invoke() {
            destroyPending()
        }
    }

    @Synchronized
    private fun destroyPending() {
        val instance = pendingDestroy ?: return
        pendingDestroy = null
        instance.destroy()
    }
}
