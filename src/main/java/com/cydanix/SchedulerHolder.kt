/*
 * Shares one single-thread scheduled executor, so tasks run one at a time.
 */
package com.cydanix

import java.util.concurrent.Executors

object SchedulerHolder {
    val scheduler = Executors.newSingleThreadScheduledExecutor()
}
