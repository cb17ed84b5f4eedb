package com.fennevik.ktv

import android.app.Application
import android.content.Context
import apm.sdk.ApmSdk
import app.generated.AppLogger
import com.cydanix.core.common.data.member.Member
import app.scheduling.MainDispatcher
import im.zego.enjoycommon.log.ZegoAppLog
import im.zego.enjoycommon.util.T
import im.zego.ktv.chorus.manager.UserManager
import im.zego.ktv.chorus.rtc.RTCSDKManager
import im.zego.ktv.chorus.rtc.ZGKTVCopyrightedMusicManager
import im.zego.zegoexpress.constants.ZegoFeatureType
import session.UserSession

object CopyrightedMusicManager {
    private val logTag = this::class.java.simpleName
    private var application: Application? = null
    /**
     * One shared instance: `createConfig` changes it in place and returns it, so repeated calls
     * stack their changes instead of starting from defaults.
     */
    private var config = Config()
    fun createConfig(init: Config.() -> Unit): Config {
        return config.apply {
            init()
        }
    }

    // 初始化完成前排队等待执行的任务
    private val pendingRunnables = hashMapOf<String, Runnable>()
    /**
     * Set to true only by a zero result in `onInitResult`; only `uninit2` sets it back to false.
     */
    private var initialized = false
    /**
     * Code 0 means success. Every result, success or not, is reported to the APM collector with
     * its code.
     */
    private fun onInitResult(code: Int) {
        if (code == 0) {
            initialized = true
            if (pendingRunnables.isNotEmpty()) {
                // Queued runnables run later on the main thread, so the entries are copied before
                // posting.
                val runnables = pendingRunnables.values.toList()
                MainDispatcher.post {
                    runnables.forEach {
                        it.run()
                    }
                }
            }
        } else if (code == 1017041) {
            T.show("当前 appID 尚未开通版权音乐功能，请联系 ZEGO 技术支持")
        }
        val success = if (code == 0) "true" else "false"
        ApmSdk.getCollector().track("/feature_cydanix/dranolor/ktv") {
            put("action", "initCopyrightedMusic")
            put("success", success)
            put("error_code", code.toString())
            put("error_msg", if (code == 0) "init success" else "init fail")
        }
        // Runs right after the post and before the posted block executes; the block uses its own
        // copy. On failure the queue is discarded, not retried.
        pendingRunnables.clear()
    }

    /**
     * Queued runnables are keyed by name, so a second queue call with the same name replaces the
     * first. For example, queuing "a"→r1 and then "a"→r2 before init runs only r2. When already
     * initialized, the runnable runs synchronously on the caller's thread, whereas flushed ones
     * run on the main thread.
     */
    fun runAfterInit(name: String, runnable: Runnable) {
        if (initialized) {
            ZegoAppLog.i(logTag, "runAfterKtvInited:: run")
            runnable.run()
        } else {
            ZegoAppLog.i(logTag, "runAfterKtvInited:: add to queue")
            pendingRunnables[name] = runnable
        }
    }

    /**
     * SDK uninit exceptions are printed and swallowed, and the event is tracked as successful and
     * the flag cleared regardless.
     */
    fun uninit2() {
        ZegoAppLog.i(logTag, "initCopyrightedMusic uninit")
        try {
            ZGKTVCopyrightedMusicManager.getInstance().uninit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ApmSdk.getCollector().track("/feature_cydanix/dranolor/ktv") {
            put("action", "unInitCopyrightedMusic")
            put("success", "true")
            put("error_code", "1")
            put("error_msg", "success")
        }
        initialized = false
    }

    /**
     * Only stores config and application; SDK init happens separately in `initCopyrightedMusic`.
     */
    fun init2(application: Application, init: Config.() -> Unit) {
        createConfig(init)
        this.application = application
    }

    fun initCopyrightedMusic(context: Context) {
        // With no session member, the user is registered with ID 0L, a null second argument and
        // empty nickname and avatar.
        val member: Member? = UserSession.getInstance().let {
            it.getMember()
        }
        UserManager.getInstance().setUserInfo(
            member?.member_id?.toLong() ?: 0L,
            member?.id,
            member?.nickname ?: "",
            member?.avatar ?: ""
        )
        // On this branch the init callback never fires, so `initialized` stays false and queued
        // runnables remain queued.
        if (!RTCSDKManager.getInstance()
                .isFeatureSupported(ZegoFeatureType.COPY_RIGHTED_MUSIC)
        ) {
            AppLogger.get().i(
                logTag,
                "The current version of RTC SDK doesn\\'t support copyrighted music function"
            )
            ApmSdk.getCollector().track("/feature_cydanix/dranolor/ktv") {
                put("action", "initCopyrightedMusic")
                put("success", "false")
                put("error_code", "-1")
                put(
                    "error_msg",
                    "The current version of RTC SDK doesn\\'t support copyrighted music function"
                )
            }
        } else {
            ZGKTVCopyrightedMusicManager.getInstance().init(
                context,
                UserManager.getInstance().getUserID()
            ) {
                onInitResult(it)
            }
        }
    }

    data class Config(var zegoAppId: String = "", var zegoSign: String = "")
}
