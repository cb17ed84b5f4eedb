/*
 * Dims the whole view with a translucent black layer, then draws a drawable inside a rectangle
 * that the caller chooses. The blending goes through the drawable's own paint, so the drawable's
 * shape decides what stays visible. updateShowAreaByDrawable stores the drawable and its rectangle
 * and asks for a redraw. onDraw reads that state and draws nothing until a drawable has been set.
 * For nine-patch drawables, onDraw also clears an inner rectangle to full transparency.
 */
package com.quararo.game.game_common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.quararo.game.game_common.R
import com.cydanix.dpToPx

class StrongGuideOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Stays null until updateShowAreaByDrawable succeeds, and while it is null onDraw draws
     * nothing at all.
     */
    private var drawable: Drawable? = null

    // 图片绘制位置和大小
    private var drawableX = 0f
    private var drawableY = 0f
    private var drawableWidth = 0
    private var drawableHeight = 0



    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null) // 必须启用软件渲染支持 Xfermode

        if (isInEditMode)
        {
            // Gives the layout editor a preview image at 200,300, sized 400 by 400, so the overlay
            // can be seen at design time.
            updateShowAreaByDrawable(R.drawable.strong_guide_overlay_preview, 200f, 300f, 400, 400)
        }
    }


    /**
     * Returns the drawable's own Paint, so the color and xfermode that onDraw sets also apply when
     * the drawable draws itself; it returns null for a missing drawable or any other type.
     */
    private fun getPaint(): Paint? {
        val nd = drawable
        val paint: Paint?
        if (nd is NinePatchDrawable) {
            paint = nd.paint
        } else if (nd is BitmapDrawable) {
            paint = nd.paint
        } else {
            paint = null
        }

        return paint
    }

    /**
     *  自定义绘制
     *  a)  半透明大背景
     *  b)  切割正中间外部图片区域
     */
    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The new Paint is only used when drawable is null, and in that case the let block below
        // is skipped.
        val paint = getPaint() ?: Paint()
        drawable?.let { dr ->
            // 半透明背景遮罩层
            paint.color = BACKGROUND_COLOR
            paint.style = Paint.Style.FILL
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

            // 填充shape 颜色
            paint.color = Color.parseColor("#FF000000")

            // 资源层叠加
            // 将drawable 缩放到图片区域大小
            // 利用 图像层叠 方式，将白色的 drawable 与 paint 的颜色进行叠加混合，并依附在现有内容（目标）之上，且只在 paint 内容存在的部分进行绘制
            // 最终结果：
            //   1. 目标区域中原本存在的内容（本例中是背景）将被保留
            //   2. 与原始图形图像重叠的部分将被 PaintColor填充
            //   3. 则得到了预期效果：背景上面叠加了 drawable
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
            dr.setBounds(
                drawableX.toInt(), drawableY.toInt(),
                (drawableX + drawableWidth).toInt(), (drawableY + drawableHeight).toInt()
            )
            dr.draw(canvas)

            // 额外对 NinePatchDrawable 再做一次 shape 区域扣除
            if (drawable is NinePatchDrawable) {
                // 清除模式（完全透明区域），仅剩shape 内区域可见
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                // Example: with the edit-mode area at 200,300 sized 400x400 and a taperDP of 40,
                // the cleared rectangle runs from 240,340 to 560,660.
                val taperDP = 40.dpToPx()

                // 四个点所组成的矩形区域：左上角、左下角、右上角、右下角
                canvas.drawRect(
                    drawableX + taperDP,
                    drawableY + taperDP,
                    drawableX + drawableWidth - taperDP,
                    drawableY + drawableHeight - taperDP,
                    paint
                )
            }



            // This reset is needed because the paint belongs to the drawable; a leftover mode
            // would carry into the drawable's next draw.
            paint.xfermode = null // 清除混合模式
        }
    }

    fun updateShowAreaByDrawable(id: Int, drawableX: Float, drawableY: Float, drawableWidth: Int, drawableHeight: Int) {
        val d = ContextCompat.getDrawable(context, id)
        // A null result from getDrawable also fails this check, and the check runs before any
        // field is written, so a failed call leaves the previous area unchanged.
        require(d is NinePatchDrawable || d is BitmapDrawable) { "Unsupported drawable type" }
        drawable = d
        this.drawableX = drawableX
        this.drawableY = drawableY
        this.drawableWidth = drawableWidth
        this.drawableHeight = drawableHeight

        invalidate()
    }


    companion object {
        @ColorInt
        private val BACKGROUND_COLOR = Color.parseColor("#B2000000")
    }

}
