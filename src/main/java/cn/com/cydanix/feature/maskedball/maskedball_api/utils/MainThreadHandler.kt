package cn.com.cydanix.feature.maskedball.maskedball_api.utils

import android.os.Handler
import android.os.Looper

/** The room's handler on the main thread. */
class MainThreadHandler(looper: Looper = Looper.getMainLooper()) : Handler(looper) {
    fun postTask(task: Runnable, delayMillis: Long) = postDelayed(task, delayMillis)

    /** Runs [block] after [delayMillis]; a block that throws is logged, not let out. */
    fun safePostDelayed(block: () -> Unit, delayMillis: Long) = postDelayed({
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }, delayMillis)
}
