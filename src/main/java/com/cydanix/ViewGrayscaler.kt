/*
 * Turns a view gray by giving its hardware layer a Paint with a zero-saturation color filter. The
 * Paint is created once, on first use, and shared.
 */
package com.cydanix

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

object ViewGrayscaler {
    private var grayPaint: Paint? = null
    private var grayMatrix: ColorMatrix? = null


    /**
     * 置灰
     */
    fun applyGrayscale(v: View) {
        if (grayPaint == null || grayMatrix == null) {
            initGrayscale()
        }
        // This replaces any layer type the view had before.
        v.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint)
    }

    /**
     * 初始化 Paint 和 ColorMatrix
     */
    fun initGrayscale() {
        grayPaint = Paint()
        grayMatrix = ColorMatrix()
        grayMatrix!!.setSaturation(0f) // 设置饱和度为 0，即完全去色
        grayMatrix?.let { grayPaint?.colorFilter = ColorMatrixColorFilter(it) }
    }
}
