/*
 * Shows one image of a moment inside a rounded card, with an optional "+N" label and an optional
 * click listener. bindData defers the work to the next pre-draw so the view's laid-out width and
 * height are known, then bindDataImpl loads a GIF through Glide or a bitmap through ImageLoader.
 * For bitmaps, a page size from setFromPageSize can trigger a first, smaller load followed by a
 * full-size load. The image view's tag ("small" or "big") is shared state that stops the smaller
 * result from replacing the larger one. Detaching from the window drops any bind still waiting.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.AttrRes
import app.image2.ImageLoader
import app.resources3.DrawableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydanix.dpToPx
import com.daltavia.business.moment.databinding.MomentItemImgBinding
import com.daltavia.feature.moment.common.bean.MomentImage

/**
 * 动态中单个图片
 */
class MomentItemImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var mBinding: MomentItemImgBinding? = null

    init {
        // Inflated with attachToParent set to true, so the layout becomes this FrameLayout's child
        // and needs no further addView.
        mBinding = MomentItemImgBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Binding waits for the next pre-draw so width and height hold laid-out sizes. Each call
     * removes the previous pending listener and replaces preViewListener, so only the latest
     * bind runs.
     */
    fun bindData(data: MomentImage?, hideImageCount: Int? = 0, listener: OnClickListener? = null) {
        preViewListener?.let { viewTreeObserver.removeOnPreDrawListener(it) }
        preViewListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                bindDataImpl(data, hideImageCount, listener)
                viewTreeObserver.removeOnPreDrawListener(this)
                // Returning true lets the current frame draw, and the listener removes itself so
                // each bind fires only once.
                return true
            }
        }
        viewTreeObserver.addOnPreDrawListener(preViewListener)
    }

    fun bindDataImpl(
        data: MomentImage?, hideImageCount: Int? = 0, listener: OnClickListener? = null
    ) {
        log("[${mBinding?.image?.hashCode()}] [${data.hashCode()}] bind image data --> width:$width, height:$height -- fromPageWidth:$fromPageWidth, fromPageHeight:$fromPageHeight")
        val url = data?.url
        if (data != null && url != null) {
            // When the bean gives no corners, 12dp converted to pixels is used as the card radius.
            val corners = data.corners ?: 12.dpToPx()
            mBinding?.cardView?.radius = corners.toFloat()
            // Only URLs ending in ".gif" take the Glide path, which is sized to the view's own
            // width and height and ignores any page size.
            if (url.endsWith(".gif")) {
                log("[${mBinding?.image?.hashCode()}] load gif")
                mBinding?.image?.let {
                    Glide.with(this@MomentItemImageView).asGif().load(url)
                        .override(width, height).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(object : RequestListener<GifDrawable?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<GifDrawable?>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Shows the error drawable, then returns false so Glide still runs
                                // its normal failure handling on the target.
                                mBinding?.image?.setImageResource(DrawableIds.errorImage)
                                return false
                            }

                            override fun onResourceReady(
                                resource: GifDrawable,
                                model: Any,
                                target: Target<GifDrawable?>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // -1 makes the GIF loop without end, and returning false lets
                                // Glide put the drawable into the view.
                                resource.setLoopCount(-1)
                                return false
                            }
                        }).into(it)
                }
            } else {
                // Clearing the tag lets this bind's small result show even if an earlier bind left
                // "big" on the view.
                mBinding?.image?.tag = null
                // 2.准备实际图片显示的尺寸
                var realWidth = if (fromPageWidth > 0) fromPageWidth else width
                // Example: a page size of 300x400 in a 600x800 view gives a first load at 300x400,
                // while with no page size set (still 0) the view's own size is used.
                var realHeight = if (fromPageHeight > 0) fromPageHeight else height

                ImageLoader.loadBitmapFromUrl(
                    mBinding?.image?.context,
                    url,
                    realWidth,
                    realHeight
                ) {
                    // If the full-size bitmap arrived first, the smaller one is dropped so it
                    // cannot cover it.
                    if (mBinding?.image?.tag == "big") {
                        log("[${mBinding?.image?.hashCode()}] load scale img, already load big img, return}")
                        return@loadBitmapFromUrl
                    }
                    if (it != null) {
                        mBinding?.image?.scaleType = ImageView.ScaleType.CENTER_CROP
                        mBinding?.image?.setImageBitmap(it)
                        mBinding?.image?.tag = "small"
                        log("[${mBinding?.image?.hashCode()}] load scale img result, width:${it.width} height:${it.height}, corner:$corners")
                    } else {
                        mBinding?.image?.setImageResource(DrawableIds.placeholder)
                    }
                }

                // A second load at the view's size follows only when the page size is smaller on
                // either axis. In the 300x400 in 600x800 example both axes qualify, but with no
                // page size set this block is skipped.
                if (realWidth < width || realHeight < height) {
                    // 3.准备原始图片显示的尺寸
                    realWidth = width
                    realHeight = height

                    ImageLoader.loadBitmapFromUrl(
                        mBinding?.image?.context,
                        url,
                        realWidth,
                        realHeight
                    ) {
                        if (it != null) {
                            mBinding?.image?.scaleType = ImageView.ScaleType.CENTER_CROP
                            mBinding?.image?.setImageBitmap(it)
                            mBinding?.image?.tag = "big"
                            log("[${mBinding?.image?.hashCode()}] load big img result, width:${it.width} height:${it.height}, corner:$corners")
                        } else {
                            // A failed big load keeps a small bitmap already shown, and shows the
                            // placeholder only when there is none.
                            if (mBinding?.image?.tag == "small") {
                                log("[${mBinding?.image?.hashCode()}] load big img is null, already has small img, use small img")
                            } else {
                                mBinding?.image?.setImageResource(DrawableIds.placeholder)
                            }
                        }
                    }
                }
            }
        }
        // The "+N" label shows only for a count above zero, and a null count is treated as zero.
        mBinding?.firstText?.visibility = if ((hideImageCount ?: 0) > 0) VISIBLE else GONE
        mBinding?.firstText?.text = "+$hideImageCount"
        // A null listener leaves any click listener set by an earlier bind in place.
        if (listener != null) {
            setOnClickListener(listener)
        }
    }

    private var preViewListener: ViewTreeObserver.OnPreDrawListener? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the pending listener means a bind queued before detach never runs.
        if (preViewListener != null) {
            viewTreeObserver.removeOnPreDrawListener(preViewListener)
            preViewListener = null
        }
    }

    /**
     * 设置此View是在哪个页面展示，主要用于确定图片加载尺寸
     */
    private var fromPageWidth = 0
    private var fromPageHeight = 0
    /**
     * Both sizes must be positive, otherwise the call is ignored and the earlier values stay.
     */
    fun setFromPageSize(fromPageWidth: Int, fromPageHeight: Int) {
        if (fromPageWidth > 0 && fromPageHeight > 0) {
            this.fromPageWidth = fromPageWidth
            this.fromPageHeight = fromPageHeight
        }
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        mBinding?.image?.scaleType = scaleType
    }

    private fun log(msg: String) {
    }

}
