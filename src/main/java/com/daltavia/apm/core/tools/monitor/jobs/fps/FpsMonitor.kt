/*
 * Samples frame rate: a Choreographer frame callback counts frames and stores the latest frame
 * timestamp, and a periodic task compares that timestamp with the one from its previous run to
 * turn the count into frames per second. Windows below the configured minimum are reported with
 * the main thread stack and the visible activity and fragment names. The counter and timestamps
 * are shared by both paths, and both stop once canWork is false.
 */
package com.daltavia.apm.core.tools.monitor.jobs.fps

import android.view.Choreographer
import apm.sdk.ApmSdk
import com.daltavia.apm.core.config.FpsConfig
import com.daltavia.apm.core.tools.base.utils.CommonUtils
import com.daltavia.apm.core.tools.base.utils.TaskScheduler
import com.daltavia.apm.core.tools.monitor.MonitorManager
import com.daltavia.apm.core.tools.monitor.base.BaseMonitor
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper

/**
 * 帧数检测
 */
class FpsMonitor : BaseMonitor() {
    private var TAG = "FpsMonitor"

    /**
     * Counts collect runs; the task and the frame callback both reset it to 0 once canWork is
     * false.
     */
    private var mCurrentCollectCount = 0

    private var mFpsCount: Int = 0
    private var mFrameTimeNanos: Long = 0
    private var mLastFrameTimeNanos: Long = 0

    var collectRunnable: Runnable = Runnable {
        if (!canWork) {
            mCurrentCollectCount = 0
            return@Runnable
        }
        calculateFPS()
    }

    /**
     * Example: 45 frames whose timestamps span 1500 ms give 45 * 1000 / 1500 = 30 fps, which is
     * reported only if 30 is below fpsConfig.minFps.
     */
    private fun calculateFPS() {
        mCurrentCollectCount++
        if (mLastFrameTimeNanos == 0L) {
            mLastFrameTimeNanos = mFrameTimeNanos
            return
        }
        // 纳秒转毫秒
        val costTime = (mFrameTimeNanos - mLastFrameTimeNanos) * 1f / 1_000_000f
        if (mFpsCount > 0 || costTime > 0) {
            val fps = (mFpsCount * 1000 / costTime).toInt()
            if (fps < fpsConfig.minFps) {
                val data = FpsData()
                data.fps = fps
                data.duration = costTime
                data.stackInfo = CommonUtils.getMainStack()
                data.currentActivityName = AsmActivityHelper.getCurrentShownActivityName()
                data.currentFragmentName = AsmActivityHelper.getCurrentShownFragmentName()
                MonitorManager.arrangeData(data)
            }
            // The current timestamp becomes the next baseline and the frame count restarts, so
            // each window covers only the frames since this run.
            mLastFrameTimeNanos = mFrameTimeNanos
            mFpsCount = 0
        }
    }

    private val fpsConfig: FpsConfig
        get() {
            return ApmSdk.config.collect.fpsConfig
        }

    override fun start() {
        if (fpsConfig.enableUpload) {
            super.start()
            TaskScheduler.scheduleAtFixedRate(
                    collectRunnable,
                    0,
                    fpsConfig.collectInterval
            )
            // Choreographer.getInstance is bound to the calling thread's Looper, so start must run
            // on a thread that has one.
            Choreographer.getInstance().postFrameCallback(FrameCallback())
        }
    }

    /**
     * 使用Choreographer结合FrameCallback统计
     */
    inner class FrameCallback : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            mFpsCount++
            mFrameTimeNanos = frameTimeNanos
            if (canWork) {
                Choreographer.getInstance().postFrameCallback(this)
            } else {
                mCurrentCollectCount = 0
            }
        }
    }
}
