package shared.lib.core.ui.toast

import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils

/** Toasts of a string resource or a text (the app's ToastUtils). */
object ToastUtil {
    @JvmStatic
    fun showToast(resId: Int) = ToastUtils.showToast(AppContext.getApplicationContext().getString(resId))

    @JvmStatic
    fun show(resId: Int) = showToast(resId)

    @JvmStatic
    fun showRes(resId: Int) = showToast(resId)

    @JvmStatic
    fun show(text: String?) = ToastUtils.showToast(text)
}
