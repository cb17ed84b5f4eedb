/*
 * Builds Glide requests that put images from drawable resources, files, GIF files or URLs into an
 * ImageView, or decode them to a Bitmap handed to an ImageCallback. Each public entry first checks
 * the view or context and the source, and on failure logs through imageLoader; the bitmap loads
 * also call the callback with null. URL loads may get a width resize parameter appended and then
 * pass through DomainUtil.replaceAnyDomain before Glide sees them. View loads end in loadInto and
 * bitmap loads in loadBitmapRequest; both attach a logging listener, let applyTransforms set
 * transformations, caching and placeholder, and only then call into, which starts the request.
 */
package app.image2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.domain.DomainUtil
import app.glide.RsBlurTransformation
import app.media.ImageLoaderHolder.imageLoader
import app.text.isEmptyText
import app.util.isContextValid
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter as ConversationFragmentTags
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener
import java.io.File

/**
 * 图像加载工具
 */
object ImageLoader {

    /**
     * Log tag for every message from this object; it resolves to the object's simple class name.
     */
    private val TAG = ImageLoader::class.java.simpleName

    /**
     * 直接加载资源。
     *
     * @param imageView ImageView
     * @param resId 资源 id
     * @param placeHolder 占位图 id
     * @param circle 是否是圆形图片
     * @param cornerRadius 圆角大小
     * @param blurRadius 模糊值
     */
    fun loadResource(
        imageView: ImageView?,
        @DrawableRes resId: Int?,
        @DrawableRes placeHolder: Int = -1,
        circle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
    ) {
        // A null view gives a null context, so one check covers both; an invalid context (per
        // isContextValid) or a null resId also returns before any Glide call, leaving the view
        // untouched.
        val ctx = imageView?.context
        if (imageView == null || ctx == null || !ctx.isContextValid() || resId == null) {
            imageLoader.e(TAG, "load :: context or ImageView is null")
            return
        }
        imageLoader.i(TAG, "load :: resId = $resId")
        val r = Glide.with(ctx).load(resId)
        loadInto(imageView, r, placeHolder, circle, cornerRadius, blurRadius, scaleType, cacheType)
    }

    /**
     * JvmOverloads generates Java overloads that drop trailing defaulted parameters, so Java
     * callers can pass just the view and file.
     */
    @JvmStatic
    @JvmOverloads
    fun loadFile(
        view: ImageView?,
        file: File,
        @DrawableRes placeholder: Int = -1,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
    ) {
        val ctx = view?.context
        if (view == null || ctx == null || !ctx.isContextValid()) {
            imageLoader.e(TAG, "load :: context or ImageView is null")
            return
        }
        imageLoader.i(TAG, "load :: file = $file")
        val r = Glide.with(ctx).load(file)
        loadInto(view, r, placeholder, isCircle, cornerRadius, blurRadius, scaleType, cacheType)
    }

    /**
     * 根据[url]地址加载图片。
     *
     * @param imageView ImageView
     * @param url 地址
     * @param placeHolder 占位图 id
     * @param circle 是否是圆形图片
     * @param cornerRadius 圆角大小
     * @param blurRadius 模糊值
     */
    @JvmStatic
    @JvmOverloads
    fun loadUrl(
        imageView: ImageView?,
        url: String?,
        @DrawableRes placeHolder: Int = -1,
        circle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
        isNeedResize: Boolean? = true,
        expectResizeWidth: Int? = null,
    ) {
        val ctx = imageView?.context
        // A null or blank url also returns early, before the resize step, so the view keeps
        // whatever it showed before and no placeholder is set.
        if (imageView == null || ctx == null || !ctx.isContextValid() || url.isNullOrBlank()) {
            imageLoader.e(TAG, "load :: context or ImageView is null")
            return
        }

        // resize
        var imgUrl = url
        // An explicit expectResizeWidth wins; otherwise the view's current width is used, which is
        // 0 before layout, so an unmeasured view gets no resize parameter.
        val resizeWidth = expectResizeWidth ?: imageView.width
        if (isNeedResize == true && resizeWidth > 0 && URLUtil.isNetworkUrl(imgUrl)) {
            // Appends the width as a query parameter, with & if the URL already has a query and ?
            // otherwise: with width 300, a URL ending in p.jpg becomes
            // p.jpg?x-oss-process=image/resize,w_300, while p.jpg?v=2 becomes
            // p.jpg?v=2&x-oss-process=image/resize,w_300. Only http(s) URLs, as judged by
            // URLUtil.isNetworkUrl, are changed.
            imgUrl = url.let { u -> if (u.contains("?")) "$u&x-oss-process=image/resize,w_$resizeWidth" else "$u?x-oss-process=image/resize,w_$resizeWidth" }
        }

        // domain replace
        imgUrl = DomainUtil.replaceAnyDomain(imgUrl)

        // Loads the rewritten imgUrl rather than the url argument, so both the resize parameter
        // and the domain replacement reach Glide; non-network URLs skip the resize but still pass
        // through the replacement.
        val r = Glide.with(imageView.context).load(imgUrl)
        loadInto(imageView, r, placeHolder, circle, cornerRadius, blurRadius, scaleType, cacheType)
    }

