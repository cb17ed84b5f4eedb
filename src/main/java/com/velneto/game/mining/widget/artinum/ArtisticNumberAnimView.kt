/*
 * Shows a number as a row of glyph bitmaps and scrolls each changed character up from its old
 * glyph to its new one. setNumberTextWithAnim stores both texts and a start time. onMeasure sizes
 * the view to the scaled row. onDraw derives a scroll offset from elapsed time and invalidates
 * until that offset reaches the view height.
 */
package com.velneto.game.mining.widget.artinum

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import com.cydanix.dpToPx
import app.glyph.GlyphBitmapCache
import kotlin.math.max
import kotlin.math.min
import res.Drawables
import res.Styleables

/**
 * 艺术数字展示
 */
class ArtisticNumberAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var startAnimTime = 0L
    /**
     * Old and new text are paired by index from the left, so an unchanged digit at the same
     * position is drawn still.
     */
    private var oldNumberText = "0"
    private var newNumberText = "0"
    private var animDuration = DEFAULT_DURATION
    private var textHeight = DEFAULT_HEIGHT//高度

    /**
     * Keys hold the character and scaled size, so a new textHeight adds entries beside the old
     * ones.
     */
    private val scaleBitmapMap = mutableMapOf<String, Bitmap>()//存放缩放后的bitmap

    init {
        initAttr(attrs, defStyleAttr, defStyleRes)
    }


    /**
     * 根据数字获取位图
     */
    private fun getBitmap(digit: Char?): Bitmap? {
        return if (isInEditMode) {
            BitmapFactory.decodeResource(resources, Drawables.previewDrawable)
        } else {
            GlyphBitmapCache.bitmaps[digit]
        }
    }


    private fun initAttr(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        val typeArray =
            context.obtainStyledAttributes(attrs, Styleables.artisticNumberStyleable, defStyleAttr, defStyleRes)
        // getLayoutDimension gives pixels, or a negative value for match_parent and wrap_content;
        // those and an absent attribute (0) fall back to DEFAULT_HEIGHT, used unconverted.
        textHeight = typeArray.getLayoutDimension(Styleables.layoutHeightAttr, 0).let {
            if (it <= 0) DEFAULT_HEIGHT else it.toFloat()
        }
        typeArray.recycle()
    }

    private fun getCacheScaleBitmap(newDigit: Char?, originBitmap: Bitmap): Bitmap {
        // For a 40x80 glyph and textHeight 50, the scale is 0.625, giving 25x50 and the key
        // "7_25_50" for digit 7.
        val scale = textHeight / originBitmap.height
        val width = (originBitmap.width * scale).toInt()
        val height = (originBitmap.height * scale).toInt()
        return scaleBitmapMap.getOrPut("${newDigit}_${width}_${height}") {
            Bitmap.createScaledBitmap(originBitmap, width, height, true)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawCount = newNumberText.length
        if (drawCount == 0) return
        // Progress passes 1 once the duration ends; scrollHeight clamps the distance to the view's
        // own height, not textHeight.
        val animProgress = (SystemClock.uptimeMillis() - startAnimTime).toFloat() / animDuration
        val h = animProgress * height
        val scrollHeight = min(height.toFloat(), h)

        var xOffset = 0
        for (index in 0 until drawCount) {
            val newDigit = newNumberText[index]//新的数字
            val oldDigit = if (index < oldNumberText.length) oldNumberText[index] else null//旧的数字
            //缓存中的bitmap
            val newNumberBitmap = getBitmap(newDigit)
            val oldNumberBitmap = getBitmap(oldDigit)
            if (newNumberBitmap != null) {
                //缓存中的bitmap
                val newScaleNumberBitmap = getCacheScaleBitmap(newDigit, newNumberBitmap)
                val oldScaleNumberBitmap = oldNumberBitmap?.let { getCacheScaleBitmap(oldDigit, it) }

                // A digit with no old counterpart, because the new text is longer, always scrolls.
                if (oldDigit != null && oldDigit == newDigit) {
                    canvas.drawBitmap(newScaleNumberBitmap, xOffset.toFloat(), 0f, null)
                } else {
                    // 位数越靠后滚动越快
                    val x = min((index / 5f + 1f) * scrollHeight, height.toFloat())
                    if (oldScaleNumberBitmap != null) {
                        canvas.drawBitmap(oldScaleNumberBitmap, xOffset.toFloat(), -x, null)
                    }
                    canvas.drawBitmap(newScaleNumberBitmap, xOffset.toFloat(), -x + height, null)
                }
                // Characters with no bitmap add no width, so later glyphs close the gap.
                xOffset += newScaleNumberBitmap.width
            }

            if (scrollHeight < height)
                invalidate()
        }
    }

    /**
     * Ignores the measure specs: width sums the scaled glyph widths and height is the tallest, so
     * two 25x50 glyphs measure 50x50.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = 0
        var height = 0
        newNumberText.forEach {
            val mBitmap = getBitmap(it)
            if (mBitmap != null) {
                val viewHeight = textHeight
                val scale = viewHeight / mBitmap.height
                val scaledWidth = (mBitmap.width * scale).toInt()
                width += scaledWidth
                height = max(height, (mBitmap.height * scale).toInt())
            }
        }
        setMeasuredDimension(width, height)
    }

    /**
     * 带动画设置
     * @param text String
     * @param animDuration Int
     */
    fun setNumberTextWithAnim(text: String, animDuration: Int = DEFAULT_DURATION) {
        // The same text returns early without restarting a running animation.
        if (text == newNumberText) return
        oldNumberText = newNumberText
        newNumberText = text
        startAnimTime = SystemClock.uptimeMillis()
        this.animDuration = animDuration
        // Layout is requested because the digit count, and with it the width, can change.
        requestLayout()
        invalidate()
    }

    fun setTextHeight(height: Float) {
        // The argument goes through dpToPx, unlike the layout attribute, which is already in
        // pixels.
        this.textHeight = height.dpToPx().toFloat()
        requestLayout()
        invalidate()
    }


    companion object {
        const val DEFAULT_HEIGHT = 50f
        const val DEFAULT_DURATION = 500
    }


}
