/*
 * Reports main-thread hangs that an AnrWatchDog detects. Each time the watchdog finds its probe
 * still pending, record adds to a run of main-thread stack samples tied to that probe. Once the
 * run reaches blockConfig.checkTimes, upload builds a BlockData with the latest stack, the elapsed
 * time and the shown screen names. When the system lists this process as not responding, it also
 * adds filtered ANR text. The stacks list is used only by the listener callbacks, which run on the
 * watchdog thread.
 */
package com.daltavia.apm.core.tools.monitor.jobs.block

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import app.log4.Logger2
import apm.sdk.ApmSdk
import com.google.gson.GsonBuilder
import com.daltavia.apm.core.config.BlockConfig
import com.daltavia.apm.core.tools.monitor.MonitorManager
import com.daltavia.apm.core.tools.monitor.base.BaseMonitor
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import java.util.LinkedList

/**
 * @description:ANR监控
 */
class AnrMonitor : BaseMonitor() {
    private val TAG = "AnrMonitor"
    private var blockConfig: BlockConfig = ApmSdk.config.collect.blockConfig
    /**
     * Samples for the current pending probe; record clears it whenever the probe changes, so every
     * entry shares one msg.
     */
    private var stacks = LinkedList<StackInfo>()
    private var watchDog: AnrWatchDog? = null
    private val gsonPrinter = GsonBuilder().setPrettyPrinting().create()
    /**
     * Pid text parsed from the last ANR message; it is kept across getAnrReason calls, so an
     * earlier value still selects cpu lines until a new PID: line replaces it.
     */
    private var PID: String = ""

    override fun start() {
        super.start()
        // Returning record's result tells the watchdog whether to drop the current probe: true
        // after an upload, false to keep sampling the same one.
        watchDog = AnrWatchDog(object : AnrWatchDog.AnrListener {
            override fun onAnrHappened(anrChecker: AnrWatchDog.AnrChecker): Boolean {
                return record(anrChecker)
            }
        })
        watchDog?.start()
    }

    override fun stop() {
        super.stop()
        // Signals the watchdog thread to leave its loop; the reference is dropped so a later start
        // builds a new thread.
        watchDog?.interrupt()
        watchDog = null
    }

    /**
     * 校验系统的ANR状态
     * @return Pair<Boolean, String>
     */
    private fun checkAnrState(): Pair<Boolean, String?> {
        val activityManager =
            ApmSdk.instance.appContext?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pid = Process.myPid()
        // Only an entry for this process in the NOT_RESPONDING condition counts; entries for other
        // processes or other error conditions are ignored, and a null list yields (false, null).
        activityManager.processesInErrorState?.forEach {
            if (it.pid == pid && it.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                return Pair(true, it.longMsg)
            }
        }
        return Pair(false, null)
    }

    /**
     * 检查是否满足上报条件
     * @return Boolean
     */
    private fun checkUpload(): Boolean {
        val lastInfo = stacks.last

        val lastAnrChecker = lastInfo.msg
        var timeout = 0
        val lastIndex = stacks.size - 1

        val size = stacks.size
        // Walks backward from the newest sample and stops at the first one with a different probe;
        // since record clears on a new probe, this count equals stacks.size. Example: with
        // checkTimes 3, two samples give false and a third gives true.
        for (j in 0 until size) {
            val anrChecker = stacks[lastIndex - j].msg
            if (anrChecker == lastAnrChecker) {
                timeout++
            } else {
                break
            }
        }

        return timeout >= blockConfig.checkTimes
    }

    private fun getAnrReason(anr: String?): String {
        val anrReason = StringBuilder()

        anrReason.append("\n")
        // Keeps only the ANR, Reason and Load: lines; null text yields just a single newline.
        anr?.split("\n")?.forEach {
            if (it.trim().startsWith(("ANR")) || it.trim()
                    .startsWith(("Reason")) || it.trim().startsWith(("Load:"))
            ) {
                anrReason.append("${it.trim()}");
                anrReason.append("\n")
            }
            if (it.trim().startsWith(("PID:"))) {
                PID = it.replace("PID:", "")
                    .trim()
            }
            // For PID 1234, any line containing " 1234/" is taken as this process's cpu line; the
            // PID: test runs first, so a PID line can set the value before later lines are
            // matched.
            if (PID.isNotEmpty() && it.contains(" $PID/")) {
                anrReason.append("cpu: ${it.trim()}");
                anrReason.append("\n")
            }
        }

        return anrReason.toString()
    }

    /**
     * 获取主线程的堆栈信息
     * @return StackInfo
     */
    private fun getMainStackInfo(): StackInfo {
        val sb = StringBuilder()
        val st = Looper.getMainLooper().thread.stackTrace

        if (st == null) {
            return StackInfo()
        }

        var title = ""
        // The title is the first frame outside the android., com.android. and java. packages, so
        // it points at app code; if every frame is framework code the title stays empty, while all
        // frames still go into the stack text.
        for (e in st) {
            if (title.isEmpty() &&
                !(e.className.startsWith("android.") || e.className.startsWith("com.android.") || e.className.startsWith(
                    "java."
                ))
            ) {
                title = "${e.className}#${e.methodName}"
            }
            sb.append("$e\n")
        }

        return StackInfo(title = title, stack = sb.toString())
    }

    /**
     * Anr 信息记录
     * @param anrChecker AnrChecker
     * @return Boolean
     */
    private fun record(anrChecker: AnrWatchDog.AnrChecker): Boolean {
        val stackInfo = stacks.lastOrNull()

        // 如果是同一个消息，说明上次的操作没结束
        if (anrChecker == stackInfo?.msg) {
            // The same probe is still pending, so the previous sample is appended again instead of
            // taking a new stack; only the count grows.
            stacks.add(stacks.last)
        } else {
            // A new probe means the earlier samples belong to a finished hang, so they are dropped
            // and a fresh main-thread stack is captured.
            stacks.clear()
            val newStackInfo = getMainStackInfo()
            newStackInfo.msg = anrChecker
            stacks.add(newStackInfo)
        }
        val needUpload = checkUpload()

        if (needUpload) {
            upload()
        }

        return needUpload
    }

    private fun upload() {
        val blockData = BlockData()
        val stackInfo = stacks.last

        blockData.checkInterval = blockConfig.checkInterval
        blockData.checkTimes = blockConfig.checkTimes

        blockData.reason = stackInfo.title
        val anrInfo = checkAnrState()

        if (anrInfo.first) {
            blockData.anrInfo = getAnrReason(anrInfo.second)
        }

        // Cost is measured from when the probe was scheduled; e.g. scheduled at 10000 ms and
        // uploaded at 25000 ms gives 15000. With no probe it falls back to one check interval.
        val startTime = stackInfo.msg?.startTime
        if (startTime != null) {
            blockData.blockCost = SystemClock.elapsedRealtime() - startTime
        } else {
            blockData.blockCost = blockData.checkInterval
        }
        blockData.msgId = stackInfo.msg?.id
        blockData.stackInfo = stackInfo.stack
        blockData.currentActivityName = AsmActivityHelper.getCurrentShownActivityName()
        blockData.currentFragmentName = AsmActivityHelper.getCurrentShownFragmentName()

        MonitorManager.arrangeData(blockData)

        if (ApmSdk.config.debug) {
            Logger2.error(TAG, ("${gsonPrinter.toJson(blockData)}"))
        }
        // Clearing after upload means the next report must build a new run starting from one
        // sample.
        stacks.clear()
    }

    data class StackInfo(
        var msg: AnrWatchDog.AnrChecker? = null,
        var title: String = "",
        var stack: String = ""
    )
}
