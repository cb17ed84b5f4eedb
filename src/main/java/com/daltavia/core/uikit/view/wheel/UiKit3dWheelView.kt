/*
 * Draws wheel items as if they were printed on a rotating drum. For each item, drawItem turns its
 * vertical distance from the selected slot into an angle on a circle whose radius is half the
 * content height; drawText then builds a Camera rotation about the X axis, adds a vertical and
 * depth shift, and concatenates the result onto the canvas. An item that crosses the middle band
 * is drawn twice, once clipped to the middle rect with the selected paint and once clipped to the
 * top or bottom rect with the faded normal paint, so its color changes exactly at the band edge.
 */
package com.daltavia.core.uikit.view.wheel

import android.content.Context
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class UiKit3dWheelView : UiKitWheelView {
    /**
     * Reused by every drawText call; the camera is saved and restored around each use so rotations
     * never build up between items.
     */
    private val mCamera = Camera()
    private val mMatrix = Matrix()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun drawText(canvas: Canvas, text: CharSequence, x: Float, y: Float,
                         zoomX: Float, translateY: Float, translateZ: Float,
                         degrees: Float, paint: Paint) {
        mCamera.save()
        mCamera.translate(zoomX, 0f, translateZ)
        mCamera.rotateX(degrees)
        mCamera.getMatrix(mMatrix)
        mCamera.restore()
        val centerY = y + translateY
        // The pre and post translations move the rotation pivot from the origin to (x, centerY),
        // so each item turns about its own center line.
        mMatrix.preTranslate(-x, -centerY)
        mMatrix.postTranslate(x, centerY)
        val metrics = paint.fontMetrics
        // Font top is negative, so half of top plus bottom is the distance from the baseline to
        // the glyph box's center; subtracting it centers the text on centerY.
        val offsetY = ((metrics.top + metrics.bottom) / 2).toInt()
        canvas.concat(mMatrix)
        canvas.drawText(text, 0, text.length, x, centerY - offsetY, paint)
    }

    override fun drawItem(canvas: Canvas, index: Int, offset: Int) {
        val text = getCharSequence(index) ?: return
        // The drum radius, computed in integer pixels.
        val halfCircumference = (height - paddingTop - paddingBottom) / 2
        val distance = (index - mScroller.itemIndex) * mItemHeight - offset
        // Items more than a quarter of the circumference away along the arc, that is past 90
        // degrees, are skipped; with a radius of 100 the limit is about 157.
        if (abs(distance.toDouble()) > Math.PI * halfCircumference / 2) {
            return
        }

        val x = mClipRectMiddle!!.centerX()
        val y = mClipRectMiddle!!.centerY()

        // Arc length divided by radius gives the angle: with item height 40, an item two slots
        // down and offset 10, distance is 70, so with radius 100 the angle is 0.7 rad, about 40
        // degrees.
        val radian = distance / halfCircumference.toDouble()
        val degree = Math.toDegrees(-radian).toFloat()

        // For 0.7 rad and radius 100, translateY is about 64 and translateZ is about 24, moving
        // the text down and back as on a cylinder.
        val translateY = (halfCircumference * sin(radian)).toFloat()
        val translateZ = (halfCircumference * (1 - cos(radian))).toFloat()
        val zoomX = textSize * 0.05f
        // Fades the normal text with the cosine: 0.7 rad gives about 195, dropping to 0 at 90
        // degrees.
        val alpha = (255 * cos(radian)).toInt()
        // A distance strictly between 0 and one item height means the item is split between the
        // middle band and the bottom band.
        if (distance > 0 && distance < mItemHeight) { // in middle
            /* draw the selected text in the middle clip */
            canvas.save()
            canvas.translate(zoomX, 0f)
            canvas.clipRect(mClipRectMiddle!!)
            drawText(canvas, text, x.toFloat(), y.toFloat(), 0f, translateY, translateZ, degree, mSelectedTextPaint)
            canvas.restore()

            /* draw the normal text with alpha in the bottom clip */
            mTextPaint.alpha = alpha
            canvas.save()
            canvas.clipRect(mClipRectBottom!!)
            drawText(canvas, text, x.toFloat(), y.toFloat(), 0f, translateY, translateZ, degree, mTextPaint)
            canvas.restore()
        } else if (distance >= mItemHeight) { // in bottom clip
            /* draw the normal text with alpha in the bottom clip */
            mTextPaint.alpha = alpha
            canvas.save()
            canvas.clipRect(mClipRectBottom!!)
            drawText(canvas, text, x.toFloat(), y.toFloat(), 0f, translateY, translateZ, degree, mTextPaint)
            canvas.restore()
        } else if (distance < 0 && distance > -mItemHeight) { // in middle
            /* draw the selected text in the middle clip */
            canvas.save()
            canvas.translate(zoomX, 0f)
            canvas.clipRect(mClipRectMiddle!!)
            drawText(canvas, text, x.toFloat(), y.toFloat(), 0f, translateY, translateZ, degree, mSelectedTextPaint)
            canvas.restore()

            /* draw the normal text with alpha in the top clip */
            mTextPaint.alpha = alpha
            canvas.save()
            canvas.clipRect(mClipRectTop!!)
            drawText(canvas, text, x.toFloat(), y.toFloat(), 0f, translateY, translateZ, degree, mTextPaint)
            canvas.restore()
        } else if (distance <= -mItemHeight) { // in top clip
            /* draw the normal text with alpha in the top clip */
            mTextPaint.alpha = alpha
            canvas.save()
            canvas.clipRect(mClipRectTop!!)
            drawText(canvas, text, x.toFloat(), y.toFloat(), 0f, translateY, translateZ, degree, mTextPaint)
            canvas.restore()
        } else { // in selected item
            /* draw the selected text in the middle clip */
            canvas.save()
            canvas.translate(zoomX, 0f)
            canvas.clipRect(mClipRectMiddle!!)
            drawText(canvas, text, x.toFloat(), y.toFloat(), 0f, translateY, translateZ, degree, mSelectedTextPaint)
            canvas.restore()
        }
    }

    override fun getPrefHeight(): Int {
        val padding = paddingTop + paddingBottom
        // The items span itemHeight times itemCount along the arc; taking that as half the
        // circumference gives a diameter of twice that over pi, so 5 items of 40 need about 127
        // pixels plus padding.
        return (mItemHeight * mItemCount * 2 / Math.PI).toInt() + padding
    }
}
