/*
 * Each invoke builds a new single-thread ExecutorService whose worker threads come from
 * createPublishThread and are named "NewPublish".
 */
package com.daltavia.business.moment.publish.ui.publish

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object NewPublishExecutorProvider : () -> ExecutorService {
    fun createPublishThread(r: Runnable): Thread = Thread(r, "NewPublish")

    override fun invoke(): ExecutorService = Executors.newSingleThreadExecutor { createPublishThread(it) }
}