    /**
     * [loadUrl] under the name the room screens call it by. The keepsake screens name the
     * placeholder `placeholder`, a round image `circleCrop`, and pass `width` for the resize.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        imageView: ImageView?,
        url: String?,
        @DrawableRes placeHolder: Int = -1,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        @DrawableRes placeholder: Int = placeHolder,
        circleCrop: Boolean = isCircle,
        width: Boolean = true,
        coverForeacolor: Int? = null,
    ) {
        // placeholder and circleCrop default to placeHolder and isCircle, so callers may use
        // either spelling and the second pair wins when both are given; the Boolean width is
        // forwarded as isNeedResize, while scale, blur and cache keep loadUrl's defaults.
        loadUrl(imageView, url, placeholder, circleCrop, cornerRadius, isNeedResize = width)
        // The moment cards dim a hidden image with a black cover of this alpha (0 = no cover).
        if (coverForeacolor != null) {
            // coverForeacolor is used as the alpha of an opaque-black ARGB filter, so 128 lays a
            // roughly half-opaque black over the image; 0 removes any filter, and null leaves
            // whatever filter the view already had. The filter is set as soon as loadUrl returns,
            // while Glide may still be loading.
            if (coverForeacolor == 0) imageView?.clearColorFilter()
            else imageView?.setColorFilter(android.graphics.Color.argb(coverForeacolor, 0, 0, 0))
        }
    }

    /** [loadUrl] with its defaults only. */
    @JvmStatic
    fun loadUrlSimple(imageView: ImageView?, url: String?) = loadUrl(imageView, url)

    /** [loadUrl] under its short name; [needSquare] crops the picture to fill the view. */
    @JvmStatic
    @JvmOverloads
    fun load(
        imageView: ImageView?,
        url: String?,
        @DrawableRes placeHolder: Int = -1,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        needSquare: Boolean = false,
    ) = loadUrl(imageView, url, placeHolder, isCircle, cornerRadius,
        scaleType = if (needSquare) ImageScaleType.CENTER_CROP else ImageScaleType.AUTO)

    /**
     * 展示 GIF 图。
     *
     * @param view ImageView
     * @param file GIF 文件
     * @param cornerRadius 圆角大小
     * @param blurRadius 模糊值
     */
    @JvmStatic
    @JvmOverloads
    fun loadGif(
        view: ImageView?,
        file: File,
        @DrawableRes placeholder: Int = -1,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
    ) {
        val ctx = view?.context
        // Same precondition as the other view loads, written as a positive check; asGif makes
        // Glide decode the file as an animated GIF rather than a static drawable.
        if (view != null && ctx != null && ctx.isContextValid()) {
            val r = Glide.with(ctx).asGif().load(file)
            loadInto(view, r, placeholder, isCircle, cornerRadius, blurRadius, scaleType, cacheType)
        } else {
            imageLoader.e(TAG, "loadGift :: context or ImageView not exist")
        }
    }

    /**
     * 根据[file]文件获取[Bitmap]对象。
     */
    @JvmStatic
    fun loadBitmapFile(
        context: Context?,
        file: File?,
        callback: ImageCallback,
    ) {
        // The file must exist here. Otherwise the callback is invoked with null, like
        // loadBitmapFileWithCallback.
        if (context != null && context.isContextValid() && file != null && file.exists()) {
            // Unlike loadBitmapFileWithCallback, this path passes no size, shape, blur or cache
            // options, so loadBitmapRequest runs with its defaults.
            loadBitmapRequest(context, Glide.with(context).asBitmap().load(file), callback = callback)
        } else {
            // The callback runs synchronously, before the log line, so callers get null on the
            // calling thread when the context is invalid or the file is null or missing.
            callback(null)
            imageLoader.e(TAG, "customLoad(Context, File?, ImageCallback) :: context or file not exist")
        }
    }

