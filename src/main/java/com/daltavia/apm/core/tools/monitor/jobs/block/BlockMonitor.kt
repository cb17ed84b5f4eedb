/*
 * Detects slow main-thread messages by hooking the main looper's message logging. Each dispatch
 * start schedules a report on a background HandlerThread after minBlockMills, and each dispatch
 * end cancels it. A report fires only when one message runs longer than that threshold, and it
 * samples the main stack at that moment.
 */
package com.daltavia.apm.core.tools.monitor.jobs.block

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Printer
import apm.sdk.ApmSdk
import com.daltavia.apm.core.config.BlockConfig
import com.daltavia.apm.core.tools.base.utils.CommonUtils
import com.daltavia.apm.core.tools.monitor.MonitorManager
import com.daltavia.apm.core.tools.monitor.base.BaseMonitor
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper

/**
 * @description:apm流畅性监控
 */
class BlockMonitor : BaseMonitor() {
    var mBlockHandler: Handler? = null
    var blockConfig: BlockConfig = ApmSdk.config.collect.blockConfig
    var runnable: Runnable = Runnable {
        val blockData = BlockData()
        // Cost is the threshold, not the measured duration: a 350 ms message with minBlockMills
        // 200 is reported as 200 ms, with the stack taken at the 200 ms mark.
        blockData.blockCost = blockConfig.minBlockMills
        blockData.stackInfo = CommonUtils.getMainStack()
        blockData.currentActivityName = AsmActivityHelper.getCurrentShownActivityName()
        blockData.currentFragmentName = AsmActivityHelper.getCurrentShownFragmentName()
        MonitorManager.arrangeData(blockData)
    }

    override fun start() {
        super.start()
        val ht = HandlerThread("BlockMonitor")
        ht.start()
        mBlockHandler = Handler(ht.looper)

        // The main looper keeps a single logging printer, so this replaces any printer set
        // earlier; lines are ignored while canWork is false.
        Looper.getMainLooper().setMessageLogging(object : Printer {
            override fun println(x: String?) {
                if (x != null) {
                    if (!canWork) return
                    // 开始分发事件
                    if (x.startsWith(">>>>> Dispatching to ")) {
                        mBlockHandler?.postDelayed(runnable, blockConfig.minBlockMills)
                    }
                    // 事件分发完成
                    else if (x.startsWith(("<<<<< Finished to "))) {
                        // Removing the single shared runnable cancels the pending report for the
                        // message that just finished.
                        mBlockHandler?.removeCallbacks(runnable)
                        return
                    }
                }
            }
        })
    }
}
