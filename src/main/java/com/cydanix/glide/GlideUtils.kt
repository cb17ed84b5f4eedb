/*
 * Loads images into ImageViews, and drawables into the backgrounds of any view, through Glide.
 * Each entry point builds one request from the context or view, adds an optional placeholder, a
 * size override and crop or corner-rounding transforms, then starts it on its target. The
 * ImageView methods read the view's current width and height. The background methods use the
 * measured size, and when both measured dimensions are 0 they wait for the first layout pass
 * through a one-shot layout listener. Background results go through ViewBackgroundTarget, which
 * calls setBackground with the loaded drawable, and no state is kept between calls.
 */
package com.cydanix.glide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as CornerTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CropTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as DrawableTransitionSettings
import com.bumptech.glide.request.RequestOptions as LoadOptions
import app.text.isNullish
import transform.RadiusTransformation
import app.transform.RoundedCornersTransformation
import com.bumptech.glide.request.transition.Transition as ResourceTransition

object GlideUtils {
    /**
     * 加载图片
     */
    @JvmStatic
    fun loadImage(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        @DrawableRes placeholder: Int = 0,
        isNeedResize: Boolean? = true
    ) {
        // Nothing happens unless context and imageView are non-null and isNullish() does not
        // report the url, so a skipped call leaves the view's current image untouched.
        if (context != null && imageView != null && !url.isNullish()) {
            // The size is read at call time, so before layout both values are 0, and a zero width
            // skips the resize parameter below.
            val imgWidth = imageView.width
            val imgHeight = imageView.height
            "Glide setImage ...into..width = $imgWidth, height = $imgHeight"
            var mUrl = url
            // isNeedResize 只针对OSS图片
            if (isNeedResize == true && imgWidth > 0) {
                // The view width is added as a query parameter, joined with & when the URL already
                // has a query string. Example: a 300 px view turns "a.jpg" into
                // "a.jpg?x-oss-process=image/resize,w_300" and "a.jpg?v=1" into
                // "a.jpg?v=1&x-oss-process=image/resize,w_300".
                mUrl = if (mUrl!!.contains("?")) {
                    "${mUrl}&x-oss-process=image/resize,w_${imageView.width}"
                } else {
                    "$mUrl?x-oss-process=image/resize,w_${imageView.width}"
                }
            }
            val builder = Glide.with(context)
                .load(mUrl)
            // A placeholder of 0, the default, means no placeholder, no error image and no size
            // override are asked for.
            if (placeholder != 0) {
                builder.apply(
                    LoadOptions()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .override(imageView.width, imageView.height)
                )
            }
            // RadiusTransformation is given 0f, and the drawable cross-fades in over whatever the
            // view showed before.
            builder.transform(RadiusTransformation(0f))
                .transition(DrawableTransitionSettings().crossFade())
                .into(imageView)
        }
    }

