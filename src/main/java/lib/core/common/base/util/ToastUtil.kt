package lib.core.common.base.util

import app.coroutine2.Globals

/** A short toast, for the Java callers of the app's toasts. */
object ToastUtil {
    @JvmStatic
    fun show(text: String?) = Globals.ToastUtils.show(text)
}
