/*
 * Lays out a row of circular avatar images that overlap horizontally. addItems rebuilds the row
 * from a list of URLs. Each URL gets a LinearLayout container with a CircleDrawable background in
 * strokeColor, padded by strokeWidth so the colored disc shows as a ring around the image. Inside
 * sits an ImageView filled by ImageLoader. Set blur, strokeColor and strokeWidth before calling
 * addItems, since they are read only while the items are built.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.daltavia.business.moment.R
import lib.core.base.media.image.ImageLoader
import lib.core.feature.ui.util.dp

class AvatarListView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * 是否需要高斯模糊
     */
    var blur = false

    /**
     * 描边颜色
     */
    @ColorInt
    var strokeColor = Color.WHITE

    /**
     * 描边大小
     */
    var strokeWidth = resources.getDimension(R.dimen.moment_stroke_size_1dp)

    companion object {
        // Values for addItems' direction argument: REVERSE_ORDER lays the row out right-to-left,
        // and POSITIVE_SEQUENCE or any other value keeps the inherited direction.
        const val POSITIVE_SEQUENCE = 0
        const val REVERSE_ORDER = 1
    }

    /**
     * itemWidth, itemHeight and overlap are given in dp and converted through dp. A null urls list
     * simply leaves the row empty.
     */
    fun addItems(itemWidth: Int, itemHeight: Int, overlap: Int, direction: Int, urls: List<String>?) {
        // REVERSE_ORDER switches to RTL; any other direction restores the inherited direction.
        if (direction == REVERSE_ORDER && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutDirection = View.LAYOUT_DIRECTION_INHERIT
        }
        // Clears earlier items so repeated calls replace the row rather than append to it.
        removeAllViews()
        urls?.forEachIndexed { index, it ->
            val container = LinearLayout(context)
            container.layoutParams = LayoutParams(itemWidth.dp.toInt(), itemHeight.dp.toInt()).also {
                // Every item after the first gets a negative start margin, pulling it over its
                // predecessor; e.g. 30 dp items with overlap 10 advance 20 dp each.
                if (index != 0) it.marginStart = -overlap.dp.toInt()
            }
            container.gravity = Gravity.CENTER
            container.background = CircleDrawable(strokeColor)
            // strokeWidth is already a pixel dimension.
            val padding = strokeWidth.toInt()
            container.setPadding(padding, padding, padding, padding)

            val imageView = ImageView(context)
            // The blur path passes avatarWidth 40 without isCircle, while the other path requests
            // a circle crop.
            if (blur) {
                ImageLoader.assembleAvatar(imageView, it, R.drawable.moment_avatar_bg, avatarWidth = 40)
            } else {
                ImageLoader.assembleAvatar(imageView, it, R.drawable.moment_avatar_bg, isCircle = true)
            }
            imageView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

            container.addView(imageView)
            addView(container)
        }
    }

    /**
     * Paints an antialiased oval in one fixed color.
     */
    class CircleDrawable(@ColorInt color: Int) : Drawable() {
        private val paint = Paint()
        private val rectF by lazy { RectF() }

        init {
            paint.isAntiAlias = true
            paint.color = color
        }

        override fun draw(canvas: Canvas) {
            // Sizes the oval from the canvas rather than the drawable's bounds.
            rectF.set(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
            canvas.drawOval(rectF, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        /**
         * Reported as translucent because the corners outside the oval stay unpainted.
         */
        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }
    }
}
