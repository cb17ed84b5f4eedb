package cn.com.cydanix.feature.maskedball.maskedball_api.utils

import android.os.Handler
import android.os.Looper

/** The room's handler on the main thread. */
class MainThreadHandler(looper: Looper = Looper.getMainLooper()) : Handler(looper) {
    fun postTask(task: Runnable, delayMillis: Long) = postDelayed(task, delayMillis)
}
