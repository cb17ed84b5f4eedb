package com.daltavia.core.uikit.component

import androidx.annotation.ColorInt

/**
 * Setup contract for a simple message dialog with title, message, icon and up to two or one
 * buttons.
 */
interface DialogController {

    /**
     * 设置 dialog icon
     * @param redId 图片资源
     */
    fun setIconRes(@Suppress("SpellCheckingInspection") redId: Int)

    /**
     * 设置 dialog title
     * @param title 标题
     */
    fun setTitle(title: String)

    /**
     * 设置 dialog title 的颜色
     * @param color 需要的颜色
     */
    fun setTitleColor(@ColorInt color: Int)

    /**
     * 设置 dialog message 对齐位置（[android.view.Gravity]）
     * @param gravity 需要的位置
     */
    fun setGravity(gravity: Int)

    /**
     * 设置 dialog message
     * @param message 信息
     */
    fun setMessage(message: String)

    /**
     * 设置 dialog subtitle
     * @param subtitle 副标题
     */
    fun setSubtitle(subtitle: String)

    /**
     * 设置 dialog 的按钮文案颜色
     * @param color 需要的颜色
     */
    fun setButtonColor(@ColorInt color: Int)

    /**
     * 设置 dialog 的单个按钮
     * @param text 按钮文案
     * @param listener 点击事件
     */
    fun singleButton(text: String, listener: (() -> Unit)? = null)

    /**
     * 设置 dialog 的确认按钮
     * @param text 按钮文案
     * @param listener 点击事件
     */
    fun positiveButton(text: String, listener: (() -> Unit)? = null)

    /*
     * 设置 dialog 的取消按钮
     * @param text 按钮文案
     * @param listener 点击事件
     */
    fun negativeButton(text: String, listener: (() -> Unit)? = null)

    /**
     * 设置 dialog 是否可取消
     */
    fun setCancelable(cancel: Boolean)

    /**
     * 设置 dialog 是否可点击外部取消
     */
    fun setCanceledOnTouchOutside(cancel: Boolean)

    /**
     * 设置 dialog 取消事件监听
     * @param listener 取消回调
     */
    fun setOnDismissListener(listener: () -> Unit)

    // Short forms of the setters above.
    fun title(title: String) = setTitle(title)

    fun subtitle(subtitle: String) = setSubtitle(subtitle)

    fun content(content: String) = setSubtitle(content)

    fun onDismiss(listener: () -> Unit) = setOnDismissListener(listener)
}
