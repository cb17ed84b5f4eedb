/*
 * Draws text with an optional outline, a shadow on the fill, and an optional font loaded from
 * assets. It does all the text drawing itself with two StaticLayouts and never calls the
 * TextView's own drawing. Construction reads XML attributes and builds a stroke paint and a fill
 * paint. On each draw the colour, size and typeface are copied from the view into those paints.
 * Both layouts are then built with the view's width, gravity and line spacing, the outline is
 * drawn, and the fill is drawn on top. setStrokeShadowColor rebuilds both paints.
 */
package com.daltavia.core.uikit.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.resources.ids.AttributeIds
import kotlin.math.max

/**
 * 支持描边、阴影、自定义字体的文字view
 */
class ArtisticTextViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 自定义属性
    private var strokeColor: Int = Color.BLACK      // 默认描边颜色
    private var mShadowColor: Int = Color.GRAY      // 默认阴影颜色
    /**
     * Both paints are set in initPaint, which init calls, so they exist before any draw or font
     * load.
     */
    private lateinit var strokeTextPaint: TextPaint        // 描边画笔
    private lateinit var fillTextPaint: TextPaint        // 填充画笔
    private var strokeWidth: Float = 0f             // 描边宽度
    private var mShadowDx: Float = 0f
    private var mShadowDy: Float = 0f
    private var mShadowRadius: Float = 0f

    // 自定义字体路径（可选，通过XML属性赋值）
    private var fontPath: String? = null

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

            typedArray.recycle()
        }
        // The attributes are read first so the paints built here take the XML values.
        initPaint()
    }

    /**
     * 应用自定义字体（适配系统字体特性）
     */
    private fun applyCustomFont(path: String) {
        try {
            val typeface = Typeface.createFromAsset(context.assets, path)
            this.typeface = typeface // 系统自动适配字体样式和粗细
            // Both paints are always set before this runs, because initPaint calls it only after
            // building them.
            strokeTextPaint.typeface = typeface
            fillTextPaint.typeface = typeface
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化画笔（调整抗锯齿配置）
     */
    private fun initPaint() {
        // 描边画笔配置
        strokeTextPaint = TextPaint(paint).apply {
            style = Paint.Style.STROKE
            color = strokeColor
            isAntiAlias = true
            textSize = this@ArtisticTextViewV2.textSize
            strokeWidth = this@ArtisticTextViewV2.strokeWidth
        }

        // 填充画笔配置（带阴影）
        fillTextPaint = TextPaint(paint).apply {
            style = Paint.Style.FILL
            color = currentTextColor
            isAntiAlias = true
            textSize = this@ArtisticTextViewV2.textSize
            // Only the fill paint gets the shadow, so the outline casts none.
            setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, mShadowColor)
        }

        // 应用自定义字体
        fontPath?.let { applyCustomFont(it) }
    }

    /**
     * The two layouts are built anew on each draw, so the allocation warning is suppressed.
     * super.onDraw is never called, so only these layouts show the text.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // 获取基础参数
        val text = this.text
        // When the padding is wider than the view, the width is held at zero, because StaticLayout
        // rejects a negative width.
        val availableWidth = max(0, measuredWidth - paddingLeft - paddingRight)
        // 获取对齐方式
        val gravity = this.gravity
        val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK

        val horizontalGravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        // Any horizontal gravity that matches none of the named branches, including none at all,
        // centres the text.
        val alignment = when (horizontalGravity) {
            Gravity.START, Gravity.LEFT -> Layout.Alignment.ALIGN_NORMAL
            Gravity.END, Gravity.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
            Gravity.CENTER_HORIZONTAL -> Layout.Alignment.ALIGN_CENTER

            //如果未设置，需要默认居中
            Gravity.NO_GRAVITY -> Layout.Alignment.ALIGN_CENTER
            else -> Layout.Alignment.ALIGN_CENTER
        }
        // 创建描边和填充的布局
        val strokeLayout: Layout
        val fillLayout: Layout

        // 更新颜色（可能被外部改变）
        fillTextPaint.color = currentTextColor
        strokeTextPaint.textSize = textSize
        fillTextPaint.textSize = textSize
        strokeTextPaint.typeface = typeface
        fillTextPaint.typeface = typeface
        // StaticLayout.Builder exists from API 23. Older versions use the constructor, which takes
        // the spacing multiplier before the extra spacing, the reverse of setLineSpacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            strokeLayout = StaticLayout.Builder
                .obtain(
                    text,
                    0,
                    text.length,
                    strokeTextPaint,
                    availableWidth
                )
                .setAlignment(alignment)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setIncludePad(includeFontPadding)
                .build()

            fillLayout = StaticLayout.Builder
                .obtain(
                    text,
                    0,
                    text.length,
                    fillTextPaint,
                    availableWidth
                )
                .setAlignment(alignment)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setIncludePad(includeFontPadding)
                .build()
        } else {
            strokeLayout = StaticLayout(
                text, strokeTextPaint, availableWidth, alignment,
                lineSpacingMultiplier, lineSpacingExtra, includeFontPadding
            )

            fillLayout = StaticLayout(
                text, fillTextPaint, availableWidth, alignment,
                lineSpacingMultiplier, lineSpacingExtra, includeFontPadding
            )
        }


        // The taller of the two layouts is used, so the two blocks share one vertical position.
        val textHeight = max(strokeLayout.height, fillLayout.height)
        val y = when (verticalGravity) {
            Gravity.TOP -> paddingTop.toFloat()
            // This centres in the whole height and ignores vertical padding. For example, height
            // 100 and textHeight 40 give y = 30.
            Gravity.CENTER_VERTICAL -> (height - textHeight) / 2f
            // For example, height 100, paddingBottom 10 and textHeight 40 put the top at 50.
            Gravity.BOTTOM -> (height - paddingBottom - textHeight).toFloat()
            else -> paddingTop.toFloat()
        }

        // The canvas is translated so both layouts draw from their own origin at the padded left
        // and the chosen top. The restore undoes this for later drawing.
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), y)

        // 先绘制描边
        if (strokeWidth > 0) {
            // The outline goes first so the fill, drawn over it, hides the inner half of the
            // stroke.
            strokeLayout.draw(canvas)
        }
        // 再绘制填充（带阴影）
        fillLayout.draw(canvas)

        canvas.restore()
    }

    /**
     * 动态设置字体描边、阴影属性
     */
    fun setStrokeShadowColor(
        strokeColor: Int = Color.BLACK,
        shadowColor: Int = Color.GRAY
    ) {
        // Both values fall back to the defaults used for the fields, so calling it with no
        // arguments restores black and grey.
        this.strokeColor = strokeColor
        this.mShadowColor = shadowColor
        initPaint()
        postInvalidate()
    }
}
