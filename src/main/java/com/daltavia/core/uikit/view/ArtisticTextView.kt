/*
 * Draws TextView text with an outline, a shadow and an optional font loaded from the assets
 * folder. Construction reads the colours, sizes and font path from XML attributes, then initPaint
 * sets up a separate stroke paint, puts the shadow on the view itself and loads the font. onDraw
 * draws the outline with that paint before the normal text is drawn over it. setStrokeShadowColor
 * changes the colours after construction and runs initPaint again.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.resources.ids.AttributeIds

class ArtisticTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 自定义属性
    private var strokeColor: Int = Color.BLACK      // 默认描边颜色
    private var mShadowColor: Int = Color.GRAY      // 默认阴影颜色
    private val strokePaint: Paint = Paint()        // 描边画笔
    private var strokeWidth: Float = 0f             // 描边宽度
    private var mShadowDx: Float = 0f
    private var mShadowDy: Float = 0f
    private var mShadowRadius: Float = 0f

    // 自定义字体路径（可选，通过XML属性赋值）
    private var fontPath: String? = null

    /**
     * The attributes must be read before initPaint runs, because initPaint copies these fields
     * into the paint and the shadow.
     */
    init {
        // 关闭字体间距（解决自定义字体间距问题）
        includeFontPadding = false

        // 读取自定义属性
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, AttributeIds.ArtisticTextStyleable)
            strokeColor = typedArray.getColor(AttributeIds.StrokeColor, Color.BLACK)
            strokeWidth = typedArray.getDimension(AttributeIds.StrokeWidth, 0f)
            mShadowColor = typedArray.getColor(AttributeIds.ShadowColor, Color.GRAY)
            mShadowDx = typedArray.getDimension(AttributeIds.ShadowDx, 0f)
            mShadowDy = typedArray.getDimension(AttributeIds.ShadowDy, 0f)
            mShadowRadius = typedArray.getDimension(AttributeIds.ShadowRadius, 0f)

            // 读取自定义字体路径（如 "fonts/custom_font.ttf"）
            fontPath = typedArray.getString(AttributeIds.FontPath)

            // The TypedArray is recycled at once, after all the values have been copied into
            // fields.
            typedArray.recycle()
        }
        initPaint()
    }

    /**
     * 应用自定义字体（适配系统字体特性）
     */
    private fun applyCustomFont(path: String) {
        try {
            val typeface = Typeface.createFromAsset(context.assets, path)
            this.typeface = typeface // 系统自动适配字体样式和粗细
            strokePaint.typeface = typeface // 描边画笔同步字体
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化画笔（调整抗锯齿配置）
     */
    private fun initPaint() {
        // 描边画笔配置
        strokePaint.apply {
            isAntiAlias = true // 保留抗锯齿（描边需要）
            // The text size is copied again on every draw, so a later text size change applies.
            textSize = this@ArtisticTextView.textSize
            color = strokeColor
            style = Paint.Style.STROKE
            strokeWidth = this@ArtisticTextView.strokeWidth
        }

        // 配置阴影
        setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, mShadowColor)

        // 应用自定义字体
        fontPath?.let { applyCustomFont(it) }
    }

    /**
     * The outline is drawn first and super.onDraw draws the filled text over it, so only the outer
     * part of the stroke shows.
     */
    override fun onDraw(canvas: Canvas) {
        // 手动绘制描边（位置和样式与原生文本完全对齐）
        if (strokeWidth > 0) {
            // 1. 获取文本内容和原生样式
            val text = this.text.toString()
            // The typeface and size are synced on every draw so fonts and sizes set after
            // construction also apply to the stroke.
            strokePaint.typeface =typeface
            strokePaint.textSize = textSize

            // 2. 计算水平居中（基于系统测量的文本宽度，确保宽度足够）
            val textWidth = strokePaint.measureText(text) // 描边画笔测量文本宽度
            // The outline is always centred across the full view width, whatever the gravity or
            // padding. For example, width 200 and text width 120 give x = 40.
            val availableWidth = width - textWidth // 可用宽度（含文本内边距）
            val x = availableWidth / 2f // 水平居中起点（无需手动加内边距，系统已适配）

            // 3. 计算垂直居中（基于文本度量的精确居中）
            val textHeight = strokePaint.descent() + strokePaint.ascent()
            val y = (height - textHeight) / 2f // 垂直居中基准线（抵消上下内边距）

            // 4. 绘制描边（自动继承系统间距和内边距）
            canvas.drawText(text, x, y, strokePaint)
        }

        // 调用父类绘制文本内容和系统描边
        super.onDraw(canvas)
    }


    /**
     * 动态设置字体描边、阴影属性
     */
    fun setStrokeShadowColor(strokeColor: Int, shadowColor: Int) {
        this.strokeColor = strokeColor
        this.mShadowColor = shadowColor
        initPaint()
        postInvalidate()
    }
}
