package cn.com.cydanix.feature.maskedball.maskedball_api.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs the room's work that arrives on other threads (the voice engine's events, the status bar
 * colour) on the main thread, in the order it came, since that work updates the room's views.
 * Long work (the music dialog's scan of the phone's songs) runs on a thread of its own instead,
 * its callback on the main thread once it is done.
 */
object BackgroundTaskRunner {
    private val main = Handler(Looper.getMainLooper())

    @JvmField
    val shared = this

    fun execute(task: Runnable) {
        main.post(task)
    }

    @JvmStatic
    fun post(task: Runnable) = execute(task)

    interface TaskCompleteCallback {
        fun onComplete()
    }

    fun execute(task: Runnable, callback: TaskCompleteCallback?) {
        Thread({
            try {
                task.run()
            } finally {
                main.post { callback?.onComplete() }
            }
        }, "BackgroundTaskRunner").start()
    }
}
