/*
 * Plays SVGA animations loaded from an asset name, a URL or a file under the app's files
 * directory. Keyed layers can be swapped for images, text or bitmaps decoded from resources, and
 * playback starts once parsing finishes. Every showEffect variant ends in an overload that stores
 * the caller's callback, creates the shared SVGAParser on first use and passes it a
 * DynamicParseCallback. That callback builds the drawable, copies this view's loop and clear
 * settings onto the player, starts the animation and reports success. Text colour, text size,
 * loops and clear flags are read only on completion, so setters still apply to a parse that has
 * not finished.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import app.image2.ImageLoader
import app.resources.ids.RefreshLoggerHolder
import app.resources.ids.ResourceIds
import app.util.ParseUtils
import com.opensource.svgaplayer.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.FileInputStream
import java.net.URL

class UiKitSVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    /**
     * The three setup types are the values expected in each setupTypes entry, and the public
     * getters expose them to callers.
     */
    companion object {
        private val TAG = UiKitSVGAImageView::class.java.simpleName
        private const val SETUP_IMAGE_TYPE = 0 // 图片类型
        private const val SETUP_TEXT_TYPE = 1 // 文字类型
        private const val SETUP_DRAWABLE_TYPE = 2 // 切图类型

        /**
         * 动画播放材质类型
         */
        fun getSetupImageType(): Int {
            return SETUP_IMAGE_TYPE
        }

        fun getSetupTextType(): Int {
            return SETUP_TEXT_TYPE
        }

        fun getSetupDrawableType(): Int {
            return SETUP_DRAWABLE_TYPE
        }
    }

    /**
     * 播放回调接口
     */
    interface Callback {
        /**
         * Called from DynamicParseCallback.onComplete after the drawable is set and playback has
         * started.
         */
        fun onSuccess(view: UiKitSVGAImageView)
        /**
         * Fired when the parser reports an error, when a parse call throws, or when a path-based
         * file is missing or empty.
         */
        fun onError()
    }

    /**
     * Only one callback is kept, and each showEffect call replaces it. A parse still in flight
     * from an earlier call therefore reports to the most recent callback.
     */
    private var mCallback: Callback? = null
    /**
     * Created on the first playback request and reused by every later one.
     */
    private var svgaParser: SVGAParser? = null

    /**
     * Read only when a parse completes: it is copied to clearsAfterStop and also passed to
     * stopAnimation by stopEffect.
     */
    private var mClearsAfterStop = true // 播放完成后是否清空动画画布
    private var mClearAfterDetached = true // 回收后是否清空动画画布
    /**
     * When false, showEffectWithPathTo appends the current millisecond time to the cache key, so
     * each request gets a key of its own.
     */
    private var mEnableCacheKey = true
    /**
     * Copied to the player's loops property on each parse completion.
     */
    private var mLoops = 1 // 播放次数

    @ColorInt
    private var textColor = Color.WHITE // 文字默认颜色为白色
    /**
     * getDimensionPixelSize returns an Int, and adding 0F turns it into the Float that
     * TextPaint.textSize needs.
     */
    private var textSize = resources.getDimensionPixelSize(ResourceIds.defaultTextSize) + 0F // 文字保底默认值
    /**
     * Read once from the library's SVGAImageView styleable and defaults to true. It controls only
     * the start and pause done in onWindowVisibilityChanged.
     */
    private var attrAutoPlay = true

    init {
        // The TypedArray is recycled in finally, so it is released even if reading the attribute
        // throws.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SVGAImageView)
        try {
            attrAutoPlay = ta.getBoolean(R.styleable.SVGAImageView_autoPlay, true)
        } finally {
            ta.recycle()
        }
    }

    /**
     * Resumes or pauses playback as the window becomes visible or hidden, but only for auto-play
     * views.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        val drawable = drawable
        // A drawable that has already been cleared is not restarted, so a finished animation that
        // wiped its canvas stays blank.
        if (drawable is SVGADrawable && drawable.cleared) {
            return
        }
        // getVisibility is the view's own visibility, while the visibility parameter is the
        // window's. A view hidden by its owner is never started here.
        if (getVisibility() != VISIBLE) {
            return
        }
        if (attrAutoPlay) {
            if (visibility == VISIBLE) {
                startAnimation()
            } else {
                pauseAnimation()
            }
        }
    }

    fun setTextColor(@ColorInt textColor: Int) {
        this.textColor = textColor
    }

    /**
     * Expects a dimension resource id and converts it to pixels. The Float overload below takes a
     * pixel value directly.
     */
    fun setTextSize(@DimenRes textSize: Int) {
        this.textSize = resources.getDimensionPixelSize(textSize) + 0F
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
    }

    fun setmClearAfterDetached(mClearAfterDetached: Boolean) {
        this.mClearAfterDetached = mClearAfterDetached
    }

    fun setmClearsAfterStop(mClearsAfterStop: Boolean) {
        this.mClearsAfterStop = mClearsAfterStop
    }

    fun setmEnableCacheKey(mEnableCacheKey: Boolean) {
        this.mEnableCacheKey = mEnableCacheKey
    }

    fun setmLoops(mLoops: Int) {
        this.mLoops = mLoops
    }

    /**
     * 根据资源文件路径名播放动画
     *
     * @param assetsName 资源文件路径名
     * @param callback   动画播放回调
     */
    fun showEffect(assetsName: String, callback: Callback? = null) {
        // Plays the asset with no replacements. The null key and value turn into empty arrays
        // further down the chain.
        showEffect(assetsName, null, null, callback)
    }

    /**
     * 根据资源文件路径名播放动画
     *
     * @param assetsName  资源文件路径名
     * @param dynamicImageKey
     * @param dynamicValue
     * @param callback    动画播放回调
     */
    fun showEffect(assetsName: String, dynamicImageKey: String?, dynamicValue: String?, callback: Callback?) {
        // A single key and value are treated as an image replacement unless the five-argument
        // overload is called with another type.
        showEffect(assetsName, dynamicImageKey, dynamicValue, SETUP_IMAGE_TYPE, callback)
    }

    /**
     * 根据资源文件路径名播放动画，并替换图片
     *
     * @param assetsName       资源文件路径名
     * @param dynamicImageKeys
     * @param dynamicImageUrls
     * @param callback         动画播放回调
     */
    fun showEffectTo(
        assetsName: String,
        dynamicImageKeys: Array<String>?,
        dynamicImageUrls: Array<String>?,
        callback: Callback?
    ) {
        // Assumes no circle cropping for the replacement images.
        showEffectTo(assetsName, dynamicImageKeys, dynamicImageUrls, false, callback)
    }

    /**
     * 根据资源文件路径名播放动画
     *
     * @param assetsName      资源文件路径名
     * @param dynamicImageKey
     * @param dynamicValue
     * @param setupType       材质类型：UiKitSVGAImageView.getSetupImageType() ---> 图片类型
     *                        UiKitSVGAImageView.getSetupTextType() ---> 文字类型
     *                        UiKitSVGAImageView.getSetupDrawableType() ---> 切图类型（图片需要切角才能使用）
     * @param callback        动画播放回调
     */
    fun showEffect(
        assetsName: String,
        dynamicImageKey: String?,
        dynamicValue: String?,
        setupType: Int?,
        callback: Callback?
    ) {
        // A null key or value becomes an empty array. With a null setupType the callback gets no
        // types array and falls back to a plain drawable.
        showEffectTo(
            assetsName,
            if (dynamicImageKey != null) arrayOf(dynamicImageKey) else arrayOf(),
            if (dynamicValue != null) arrayOf(dynamicValue) else arrayOf(),
            setupType?.let { intArrayOf(it) },
            callback
        )
    }

    /**
     * 根据网络资源播放动画
     *
     * @param url      网络路径
     * @param callback 动画播放回调
     */
    fun showEffect(url: URL, callback: Callback?) {
        showEffect(url, null, null, callback)
    }

    /**
     * 根据网络资源播放动画
     *
     * @param url             网络路径
     * @param dynamicImageKey
     * @param dynamicValue
     * @param callback        动画播放回调
     */
    fun showEffect(url: URL, dynamicImageKey: String?, dynamicValue: String?, callback: Callback?) {
        // A single key and value are treated as an image replacement.
        showEffect(url, dynamicImageKey, dynamicValue, SETUP_IMAGE_TYPE, callback)
    }

    /**
     * 根据网络资源播放动画，并修改图片
     *
     * @param url              网络路径
     * @param dynamicImageKeys
     * @param dynamicImageUrls
     * @param callback         动画播放回调
     */
    fun showEffectTo(
        url: URL,
        dynamicImageKeys: Array<String>?,
        dynamicImageUrls: Array<String>?,
        callback: Callback?
    ) {
        // 赋予初始默认值
        val setupType = dynamicImageKeys?.let {
            // A null or empty key array gives null setupTypes, and DynamicParseCallback then draws
            // the animation with no replacements. Otherwise there is one image type per key, e.g.
            // 2 keys give [SETUP_IMAGE_TYPE, SETUP_IMAGE_TYPE].
            if (it.isNotEmpty()) IntArray(it.size) else null
        }?.takeIf { it.isNotEmpty() }?.apply {
            for (i in indices) {
                // 对实体类型进行赋值
                RefreshLoggerHolder.refreshLogger.i(TAG, "showEffectTo :: index = $i, value = ${this[i]}")
                this[i] = SETUP_IMAGE_TYPE
            }
        }
        // Goes to the URL overload without a userCircleImage argument, which always passes false
        // to the callback.
        showEffectTo(url, dynamicImageKeys, dynamicImageUrls, setupType, callback)
    }

    /**
     * 根据网络资源播放动画
     *
     * @param url      网络路径
     * @param dynamicImageKey
     * @param dynamicValue
     * @param setupType       材质类型：UiKitSVGAImageView.getSetupImageType() ---> 图片类型
     *                          UiKitSVGAImageView.getSetupTextType() ---> 文字类型
     *                          UiKitSVGAImageView.getSetupDrawableType() ---> 切图类型（图片需要切角才能使用）
     * @param callback         动画播放回调
     */
    fun showEffect(
        url: URL,
        dynamicImageKey: String?,
        dynamicValue: String?,
        setupType: Int?,
        callback: Callback?
    ) {
        // Wraps the single key, value and type into one-element arrays, as the asset overload
        // does.
        showEffectTo(
            url,
            if (dynamicImageKey != null) arrayOf(dynamicImageKey) else arrayOf(),
            if (dynamicValue != null) arrayOf(dynamicValue) else arrayOf(),
            setupType?.let { intArrayOf(it) },
            callback
        )
    }

    /**
     * 根据网络资源播放动画，并修改图片
     *
     * @param url             网络路径
     * @param dynamicImageKeys
     * @param dynamicImageUrls
     * @param setupTypes       材质类型：UiKitSVGAImageView.getSetupImageType() ---> 图片类型
     *                            UiKitSVGAImageView.getSetupTextType() ---> 文字类型
     *                            UiKitSVGAImageView.getSetupDrawableType() ---> 切图类型（图片需要切角才能使用）
     * @param callback            动画播放回调
     */
    fun showEffectTo(
        url: URL,
        dynamicImageKeys: Array<String>?,
        dynamicImageUrls: Array<String>?,
        setupTypes: IntArray?,
        callback: Callback?
    ) {
        // The callback is stored before parsing, so both the catch below and the asynchronous
        // completion can reach it.
        mCallback = callback
        try {
            if (svgaParser == null) {
                svgaParser = SVGAParser(this)
            }
            // Exceptions thrown while starting the parse are caught and reported through onError.
            // Failures during parsing come back through DynamicParseCallback.onError.
            svgaParser?.parse(url, DynamicParseCallback(dynamicImageKeys, dynamicImageUrls, false, setupTypes))
        } catch (e: Exception) {
            e.printStackTrace()
            mCallback?.onError()
        }
    }

    /**
     * 根据网络资源播放动画，并修改图片
     *
     * @param url             网络路径
     * @param dynamicImageKeys
     * @param dynamicValues
     * @param setupTypes       材质类型：UiKitSVGAImageView.getSetupImageType() ---> 图片类型
     *                            UiKitSVGAImageView.getSetupTextType() ---> 文字类型
     *                            UiKitSVGAImageView.getSetupDrawableType() ---> 切图类型（图片需要切角才能使用）
     * @param userCircleImage  用户头像
     * @param callback            动画播放回调
     */
    fun showEffectTo(
        url: URL,
        dynamicImageKeys: Array<String>?,
        dynamicValues: Array<String>?,
        setupTypes: IntArray?,
        userCircleImage: Boolean?,
        callback: Callback?
    ) {
        // Same as the overload above, except that userCircleImage is passed through, so image
        // values are loaded as circle-cropped bitmaps.
        mCallback = callback
        try {
            if (svgaParser == null) {
                svgaParser = SVGAParser(this)
            }
            svgaParser?.parse(url, DynamicParseCallback(dynamicImageKeys, dynamicValues, userCircleImage, setupTypes))
        } catch (e: Exception) {
            e.printStackTrace()
            mCallback?.onError()
        }
    }

    /**
     * 根据资源文件路径名播放动画，并替换图片
     *
     * @param assetsName       资源文件路径名
     * @param dynamicImageKeys
     * @param dynamicImageUrls
     * @param setupTypes       材质类型：UiKitSVGAImageView.getSetupImageType() ---> 图片类型
     *                            UiKitSVGAImageView.getSetupTextType() ---> 文字类型
     *                            UiKitSVGAImageView.getSetupDrawableType() ---> 切图类型（图片需要切角才能使用）
     * @param callback            动画播放回调
     */
    fun showEffectTo(
        assetsName: String,
        dynamicImageKeys: Array<String>?,
        dynamicImageUrls: Array<String>?,
        setupTypes: IntArray?,
        callback: Callback?
    ) {
        // The asset variant: the parser is given the asset name instead of a URL.
        mCallback = callback
        try {
            if (svgaParser == null) {
                svgaParser = SVGAParser(this)
            }
            svgaParser?.parse(assetsName, DynamicParseCallback(dynamicImageKeys, dynamicImageUrls, false, setupTypes))
        } catch (e: Exception) {
            e.printStackTrace()
            mCallback?.onError()
        }
    }

    /**
     * 根据资源文件路径名播放动画，并替换图片
     *
     * @param assetsName       资源文件路径名
     * @param dynamicImageKeys
     * @param dynamicImageUrls
     * @param userCircleImage  用户头像
     * @param callback         动画播放回调
     */
    fun showEffectTo(
        assetsName: String,
        dynamicImageKeys: Array<String>?,
        dynamicImageUrls: Array<String>?,
        userCircleImage: Boolean,
        callback: Callback?
    ) {
        // 赋予初始默认值
        val setupType = dynamicImageKeys?.let {
            // Builds one SETUP_IMAGE_TYPE entry per key. For a null or empty key array it gives
            // null, which leads to playback with no replacements.
            if (it.isNotEmpty()) IntArray(it.size) else null
        }?.takeIf { it.isNotEmpty() }?.apply {
            for (i in indices) {
                // 对实体类型进行赋值
                RefreshLoggerHolder.refreshLogger.i(TAG, "showEffectTo :: index = $i, value = ${this[i]}")
                this[i] = SETUP_IMAGE_TYPE
            }
        }
        showEffectTo(assetsName, dynamicImageKeys, dynamicImageUrls, userCircleImage, setupType, callback)
    }

    /**
     * 根据资源文件路径名播放动画，并替换图片
     *
     * @param assetsName       资源文件路径名
     * @param dynamicImageKeys
     * @param dynamicValues
     * @param userCircleImage
     * @param setupTypes       材质类型：UiKitSVGAImageView.getSetupImageType() ---> 图片类型
     *                            UiKitSVGAImageView.getSetupTextType() ---> 文字类型
     *                            UiKitSVGAImageView.getSetupDrawableType() ---> 切图类型（图片需要切角才能使用）
     * @param callback            动画播放回调
     */
    fun showEffectTo(
        assetsName: String,
        dynamicImageKeys: Array<String>?,
        dynamicValues: Array<String>?,
        userCircleImage: Boolean,
        setupTypes: IntArray?,
        callback: Callback?
    ) {
        // The most general asset overload; every asset-based showEffect ends here.
        mCallback = callback
        try {
            if (svgaParser == null) {
                svgaParser = SVGAParser(this)
            }
            svgaParser?.parse(assetsName, DynamicParseCallback(dynamicImageKeys, dynamicValues, userCircleImage, setupTypes))
        } catch (e: Exception) {
            e.printStackTrace()
            mCallback?.onError()
        }
    }

    /**
     * 根据文件路径播放动画
     *
     * @param path
     * @param dynamicImageKey
     * @param dynamicValue
     * @param callback        动画播放回调
     */
    fun showEffectWithPath(path: String, dynamicImageKey: String?, dynamicValue: String?, callback: Callback?) {
        // Single-key wrapper for file paths. The key is an image replacement without circle
        // cropping.
        showEffectWithPathTo(
            path,
            if (dynamicImageKey != null) arrayOf(dynamicImageKey) else arrayOf(),
            if (dynamicValue != null) arrayOf(dynamicValue) else arrayOf(),
            false,
            callback
        )
    }

    /**
     * 根据文件路径播放动画，并根据路径修改图片（支持项目内和项目外路径）
     *
     * @param path
     * @param dynamicImageKeys
     * @param dynamicValues
     * @param userCircleImage  用户头像
     * @param callback         动画播放回调
     */
    fun showEffectWithPathTo(
        path: String,
        dynamicImageKeys: Array<String>?,
        dynamicValues: Array<String>?,
        userCircleImage: Boolean?,
        callback: Callback?
    ) {
        // 赋予初始默认值
        val setupType = dynamicImageKeys?.let {
            // Same default as the asset and URL variants: every key is an image replacement, or
            // null when there are no keys.
            if (it.isNotEmpty()) IntArray(it.size) else null
        }?.takeIf { it.isNotEmpty() }?.apply {
            for (i in indices) {
                // 对实体类型进行赋值
                RefreshLoggerHolder.refreshLogger.i(TAG, "showEffectTo :: index = $i, value = ${this[i]}")
                this[i] = SETUP_IMAGE_TYPE
            }
        }
        showEffectWithPathTo(path, dynamicImageKeys, dynamicValues, setupType, userCircleImage, callback)
    }

    /**
     * 根据文件路径播放动画，并根据路径修改图片（支持项目内和项目外路径）
     *
     * @param path
     * @param dynamicImageKeys
     * @param dynamicValues
     * @param setupTypes       材质类型：UiKitSVGAImageView.getSetupImageType() ---> 图片类型
     *                            UiKitSVGAImageView.getSetupTextType() ---> 文字类型
     *                            UiKitSVGAImageView.getSetupDrawableType() ---> 切图类型（图片需要切角才能使用）
     * @param callback            动画播放回调
     */
    fun showEffectWithPathTo(
        path: String,
        dynamicImageKeys: Array<String>?,
        dynamicValues: Array<String>?,
        setupTypes: IntArray?,
        userCircleImage: Boolean?,
        callback: Callback?
    ) {
        // The arrays are logged through their default toString, so the log shows array identities,
        // not their contents.
        RefreshLoggerHolder.refreshLogger.i(
            TAG,
            "showEffectWithPath :: path = $path, dynamicImageKeys = $dynamicImageKeys, dynamicValues = $dynamicValues"
        )
        // The callback is stored first, so the early return for a missing file can still report
        // onError.
        mCallback = callback
        try {

            // 判断该path是否项目内部路径或项目外部路径，如果是项目外部路径，则根据filePath读取
            val filesDir = context.filesDir
            val parentPath = filesDir.absolutePath
            // Resolves the path against filesDir. With filesDir "/x/files", "a.svga" becomes
            // "/x/files/svga_res/a.svga", and a path that already contains "/x/files" is used as
            // given.
            var filePath: String? = if (path.contains(parentPath)) path else "$parentPath/svga_res/$path"
            // A relative path that already names svga_res is appended directly to filesDir, with
            // no separator added. For example, "/svga_res/a.svga" becomes
            // "/x/files/svga_res/a.svga", so such paths need their own leading slash.
            if (!path.contains(parentPath) && path.contains("svga_res")) {
                filePath = parentPath + path
            }

            RefreshLoggerHolder.refreshLogger.i(TAG, "showEffectWithPath :: filePath = $filePath")
            val file = File(filePath!!)
            // A file that is missing or has length 0 is treated as damaged. onError is reported
            // and no parse is attempted.
            if (!file.exists() || file.length() == 0L) {
                // 文件大小为0时，认定为损坏文件
                mCallback?.onError()
                return
            }
            if (svgaParser == null) svgaParser = SVGAParser(this)
            // The key is the file name without its extension, e.g. "/x/files/svga_res/a.svga"
            // gives "a". If there is no "." in the path, substring throws and the catch reports
            // onError.
            var cacheKey = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."))

            // mEnableCacheKey为false时 cacheKey为动态，必须为每次请求 毫秒版时间戳
            if (!mEnableCacheKey) {
                // "a" becomes "a" followed by the current millisecond time, so a repeat request
                // does not share the earlier cache entry.
                cacheKey += System.currentTimeMillis()
            }
            RefreshLoggerHolder.refreshLogger.i(TAG, "showEffectWithPath :: cacheKey = $cacheKey")
            // 解析指定的 Svg 资源 instream:文件流 cacheKey:文件缓存键名
            svgaParser?.parse(FileInputStream(file), cacheKey, DynamicParseCallback(dynamicImageKeys, dynamicValues, userCircleImage, setupTypes), true)
        } catch (e: Exception) {
            // Covers file opening, key building and parse setup. Each failure ends in the stored
            // callback's onError.
            e.printStackTrace()
            mCallback?.onError()
        }
    }

    /**
     * 停止播放
     */
    fun stopEffect() {
        // stopEffect clears the canvas according to the stop setting.
        stopAnimation(mClearsAfterStop)
    }

    /**
     * Captures the replacement arrays of one request and applies them when that request's parse
     * completes. It is an inner class because it reads the view's text settings, resources and
     * playback fields.
     */
    inner class DynamicParseCallback(
        private val dynamicImageKeys: Array<String>?,
        private val dynamicValues: Array<String>?,
        private val userCircleImage: Boolean?,
        private val setupTypes: IntArray?
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            RefreshLoggerHolder.refreshLogger.i(
                TAG,
                "SVGAParseCompletion -> onComplete :: videoItem = $videoItem, dynamicImageKeys = $dynamicImageKeys, dynamicValues = $dynamicValues, setupTypes = $setupTypes"
            )
            // Replacements are applied only when all three arrays exist and the values and types
            // are at least as long as the keys. Extra values or types are ignored, e.g. 2 keys
            // with 3 values use only the first 2.
            val svgaDrawable = if (dynamicImageKeys == null || dynamicValues == null || setupTypes == null ||
                dynamicImageKeys.size > dynamicValues.size || dynamicImageKeys.size > setupTypes.size
            ) {
                SVGADrawable(videoItem)
            } else {
                // Each key is handled by its type. An unknown type value leaves that key
                // unchanged.
                SVGADrawable(videoItem, SVGADynamicEntity().apply {
                    for (i in dynamicImageKeys.indices) {
                        val paint = TextPaint()
                        // Index i is shared across the three arrays, so the key, value and type at
                        // the same position describe one replacement.
                        val setupType = setupTypes[i]
                        RefreshLoggerHolder.refreshLogger.i(TAG, "SVGAParseCompletion -> onComplete :: setupType = $setupType")
                        if (setupType == getSetupImageType()) {
                            if (userCircleImage == true) {
                                // The value is passed to ImageLoader with isCircle set. The bitmap
                                // comes back through the lambda and is set only when non-null, so
                                // a failed load leaves the original layer.
                                ImageLoader.loadBitmapFromUrl(context, dynamicValues[i], isCircle = true) {
                                    if (it != null) {
                                        setDynamicImage(it, dynamicImageKeys[i])
                                    }
                                }
                            } else {
                                // Without circle cropping, the value is passed straight to the
                                // dynamic entity as the image source for that key.
                                setDynamicImage(dynamicValues[i], dynamicImageKeys[i])
                            }
                        } else if (setupType == getSetupTextType()) {
                            paint.color = textColor
                            paint.textSize = textSize
                            // A new TextPaint is made for each key, so every text layer gets the
                            // colour and size current at completion time.
                            setDynamicText(dynamicValues[i], paint, dynamicImageKeys[i])
                        } else if (setupType == getSetupDrawableType()) {
                            try {
                                // The value is parsed as an integer resource id and decoded into a
                                // bitmap.
                                val bitmap = BitmapFactory.decodeResource(
                                    resources, ParseUtils.parseIntOr(dynamicValues[i])
                                )
                                // decodeResource can return null, and in that case the key keeps
                                // its original image.
                                if (bitmap != null) {
                                    setDynamicImage(bitmap, dynamicImageKeys[i])
                                }
                            } catch (e: Exception) {
                                // Errors from parsing or decoding are logged and skip only this
                                // key. The rest of the keys and playback go on.
                                RefreshLoggerHolder.refreshLogger.e(TAG, "SVGAParseCompletion::onComplete::decodeResource ${e.message}")
                            }
                        }
                    }
                })
            }
            // 设置动画画布
            setImageDrawable(svgaDrawable)
            // 设置播放次数
            loops = mLoops
            // 设置播放完成后是否清空画布
            clearsAfterStop = mClearsAfterStop
            // 设置回收后是否清空画布
            clearsAfterDetached = mClearAfterDetached
            // 开始播放
            startAnimation()
            // Success is reported only after the drawable is set, the settings are copied and
            // startAnimation has been called.
            mCallback?.onSuccess(this@UiKitSVGAImageView)

        }

        /**
         * Passes the parser's failure to whichever callback is stored at that moment.
         */
        override fun onError() {
            RefreshLoggerHolder.refreshLogger.i(TAG, "SVGAParseCompletion -> onError ::")
            mCallback?.onError()
        }
    }
}
