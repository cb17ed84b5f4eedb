/*
 * Tells a floating view when to show, hide or go full screen by watching the app's activities.
 * register hooks it into the Application's lifecycle events and the close-system-dialogs
 * broadcast. Start and resume counters detect when the app leaves the foreground. Each resumed
 * activity is matched against three class lists to pick a callback method. Nothing is reported
 * until register has stored a callback.
 */
package com.cydanix.feature.echo.echo_api.other

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler

import base.floating.view.window.api.callback.FloatViewCallback
import base.floating.view.window.api.callback.PendingCallback

/**
 * Any list may be null or empty, which makes its matcher return false.
 */
class FloatViewLifecycle(
    private val shownClasses: Array<Class<*>>?,
    private val hiddenClasses: Array<Class<*>>?,
    private val fullScreenClasses: Array<Class<*>>?
) : BroadcastReceiver(), Application.ActivityLifecycleCallbacks {
    companion object {
        private var instanceCount = 0
    }

    private var startedCount = 0 // 开始数量
    private var resumedCount = 0 // 恢复数量
    private var inBackground = false // 是否到后台
    private var callback: FloatViewCallback? = null
    private var pendingCallback: PendingCallback? = null
    /**
     * Handler() uses the Looper of the thread that constructs this object, and the delayed pause
     * check later runs there.
     */
    private val handler = Handler()

    init {
        instanceCount++
    }

    /**
     * 全屏页面
     */
    private fun isFullScreenActivity(activity: Activity): Boolean {
        if (fullScreenClasses.isNullOrEmpty()) {
            return false
        }
        // isInstance also matches subclasses of a listed class.
        for (cls in fullScreenClasses) {
            if (cls.isInstance(activity)) {
                return true
            }
        }
        return false
    }

    /**
     * 显示页面
     */
    private fun isShownActivity(activity: Activity): Boolean {
        if (shownClasses.isNullOrEmpty()) {
            return false
        }
        for (cls in shownClasses) {
            if (cls.isInstance(activity)) {
                return true
            }
        }
        return false
    }

    /**
     * 隐藏页面
     */
    private fun isHiddenActivity(activity: Activity): Boolean {
        if (hiddenClasses.isNullOrEmpty()) {
            return false
        }
        for (cls in hiddenClasses) {
            if (cls.isInstance(activity)) {
                return true
            }
        }
        return false
    }

    /**
     * A null context returns before storing the callback; any other context must be an
     * Application, or the cast throws.
     */
    fun register(context: Context?, callback: FloatViewCallback?) {
        if (context == null) {
            return
        }
        this.callback = callback
        (context as Application).registerActivityLifecycleCallbacks(this)
        context.registerReceiver(this, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }

    override fun onActivityPaused(activity: Activity) {
        resumedCount--
        // 当第一个页面onResume，而第二个页面还未onResume时
        handler.postDelayed({
            if (resumedCount == 0) { // 证明没有一个页面是resume的，到了后台
                inBackground = true
                if (callback != null) {
                    callback!!.onHide()
                }
            }
        }, 300)
    }

    override fun onActivityResumed(activity: Activity) {
        if (pendingCallback != null) {
            instanceCount--
            if (instanceCount == 0) {
                pendingCallback!!.release()
                pendingCallback = null
            }
        }
        // Lists are checked in the order full-screen, hidden, shown; an activity in several lists
        // gets only the first match, and one in none gets onOther.
        resumedCount++
        if (isFullScreenActivity(activity)) {
            if (callback != null) {
                callback!!.onFullScreen(true)
            }
        } else if (isHiddenActivity(activity)) {
            if (callback != null) {
                callback!!.onFullScreen(false)
            }
        } else if (isShownActivity(activity)) {
            if (callback != null) {
                callback!!.onShow()
            }
        } else {
            if (callback != null) {
                callback!!.onOther()
            }
        }
        if (inBackground) {
            inBackground = false
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // This onHide can come on top of the delayed one from onActivityPaused, so the callback
        // may get onHide twice when the app leaves.
        startedCount--
        if (startedCount == 0) {
            if (callback != null) callback!!.onHide()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (action != null && (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // Only the "homekey" reason hides; other reasons are ignored.
            val reason = intent?.getStringExtra("reason")
            // 按home系统键广播
            if ("homekey" == reason) {
                if (callback != null) callback!!.onHide()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
