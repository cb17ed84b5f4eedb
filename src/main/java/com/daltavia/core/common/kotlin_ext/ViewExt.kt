/*
 * Adds a shrink-and-restore press animation to views and routes clicks through
 * NoDoubleClickListener with the given interval. setOnNoDoubleClickListener turns the effect on by
 * default, while the WithEffect variant defaults to off.
 */
package com.daltavia.core.common.kotlin_ext

import android.view.View
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * View 扩展函数
 */

fun View?.pressScaleEffect() {
    // Scales to 0.8 over 80 ms, then withEndAction runs restoreScale for another 80 ms, giving a
    // 160 ms pulse.
    this?.animate()?.scaleX(0.8f)?.scaleY(0.8f)?.setDuration(80)?.withEndAction { restoreScale() }?.start()
}

fun View?.restoreScale() {
    this?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(80)?.start()
}

/**
 * 防重复点击，带点击缩放效果
 */
fun View.setOnNoDoubleClickListener(time: Long = 1000L, onClick: (view: View) -> Unit) =
    setOnNoDoubleClickListenerWithEffect(true, time, onClick)

/**
 * setOnNoDoubleClickListenerWithEffect
 * @param showClickEffect 是否开启点击效果(控件缩放) true 开启 false 不开启
 * @param time 防重复点击的间隔
 * @param onClick lambda表达式写法
 */
fun View.setOnNoDoubleClickListenerWithEffect(
        showClickEffect: Boolean = false,
        time: Long = 1000L,
        onClick: (view: View) -> Unit
) =
        setOnClickListener(object : NoDoubleClickListener(time) {
            override fun onNoDoubleClick(v: View?) {
                // start() returns at once, so onClick runs while the shrink is still playing.
                if (showClickEffect) v?.pressScaleEffect()
                v?.let { onClick.invoke(it) }

            }
        })
