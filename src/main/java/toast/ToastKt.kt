@file:JvmName("ToastKt")

package toast

import app.coroutine2.Globals.ToastUtils

/** Shows [text] as a short toast (through Globals.ToastUtils). */
fun showToast(text: String?) = ToastUtils.showToast(text)

/** The receiver as a short toast. */
@JvmName("showToastOf")
fun String?.showToast() = ToastUtils.showToast(this)

/** Shows [text] as a short toast. */
fun toast(text: String?) = ToastUtils.showToast(text)

/** The receiver as a short toast. */
@JvmName("toastOf")
fun String?.toast() = ToastUtils.showToast(this)