    /**
     * Same as loadImage with no placeholder and resizing on.
     */
    @JvmStatic
    fun loadImageDefault(context: Context?, url: String?, view: ImageView?) {
        loadImage(context, url, view)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun loadImageWithPlaceholder(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        @DrawableRes placeHolder: Int? = null
    ) {
        // The placeHolder argument is used as both placeholder and error image, and a null URL is still handed to Glide.
        if (context != null && imageView != null) {
            // Unlike loadImage, the URL is neither checked nor rewritten and the image is always
            // centre-cropped, and the override takes the view's current size, which is 0 x 0
            // before layout.
            Glide.with(context).load(url)
                .centerCrop()
                .let { if (placeHolder != null) it.placeholder(placeHolder).error(placeHolder) else it }
                .transition(DrawableTransitionSettings().crossFade())
                .override(imageView.width, imageView.height)
                .into(imageView)

        }
    }

    /**
     * 给任意布局设置drawable, 外加圆角
     */
    fun setLayoutBgConner(view: View, resourceId: Drawable?, cornerDipValue: Float) {
        // A zero corner radius only centre-crops the drawable. Any other value also rounds the
        // corners, scaled to pixels and truncated to an Int by toInt().
        if (cornerDipValue == 0f) {
            // The load is deferred only when both measured dimensions are 0, so a view measured as
            // 0 wide but non-zero tall loads at once with that size.
            if (view.measuredWidth == 0 && view.measuredHeight == 0) {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the load runs on the first layout
                        // change only and not on every later relayout.
                        view.removeOnLayoutChangeListener(this)
                        // By now the view has been measured, so the override uses its real size
                        // and the crop fills the view's bounds.
                        Glide.with(view)
                            .asDrawable()
                            .load(resourceId)
                            .transform(CropTransformation())
                            .override(view.measuredWidth, view.measuredHeight)
                            .into(ViewBackgroundTarget(view))
                    }

                })
            } else {
                Glide.with(view)
                    .asDrawable()
                    .load(resourceId)
                    .transform(CropTransformation())
                    .override(view.measuredWidth, view.measuredHeight)
                    .into(ViewBackgroundTarget(view))
            }
        } else {
            if (view.measuredWidth == 0 && view.measuredHeight == 0) {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        // Cropping runs before rounding, so the corners are cut on the view-sized
                        // image. Example: 8 dp on a density-2.75 screen gives 22.0 px, and 5 dp at
                        // density 1.5 gives 7.5, which becomes 7.
                        Glide.with(view)
                            .load(resourceId)
                            .transform(CropTransformation(), CornerTransformation((cornerDipValue * view.resources.displayMetrics.density).toInt()))
                            .override(view.measuredWidth, view.measuredHeight)
                            .into(ViewBackgroundTarget(view))
                    }

                })
            } else {

                // Same request as the deferred branch, started at once with the size the view
                // already has.
                Glide.with(view)
                    .load(resourceId)
                    .transform(CropTransformation(), CornerTransformation((cornerDipValue * view.resources.displayMetrics.density).toInt()))
                    .override(view.measuredWidth, view.measuredHeight)
                    .into(ViewBackgroundTarget(view))
            }
        }
    }

    /**
     * radius is a dimension resource id that getDimension turns into pixels, and 0 means no
     * rounding; placeHolder is a drawable resource id.
     */
    fun loadRoundedImage(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        radius: Int,
        @DrawableRes placeHolder: Int? = 0
    ) {
        if (context != null && imageView != null) {
            Glide.with(context)
                .load(url)
                .apply {
                    // The thumbnail request is built when placeHolder is null or any non-zero id,
                    // so only the default 0 skips it; while the URL loads it shows that resource,
                    // rounded like the main image.
                    if (placeHolder == null || placeHolder != 0) {
                        thumbnail(buildPlaceholder(context, placeHolder, radius))
                    }
                }
                .apply { if (radius != 0) transform(RadiusTransformation(context.resources.getDimension(radius))) }
                .transition(DrawableTransitionSettings().crossFade())
                .override(imageView.width, imageView.height)
                .into(imageView)
        }
    }

    /**
     * Builds a request for the given drawable resource with the same corner rounding as the main
     * image, without starting it, so loadRoundedImage can pass it as a thumbnail.
     */
    fun buildPlaceholder(
        context: Context,
        @DrawableRes placeholderId: Int?,
        radius: Int
    ): RequestBuilder<Drawable> {
        val placeholder = Glide.with(context).load(placeholderId)
        // radius is a dimension resource id here as well, so 0 skips the dimension lookup and the
        // rounding.
        if (radius != 0) {
            placeholder.transform(
                RadiusTransformation(
                    context.resources.getDimension(
                        radius
                    )
                )
            )
        }
        return placeholder
    }

    fun setLayoutBgMultiConner(
        view: View,
        resourceId: Drawable?,
        leftTop_corner: Float,
        leftBottom_corner: Float,
        rightTop_corner: Float,
        rightBottom_corner: Float
    ) {
        // A null drawable returns at once and leaves the background unchanged.
        if (resourceId == null) return
        // When all four corners are 0 the drawable is loaded with no transform at all, not even
        // the centre crop that setLayoutBgConner applies.
        if (leftTop_corner == 0f && leftBottom_corner == 0f && rightTop_corner == 0f && rightBottom_corner == 0f) {
            if (view.measuredWidth == 0 && view.measuredHeight == 0) {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        Glide.with(view)
                            .load(resourceId)
                            .override(view.measuredWidth, view.measuredHeight)
                            .into(ViewBackgroundTarget(view))
                    }

                })
            } else {
                Glide.with(view)
                    .load(resourceId)
                    .override(view.measuredWidth, view.measuredHeight)
                    .into(ViewBackgroundTarget(view))
            }
        } else {
            if (view.measuredWidth == 0 && view.measuredHeight == 0) {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        // RoundedCornersTransformation receives the view's context and the corner
                        // values in the order left-top, left-bottom, right-top, right-bottom, so
                        // callers must pass them in that order.
                        Glide.with(view)
                            .load(resourceId)
                            .transform(
                                RoundedCornersTransformation(
                                    view.context,
                                    leftTop_corner,
                                    leftBottom_corner,
                                    rightTop_corner,
                                    rightBottom_corner
                                )
                            )
                            .override(view.measuredWidth, view.measuredHeight)
                            .into(ViewBackgroundTarget(view))
                    }

                })
            } else {
                Glide.with(view)
                    .load(resourceId)
                    .transform(
                        RoundedCornersTransformation(
                            view.context,
                            leftTop_corner,
                            leftBottom_corner,
                            rightTop_corner,
                            rightBottom_corner
                        )
                    )
                    .override(view.measuredWidth, view.measuredHeight)
                    .into(ViewBackgroundTarget(view))
            }
        }
    }

    /**
     * Glide target that sets each loaded drawable as the view's background rather than as an
     * ImageView's content.
     */
    class ViewBackgroundTarget(val view: View) : CustomTarget<Drawable>() {
        /**
         * Left empty, so clearing the request leaves the last background in place.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        @RequiresApi
        override fun onResourceReady(
            resource: Drawable,
            transition: ResourceTransition<in Drawable>?
        ) {
            view.setBackground(resource)
        }
    }
}