    /**
     * 根据[file]文件获取[Bitmap]对象。
     */
    fun loadBitmapFileWithCallback(
        context: Context?,
        file: File?,
        width: Int = Target.SIZE_ORIGINAL,
        height: Int = Target.SIZE_ORIGINAL,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        cacheType: CacheType = CacheType.AUTO,
        callback: ImageCallback,
    ) {
        // Only the context and a non-null file are checked here; a file that does not exist still
        // goes to Glide, and its failure is logged by the listener in loadBitmapRequest.
        if (context != null && context.isContextValid() && file != null) {
            loadBitmapRequest(context, Glide.with(context).asBitmap().load(file), width, height, isCircle, cornerRadius, blurRadius, cacheType, callback)
        } else {
            callback(null)
            imageLoader.e(TAG, "customLoad(Context, File?, Int, Int, Boolean, Number, Number, CacheType, ImageCallback) :: context is Null")
        }
    }

    /**
     * 加载Bitmap
     *
     * @param context 上下文
     * @param url 目标url
     */
    @JvmStatic
    fun loadBitmapFromUrl(
        context: Context?,
        url: String?,
        width: Int = Target.SIZE_ORIGINAL,
        height: Int = Target.SIZE_ORIGINAL,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        cacheType: CacheType = CacheType.AUTO,
        resize: Boolean = true,
        callback: ImageCallback,
    ) {
        // Every early exit calls back with null first, so the caller hears about an invalid
        // context or an empty URL as well.
        if (context == null || !context.isContextValid() || isEmptyText(url)) {
            callback(null)
            imageLoader.e(TAG, "customLoad(Context, String, Int, Int, Boolean, Number, Number, CacheType, ImageCallback) :: context is Null")
            return
        }
        // Logged before any rewriting, so the message shows the caller's URL, not the resized or
        // domain-replaced one.
        imageLoader.v(TAG, "customLoad :: url = $url, width =$width")

        var u = url
        // Same resize rule as loadUrl, keyed on the requested bitmap width; the default
        // SIZE_ORIGINAL is negative in Glide, so a load without an explicit width is not resized,
        // and resize = false skips it regardless of width.
        if (resize && width > 0 && URLUtil.isNetworkUrl(u)) {
            u = if (u?.contains("?") == true) {
                "$u&x-oss-process=image/resize,w_$width"
            } else {
                "$u?x-oss-process=image/resize,w_$width"
            }
        }
        u = DomainUtil.replaceAnyDomain(u.orEmpty())
        val r = Glide.with(context).asBitmap().load(u)
        loadBitmapRequest(context, r, width, height, isCircle, cornerRadius, blurRadius, cacheType, callback)
    }

    /**
     * 加载目标图。
     */
    @SuppressLint("CheckResult")
    private fun <T> loadInto(
        view: ImageView,
        r: RequestBuilder<T>,
        @DrawableRes placeholder: Int = -1,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
        imageWidth: Int = Target.SIZE_ORIGINAL,
        imageHeight: Int = Target.SIZE_ORIGINAL,
    ) {
        // AUTO follows the ImageView's own scaleType so the transformation matches how the view
        // draws: CENTER_CROP and CENTER_INSIDE map across, and FIT_CENTER, FIT_XY, MATRIX and all
        // other types resolve to FIT_CENTER. A non-AUTO argument overrides the view.
        val scale = when (scaleType) {
            ImageScaleType.AUTO -> when (view.scaleType) {
                ImageView.ScaleType.CENTER_CROP -> ImageScaleType.CENTER_CROP
                ImageView.ScaleType.FIT_CENTER -> ImageScaleType.FIT_CENTER
                ImageView.ScaleType.CENTER_INSIDE -> ImageScaleType.CENTER_INSIDE
                else -> ImageScaleType.FIT_CENTER
            }
            else -> scaleType
        }
        // Created here, not inside the listener, so its stack trace records the caller of
        // loadInto; Glide reports failures later from its own callback, where that call site is no
        // longer on the stack.
        val ex = RuntimeException()
        // The override applies only when both sizes are positive; every call to loadInto in this
        // object leaves them at SIZE_ORIGINAL, so Glide sizes the image from the target view.
        if (imageWidth > 0 && imageHeight > 0) {
            r.override(imageWidth, imageHeight)
        }
        r.addListener(object : RequestListener<T> {
            override fun onResourceReady(
                resource: T & Any,
                model: Any,
                target: Target<T>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                // Returning false from both callbacks tells Glide the event was not consumed, so
                // it still sets the image, or the error handling, on the target as usual.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<T>,
                isFirstResource: Boolean,
            ): Boolean {
                imageLoader.e(TAG, "load :: error with ${e?.message}, model = $model, call_stack = ${Log.getStackTraceString(ex)}")
                return false
            }
        })
        // scale is already resolved away from AUTO, so applyTransforms picks its scale transform
        // from it; cornerRadius is truncated to Int (7.8 becomes 7) and blurRadius converted to
        // Float.
        applyTransforms(view.context, scale, r, true, isCircle, cornerRadius.toInt(), blurRadius.toFloat(), placeholder, cacheType)
        // into must come last: it starts the request, so listeners and options added afterwards
        // would not apply to this load.
        r.into(view)
    }

