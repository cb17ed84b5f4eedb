package base.kit.lang.util.thread

import android.os.Looper
import app.scheduling.MainDispatcher

/** Runs [block] on the main thread: at once when already there, else posted to it. */
fun uiThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        MainDispatcher.post(Runnable { block() })
    }
}
