/*
 * Glide bitmap transformation that center-crops the source to the requested output's aspect ratio
 * without resizing it, then paints the crop into a path whose four corners each get their own
 * radius. The crop size sets the radius scale and the crop offset sets the shader matrix. The
 * result is drawn into a bitmap from Glide's pool and returned as a pooled resource.
 */
package app.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.Transformation as ImageTransformation

import com.bumptech.glide.load.resource.bitmap.BitmapResource as PooledBitmapResource

import com.bumptech.glide.load.engine.Resource as ImageResource

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as BitmapReusePool

import com.bumptech.glide.Glide

import java.security.MessageDigest

/**
 * 圆角图片
 */
class RoundedCornersTransformation(
  context: Context,
  leftTop_radius: Float?,
  leftBottom_radius: Float?,
  rightTop_radius: Float?,
  rightBottom_radius: Float?
) : ImageTransformation<Bitmap> {
  /**
   * Looked up from the Glide singleton on first use, so the constructor context is held by the
   * lazy block until transform first runs.
   */
  private val bitmapPool: BitmapReusePool by lazy { Glide.get(context).bitmapPool }
  /**
   * Corner radii in output-size units; the constructor overwrites these defaults, and a null
   * radius is drawn as 0, a square corner.
   */
  private var topLeftRadius: Float? = 0f
  private var bottomLeftRadius: Float? = 0f
  private var topRightRadius: Float? = 0f
  private var bottomRightRadius: Float? = null

  init {
    this.topLeftRadius = leftTop_radius
    this.bottomLeftRadius = leftBottom_radius
    this.topRightRadius = rightTop_radius
    this.bottomRightRadius = rightBottom_radius
  }

  override fun transform(context: Context, resource: ImageResource<Bitmap>, outWidth: Int, outHeight: Int): ImageResource<Bitmap> {
    val source = resource.get()
    var finalWidth: Int
    var finalHeight: Int
    when {
      // 宽高都为固定数字且宽>高时，剪切保持宽高比不变
      outWidth > outHeight -> {
        // For wide output, keep the full source width: source 1000x800 for 300x200 gives height
        // 666, which fits, so the crop is 1000x666.
        finalHeight = (outHeight.toFloat() / outWidth.toFloat() * source.width).toInt()
        // A source that is too flat keeps its full height instead: source 1000x500 gives 666 >
        // 500, so the crop is 750x500.
        if (finalHeight > source.height) {
          finalHeight = source.height
          finalWidth = (source.height * (outWidth.toFloat() / outHeight.toFloat())).toInt()
        } else {
          finalWidth = source.width
        }
      }
      // 宽高都为固定数字且宽<高时，保持宽高比不变
      outWidth < outHeight -> {
        finalWidth = (outWidth.toFloat() / outHeight.toFloat() * source.height).toInt()
        if (finalWidth > source.width) {
          finalWidth = source.width
          finalHeight = (source.width * (outHeight.toFloat() / outWidth.toFloat())).toInt()
        } else {
          finalHeight = source.height
        }
      }
      // 宽高都为固定数字且宽=高时，则以短边不变，保持宽高比不变
      else -> finalWidth = minOf(source.width, source.height).also { finalHeight = it }
    }
    // 按裁剪高度与输出高度的比例缩放圆角半径
    val scaledTopLeft = topLeftRadius?.let { it * (finalHeight.toFloat() / outHeight) }
    // With crop height 666 and outHeight 200, each radius is multiplied by 3.33, so 10 becomes
    // about 33 source pixels.
    val scaledBottomLeft = bottomLeftRadius?.let { it * (finalHeight.toFloat() / outHeight) }
    val scaledTopRight = topRightRadius?.let { it * (finalHeight.toFloat() / outHeight) }
    val scaledBottomRight = bottomRightRadius?.let { it * (finalHeight.toFloat() / outHeight) }
    // A same-size bitmap from the pool is tried first, and a new one is allocated only when the
    // pool yields null.
    val outBitmap = bitmapPool[finalWidth, finalHeight, Bitmap.Config.ARGB_8888] ?: Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(outBitmap)
    val paint = Paint()
    paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).also { shader ->
      val dx = (source.width - finalWidth) / 2 // 居中剪切
      val dy = (source.height - finalHeight) / 2 // 居中剪切
      // The shader samples the source at its own coordinates, so shifting it by half the trimmed
      // size centers the crop; the 750x500 crop above moves left by 125.
      if (dx != 0 || dy != 0) {
        val matrix = Matrix()
        matrix.setTranslate((-dx).toFloat(), (-dy).toFloat())
        shader.setLocalMatrix(matrix)
      }
    }
    paint.isAntiAlias = true
    val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
    //四个角：左上，右上，右下，左下
    val radius = floatArrayOf(scaledTopLeft ?: 0f, scaledTopLeft ?: 0f, scaledTopRight ?: 0f, scaledTopRight ?: 0f, scaledBottomRight ?: 0f, scaledBottomRight ?: 0f, scaledBottomLeft ?: 0f, scaledBottomLeft ?: 0f)
    val path = Path()
    // The radius array holds x,y pairs per corner, clockwise from top-left, to match the clockwise
    // path.
    path.addRoundRect(rect, radius, Path.Direction.CW)
    canvas.drawPath(path, paint)
    // Passing the pool lets the bitmap go back to it when Glide releases the resource.
    return PooledBitmapResource.obtain(outBitmap!!, bitmapPool)!!
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {}
}
