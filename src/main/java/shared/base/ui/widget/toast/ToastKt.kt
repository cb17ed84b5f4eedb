package shared.base.ui.widget.toast

import shared.lib.core.ui.toast.ToastUtil

/** Toasts a string resource. */
fun showToast(resId: Int) = ToastUtil.showToast(resId)