    /**
     * Collects Bitmap transformations in a fixed order, scale, then blur, then circle crop or
     * rounded corners, sets disk and memory caching from cacheType and the placeholder, and
     * returns the same builder it changed. Because blur comes before the shape step, the circle or
     * corner clipping is applied to the already blurred bitmap; a circle takes precedence over
     * cornerRadius. centerCrop adds CenterCrop only when scaleType matches none of the three named
     * cases.
     */
    @SuppressLint("CheckResult")
    private fun <T> applyTransforms(
        context: Context,
        scaleType: ImageScaleType,
        request: RequestBuilder<T>,
        centerCrop: Boolean,
        circle: Boolean,
        cornerRadius: Int,
        blurRadius: Float,
        @DrawableRes placeHolder: Int,
        cacheType: CacheType,
    ): RequestBuilder<T> {
        val transforms = arrayListOf<Transformation<Bitmap>>()
        when (scaleType) {
            ImageScaleType.FIT_CENTER -> transforms.add(ConversationFragmentTags())
            ImageScaleType.CENTER_CROP -> transforms.add(CenterCrop())
            ImageScaleType.CENTER_INSIDE -> transforms.add(CenterInside())
            else -> if (centerCrop) {
                transforms.add(CenterCrop())
            }
        }

        if (blurRadius > 0) {
            transforms.add(RsBlurTransformation(context, blurRadius))
        }

        if (circle) {
            transforms.add(CircleCrop())
        } else if (cornerRadius > 0) {
            transforms.add(RoundedCorners(cornerRadius))
        }

        when (cacheType) {
            CacheType.AUTO -> {
                request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            }
            CacheType.ALL -> request.diskCacheStrategy(DiskCacheStrategy.ALL)
            // MEM keeps images in memory only, with no disk cache, and skipMemoryCache(false)
            // keeps memory caching on; DISK uses the AUTOMATIC disk strategy but bypasses the
            // memory cache, NONE disables both, and AUTO and ALL leave memory caching at the
            // builder's setting.
            CacheType.MEM -> {
                // 只缓存内存
                request.diskCacheStrategy(DiskCacheStrategy.NONE)
                request.skipMemoryCache(false)
            }
            CacheType.DISK -> {
                // 只缓存磁盘
                request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                request.skipMemoryCache(true)
            }
            CacheType.NONE -> {
                // 不缓存
                request.diskCacheStrategy(DiskCacheStrategy.NONE)
                request.skipMemoryCache(true)
            }
        }

        if (transforms.isNotEmpty()) {
            request.transform(*transforms.toTypedArray())
        }
        if (placeHolder != 0) { // 0 表示无占位图
            request.placeholder(placeHolder)
        }
        return request
    }

    @SuppressLint("CheckResult")
    private fun loadBitmapRequest(
        context: Context,
        request: RequestBuilder<Bitmap>,
        imageWidth: Int = Target.SIZE_ORIGINAL,
        imageHeight: Int = Target.SIZE_ORIGINAL,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        cacheType: CacheType = CacheType.AUTO,
        callback: ImageCallback,
    ) {
        // Non-positive sizes become SIZE_ORIGINAL, so a width of 0 or -5 decodes at the source
        // size; iw, ih and the callback go into ConfessionSendData, which is passed to into as the
        // load's target.
        val iw = if (imageWidth <= 0) Target.SIZE_ORIGINAL else imageWidth
        val ih = if (imageHeight <= 0) Target.SIZE_ORIGINAL else imageHeight
        val sendData = ConfessionSendData(iw, ih, callback)
        // As in loadInto, captured now so a later failure log shows who requested the bitmap.
        val ex = RuntimeException()
        request.addListener(object : RequestListener<Bitmap> {
            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean,
            ): Boolean {
                imageLoader.e(TAG, "customLoad :: error with ${e?.message}, model = $model, call_stack = ${Log.getStackTraceString(ex)}")
                return false
            }
        })

        // 加载方式选择
        val needTransform = imageWidth > 0 && imageHeight > 0
        // The scale is fixed at FIT_CENTER, so every bitmap load gets the fit-center transform
        // before any blur and shape steps; circle, corner, blur and cache options behave as in the
        // view path, and no view exists to show a placeholder.
        applyTransforms(context, ImageScaleType.FIT_CENTER, request, needTransform, isCircle, cornerRadius.toInt(), blurRadius.toFloat(), -1, cacheType)
        // Starts the load with sendData as the target; the listener above only logs and never
        // calls the callback itself.
        request.into(sendData)
    }
}
