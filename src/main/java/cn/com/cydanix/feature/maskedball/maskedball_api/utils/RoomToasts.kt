package cn.com.cydanix.feature.maskedball.maskedball_api.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import app.coroutine2.Globals
import app.net.request.ApiErrorHandler

/** A toast of the string [resId], as the room shows its notices. */
fun Globals.ToastUtils.show(resId: Int) = showResToast(resId, Toast.LENGTH_SHORT, Gravity.CENTER)

fun Globals.ToastUtils.showToast(resId: Int) = show(resId)

/** A toast of the string [resId] for [duration] (Toast.LENGTH_SHORT or LENGTH_LONG). */
fun Globals.ToastUtils.showToastWithDuration(resId: Int, duration: Int) = showResToast(resId, duration, Gravity.CENTER)

/** The text shown for a failed call's [throwable]. */
fun ApiErrorHandler.handle(context: Context?, throwable: Throwable): String = getErrorMessage(context, throwable)
