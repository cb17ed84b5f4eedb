/*
 * Declares a chainless, setter-style contract for configuring a dialog. It covers listeners for
 * confirm, cancel, dismiss, negative and single-button actions, and a result callback taking an
 * Int and a Boolean. It also sets text and layout properties and cancel behaviour, and provides a
 * reset. Implementations supply every member except setCountDownSeconds, which has a default body.
 */
package com.daltavia.core.uikit.component

/**
 * UiKit 弹窗回调接口
 */
interface UiKitDialogCallbacks {

    fun setOnResultCallback(callback: Function2<in Int, in Boolean, out Unit>)

    /* 设置对话框，弹窗 回调 */
    fun setOnConfirmListener(listener: Function0<Unit>?)

    fun setOnCancelListener(listener: Function0<Unit>?)

    fun setOnDismissListener(listener: Function0<Unit>?)

    fun setOnNegativeListener(listener: Function0<Unit>?)

    fun setOnSingleListener(listener: Function0<Unit>?)


    /* 设置对话框、弹窗 属性 */
    fun setTitle(title: String?)

    fun setSubtitle(subtitle: String?)

    fun setContent(content: String?)

    fun setContentSecondary(contentSecondary: String?)

    fun setGravity(gravity: Int)

    fun setHint(hint: String?)

    fun setSingleText(singleText: String?)

    fun setPositiveText(positiveText: String?)

    fun setNegativeText(negativeText: String?)

    fun setNegativeLabel(negativeLabel: String?)

    /**
     * This also receives the countdown length through the default setCountDownSeconds, so one
     * implementation of this method handles both values.
     */
    fun setCloseIconRes(closeIconRes: Int)

    /** The countdown's length in seconds; createCommonDialog keeps it where setCloseIconRes puts it. */
    fun setCountDownSeconds(seconds: Int) = setCloseIconRes(seconds)


    /* 设置弹窗、对话框 是否可取消 */
    fun setCancelable(cancelable: Boolean)

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean)


    /* 重置 */
    fun reset()

}
