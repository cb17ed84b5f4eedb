/*
 * Each call builds a new single-thread executor whose threads are all named PublishMoment. The
 * shared instance holds no state, and each caller owns the executor it gets.
 */
package com.daltavia.business.moment.publish.ui.publish

import java.util.concurrent.ExecutorService

/**
 * 提供发布动态使用的单线程执行器
 */
class MomentExecutorProvider : () -> ExecutorService {

    override fun invoke(): ExecutorService {
        val result = kotlin.run {
            // The thread factory goes through newThread, so a thread that replaces one ended by a
            // failed task gets the same name.
            return@run java.util.concurrent.Executors.newSingleThreadExecutor { runnable ->
                return@newSingleThreadExecutor newThread(runnable)
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        fun newThread(runnable: Runnable): Thread {
            return Thread(runnable, "PublishMoment")
        }

        @JvmField
        val instance = kotlin.run {
            MomentExecutorProvider()
        }
    }
}
