/*
 * Each call builds a new single-thread executor whose thread is named PublishMoodMoment, so tasks
 * on one executor run one at a time in submission order.
 */
package com.daltavia.business.moment.publish.ui.publish

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 单线程 executor，线程名为 PublishMoodMoment。
 */
internal object ThreadExecutorProvider : () -> ExecutorService {

    override fun invoke(): ExecutorService {
        return Executors.newSingleThreadExecutor { runnable -> newThread(runnable) }
    }

    private fun newThread(runnable: java.lang.Runnable): java.lang.Thread {
        val name = "PublishMoodMoment"
        return java.lang.Thread(runnable, name)
    }
}
