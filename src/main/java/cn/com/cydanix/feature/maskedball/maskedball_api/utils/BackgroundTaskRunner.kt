package cn.com.cydanix.feature.maskedball.maskedball_api.utils

import java.util.concurrent.Executors

/** Runs the room's small jobs off the caller's thread, one after another. */
object BackgroundTaskRunner {
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "mask-room-tasks").apply { isDaemon = true } }

    @JvmField
    val shared = this

    fun execute(task: Runnable) = executor.execute(task)

    @JvmStatic
    fun post(task: Runnable) = execute(task)
}
