/*
 * Draws numberText as a row of glyph bitmaps from GlyphBitmapCache, or a preview drawable in the
 * layout editor, each scaled to textHeight and placed left to right from the top-left corner.
 * Changing numberText or textHeight requests layout and a redraw. onMeasure and viewWidth add up
 * the scaled glyph widths, and onDraw keeps scaled copies in scaleBitmapMap.
 */
package com.velneto.game.mining.widget.artinum

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.cydanix.dpToPx
import app.glyph.GlyphBitmapCache
import kotlin.math.max
import res.Drawables
import res.Styleables

/**
 * 艺术数字展示
 */
class ArtisticNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var numberText = "0"
        /**
         * The JVM name avoids a clash with the explicit setNumberText function, which would
         * otherwise share the setter's signature.
         */
        @JvmName("assignNumberText")
        set(text) {
            field = text
            requestLayout()
            invalidate()
        }

    /** [numberText] under the setter name its callers use. */
    fun setNumberText(text: String) {
        numberText = text
    }

    private var textHeightPx = DEFAULT_HEIGHT//文字高度

    /**
     * The getter returns the stored pixel value, while the setter passes its argument through
     * dpToPx first.
     */
    var textHeight: Float
        get() = textHeightPx
        set(value) {
            textHeightPx = value.dpToPx().toFloat()
            requestLayout()
            invalidate()
        }

    private val scaleBitmapMap = mutableMapOf<String, Bitmap>()//存放缩放后的bitmap

    init {
        initAttr(attrs, defStyleAttr, defStyleRes)
    }


    /**
     * 根据数字获取位图
     */
    private fun getBitmap(digit: Char): Bitmap? {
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
        // those and an absent attribute (0) fall back to DEFAULT_HEIGHT.
        textHeightPx = typeArray.getLayoutDimension(Styleables.layoutHeightAttr, 0).let {
            if (it <= 0) DEFAULT_HEIGHT else it.toFloat()
        }
        typeArray.recycle()
    }

    /**
     * Recomputed on every read with the same sum onMeasure uses; characters without a bitmap count
     * as 0.
     */
    val viewWidth: Int
        get() = numberText.sumOf {
            // 数字实际对应的bitmap
            val mBitmap = getBitmap(it)
            if(mBitmap!=null) {
                val viewHeight = textHeight
                val scale = viewHeight / mBitmap.height
                val scaledWidth = (mBitmap.width * scale).toInt()
                scaledWidth
            }else{
                0
            }
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawCount = numberText.length
        if (drawCount == 0) return

        var xOffset = 0

        numberText.forEachIndexed { index, digit ->
            // 数字实际对应的bitmap
            val mBitmap = getBitmap(digit)
            if (mBitmap != null) {
                val viewHeight = textHeight
                val scale = viewHeight / mBitmap.height
                val scaledWidth = (mBitmap.width * scale).toInt()
                val scaledHeight = (mBitmap.height * scale).toInt()

                //缩放图片并缓存
                val scaleBitmap = scaleBitmapMap.getOrPut("${digit}_${scaledWidth}_${scaledHeight}") {
                    Bitmap.createScaledBitmap(mBitmap, scaledWidth, scaledHeight, true)
                }
                canvas.drawBitmap(
                    scaleBitmap,
                    xOffset.toFloat(),
                    0f,
                    null
                )
                // Missing glyphs do not advance the offset, so the next glyph takes their place.
                xOffset += scaledWidth
            }
        }

    }

    /**
     * The measure specs are not consulted: the view is as wide as its glyphs together and as tall
     * as the tallest scaled glyph.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = 0
        var height = 0
        numberText.forEach {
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


    companion object {
        const val DEFAULT_HEIGHT = 50f
    }


}
