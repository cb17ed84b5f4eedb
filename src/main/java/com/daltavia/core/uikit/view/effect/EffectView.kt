/*
 * Plays SVGA animations inside a full-size SVGAImageView child, loading them from an asset name, a
 * URL, a file or an input stream. Each parsing path stores the caller's callback in mCallback,
 * creates one SVGAParser on first use and reuses it, and hands parsing to a new
 * DynamicParseCallback that carries the replacement keys, values and setup types. When parsing
 * completes, that callback builds the drawable with its image or text substitutions, applies the
 * playback options, starts the animation and reports the view to mCallback. The single-key
 * overloads and the file path convert their arguments and call the array-based methods. Exceptions
 * thrown while starting an asset or URL parse, and parser errors, reach mCallback.onError.
 */
package com.daltavia.core.uikit.view.effect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.FrameLayout
import app.resources.ids.DrawableIds
import app.resources.ids.RefreshLoggerHolder.refreshLogger
import app.image2.ImageLoader.loadBitmapFromUrl
import app.text.isNullish
import app.util.AppInfo
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL

class EffectView : IEffectView {
    private val TAG = EffectView::class.java.simpleName
    /**
     * Stays null until the first show call creates it; every later call reuses the same parser.
     */
    private var mParser: SVGAParser? = null
    /**
     * The only child view, assigned once in the constructor; every effect is rendered into it.
     */
    private val mImageView: SVGAImageView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Built with the same attrs and defStyleAttr that this view received.
        mImageView = UiKitSVGAImageView(context, attrs, defStyleAttr)
        // Clears any existing children so the image view added below is the only one.
        removeAllViews()
        mImageView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        addView(mImageView)
        // Each handler reads mCallback when the event fires, so a later show call that replaces
        // mCallback also receives the events of an animation that is still running.
        mImageView.callback = object : SVGACallback {
            override fun onFinished() {
                mCallback?.onStop()
            }

            override fun onPause() {
                mCallback?.onStart()
            }

            override fun onRepeat() {
                mCallback?.onFinished()
            }

            override fun onStep(i: Int, v: Double) {
                mCallback?.onProgress(i, v)
            }
        }
    }

    override fun getImageView(): SVGAImageView {
        return mImageView
    }

    override fun showEffect(assetsName: String?, callback: IEffectView.EffectCallback?) {
        // A null asset name returns at once, without changing mCallback or starting a parse; the
        // other arguments take the defaults of the array-based overload.
        showEffectWithAsset(assetsName ?: return, callback = callback)
    }

    override fun showEffectWithAsset(
        assetsName: String,
        dynamicImageKeys: Array<String>?,
        dynamicValues: Array<String>?,
        dynamicTextPaintList: ArrayList<TextPaint>?,
        userCircleImage: Boolean?,
        setupTypes: IntArray,
        callback: IEffectView.EffectCallback?
    ) {
        // Stored before parsing starts, so both onComplete and onError report to this callback.
        mCallback = callback
        try {
            if (mParser == null) {
                mParser = SVGAParser(context)
            }
            // The result arrives later through DynamicParseCallback.onComplete or onError, not
            // through a return value.
            mParser?.parse(
                assetsName,
                DynamicParseCallback(
                    dynamicImageKeys,
                    dynamicValues,
                    userCircleImage,
                    setupTypes,
                    dynamicTextPaintList
                )
            )
        } catch (e: Exception) {
            // Only exceptions thrown while the parse is being started end up here.
            e.printStackTrace()
            mCallback?.onError(e.toString())
        }
    }

    override fun showEffectWithFile(
        file: File,
        dynamicImageKey: String?,
        dynamicImageUrl: String?,
        setupTypes: Int,
        userCircleImage: Boolean?,
        callback: IEffectView.EffectCallback?
    ) {
        // A key or URL that isNullish becomes a null array. For example, key "avatar" with a null
        // URL gives keys ["avatar"] and values null, and onComplete then plays the animation
        // without substitutions.
        var imageKeyArray: Array<String>? = if (dynamicImageKey.isNullish())
            null
        else arrayOf(dynamicImageKey!!)
        var imageValues: Array<String>? = if (dynamicImageUrl.isNullish())
            null
        else arrayOf(dynamicImageUrl!!)
        showEffectWithFile(
            file,
            imageKeyArray,
            imageValues,
            userCircleImage = userCircleImage,
            callback = callback
        )
    }

    override fun showEffectWithInputStream(
        inputStream: InputStream,
        cacheKey: String?,
        dynamicImageKey: String?,
        dynamicImageUrl: String?,
        userCircleImage: Boolean?,
        callback: IEffectView.EffectCallback?
    ) {
        // A null key or URL becomes an empty array rather than null. Empty arrays pass
        // onComplete's checks and produce a dynamic entity with no entries. A null cacheKey
        // becomes "".
        showEffectWithInputStream(
            inputStream,
            cacheKey ?: "",
            if (dynamicImageKey == null) emptyArray() else arrayOf(dynamicImageKey),
            if (dynamicImageUrl == null) emptyArray() else arrayOf(dynamicImageUrl),
            userCircleImage = userCircleImage,
            callback = callback
        )
    }

    override fun showEffectWithURL(
        url: URL,
        dynamicImageKeys: Array<String>?,
        dynamicValues: Array<String>?,
        dynamicTextPaintList: ArrayList<TextPaint>?,
        setupTypes: IntArray,
        userCircleImage: Boolean?,
        callback: IEffectView.EffectCallback?
    ) {
        // Same flow as the asset path, but the parser is given the URL.
        mCallback = callback
        try {
            if (mParser == null) {
                mParser = SVGAParser(context)
            }
            mParser?.parse(url,
                DynamicParseCallback(dynamicImageKeys, dynamicValues, false, setupTypes, dynamicTextPaintList))
        } catch (e: Exception) {
            e.printStackTrace()
            mCallback?.onError(e.toString())
        }
    }

    override fun stopEffect() {
        // Only stops the inner view; the parser and mCallback are left as they are.
        mImageView.stopAnimation(true)
    }

    override fun showEffect(url: URL?, callback: IEffectView.EffectCallback?) {
        // A null URL returns without parsing or storing the callback.
        showEffectWithURL(url ?: return, callback = callback)
    }

    override fun showEffectWithInputStream(
        inputStream: InputStream,
        cacheKey: String?,
        dynamicImageKeys: Array<String>?,
        dynamicValues: Array<String>?,
        dynamicTextPaintList: ArrayList<TextPaint>?,
        setupTypes: IntArray,
        userCircleImage: Boolean?,
        callback: IEffectView.EffectCallback?
    ) {
        mCallback = callback
        // Unlike the asset and URL paths, this call has no try block, so exceptions thrown by
        // decodeFromInputStream reach the caller.
        if (mParser == null) {
            mParser = SVGAParser(context)
        }
        mParser?.decodeFromInputStream(
            inputStream,
            cacheKey ?: "",
            DynamicParseCallback(
                dynamicImageKeys,
                dynamicValues,
                userCircleImage,
                setupTypes,
                dynamicTextPaintList
            ),
            true
        )
    }

    override fun showEffectWithFile(
        file: File,
        dynamicImageKeys: Array<String>?,
        dynamicImageUrls: Array<String>?,
        dynamicTextPaintList: ArrayList<TextPaint>?,
        setupTypes: IntArray,
        userCircleImage: Boolean?,
        callback: IEffectView.EffectCallback?
    ) {
        // When the file is missing, the error is logged and reported, and nothing is parsed.
        if (file.exists()) {
            val inputStream = FileInputStream(file)
            // The cache key is the file name with its last extension removed, for example
            // "gift.anim.svga" becomes "gift.anim".
            val fileName =
                file.name.substring(0, file.name.lastIndexOf("."))
            showEffectWithInputStream(
                inputStream,
                fileName,
                dynamicImageKeys,
                dynamicImageUrls,
                dynamicTextPaintList,
                setupTypes,
                userCircleImage,
                callback
            )
        } else {
            mCallback?.onError("${file.getAbsolutePath()} file is not exist")
            refreshLogger.e(TAG, "${file.getAbsolutePath()} file is not exist ")
        }
    }

    /**
     * Holds the substitution data for one request; each show call creates a new instance. Keys,
     * values and setupTypes are matched by index: key i is replaced using value i in the way
     * setupTypes[i] selects.
     */
    inner class DynamicParseCallback(
        private val dynamicImageKeys: Array<String>?,
        private val dynamicValues: Array<String>?,
        private val userCircleImage: Boolean?,
        private val setupTypes: IntArray,
        private val dynamicTextPaints: List<TextPaint>?
    ) : SVGAParser.ParseCompletion {

        fun setImageEntry(
            dynamicValues: Array<String>,
            i: Int,
            dynamicEntity: SVGADynamicEntity,
            dynamicImageKeys: Array<String>
        ) {
            // In circle mode the value is loaded as a circular bitmap. If that yields null,
            // DrawableIds.fallbackImage is used instead, and if that bitmap is also null, the key
            // keeps its original image.
            if (userCircleImage == true) {
                loadBitmapFromUrl(
                    context,
                    dynamicValues[i],
                    isCircle = true,
                    callback = { bitmap: Bitmap? ->
                        if (bitmap != null) {
                            dynamicEntity.setDynamicImage(bitmap, dynamicImageKeys[i])
                        } else {
                            val picture = loadBitMap(DrawableIds.fallbackImage)
                            if (picture != null) {
                                dynamicEntity.setDynamicImage(picture, dynamicImageKeys[i])
                            }
                        }
                    })
            } else {

                // Otherwise the value string is passed to the library's string form of
                // setDynamicImage for this key.
                dynamicEntity.setDynamicImage(dynamicValues[i], dynamicImageKeys[i])
            }
        }

        // A value of the form "text,color" sets both the text and its color
        fun setTextEntry(
            dynamicValues: Array<String>,
            i: Int,
            dynamicEntity: SVGADynamicEntity,
            dynamicImageKeys: Array<String>
        ) {
            // Each entry gets its own paint, so colors set for one key never leak into another.
            val paint = TextPaint()
            val s = dynamicValues[i]
            // For example, "Hi,#FF0000" shows "Hi" in red, while "Hi" alone shows the whole string
            // in mTextColor. If parseColor throws, the text is still parts[0] and the paint keeps
            // its default color.
            val parts = s.split(",")
            var str = s
            if (parts.size < 2) {
                paint.color = mTextColor
            } else {
                try {
                    str = parts[0]
                    paint.color = Color.parseColor(parts[1])
                } catch (e: Exception) {
                    e.stackTrace
                }
            }
            // The size is the same for both forms and does not depend on the value.
            paint.textSize = mTextSize_6sp
            dynamicEntity.setDynamicText(str, paint, dynamicImageKeys[i])
        }

        override fun onComplete(videoItem: SVGAVideoEntity) {
            // If AppInfo.isContextValid returns false, nothing is drawn and mCallback is not
            // called.
            if (!AppInfo.isContextValid(context)) {
                return
            }
            val difference: SVGADrawable
            val setupTypes = setupTypes
            val arrayOfReplaceText = dynamicValues
            val arrayOfImageKey = dynamicImageKeys
            // If keys or values are missing, or there are more keys than values or setup types,
            // the animation plays without substitutions. Extra values or types are ignored: 1 key
            // with 2 values processes index 0 only, while 2 keys with 1 value falls back to the
            // plain drawable.
            if (arrayOfImageKey == null || arrayOfReplaceText == null || setupTypes == null || arrayOfImageKey.size > arrayOfReplaceText.size || arrayOfImageKey.size > setupTypes.size) {
                difference = SVGADrawable(videoItem)
            } else {
                val dynamicEntity = SVGADynamicEntity()
                for (index in arrayOfImageKey.indices) {
                    val setupType = setupTypes[index]
                    refreshLogger.i(
                        TAG,
                        "SVGAParseCompletion -> onComplete :: setupType = $setupType index=$index"
                    )
                    // 0: image from the value, 1: text, 2: drawable resource id
                    when (setupType) {
                        // Setup types other than 0, 1 and 2 match no branch, so that key keeps its
                        // original content.
                        0 -> {
                            setImageEntry(
                                arrayOfReplaceText,
                                index,
                                dynamicEntity,
                                arrayOfImageKey
                            )
                        }
                        1 -> {
                            // With a paint list, the value is used as-is, with no "text,color"
                            // split. The list must then have an entry for every key index, or the
                            // lookup below goes out of bounds.
                            if (dynamicTextPaints.isNullOrEmpty()) {
                                setTextEntry(
                                    arrayOfReplaceText,
                                    index,
                                    dynamicEntity,
                                    arrayOfImageKey
                                )
                            } else {

                                dynamicEntity.setDynamicText(
                                    arrayOfReplaceText[index],
                                    dynamicTextPaints[index],
                                    arrayOfImageKey[index]
                                )
                            }
                        }
                        2 -> {
                            // The value must be a numeric string; toInt throws
                            // NumberFormatException otherwise, and that exception is not caught
                            // inside onComplete.
                            val loadBitMap = loadBitMap(arrayOfReplaceText[index].toInt())
                            if (loadBitMap != null) {
                                dynamicEntity.setDynamicImage(loadBitMap, arrayOfImageKey[index])
                            }
                        }
                    }
                }
                difference = SVGADrawable(videoItem, dynamicEntity)
            }
            // The drawable and the loop and clearing options are set before startAnimation.
            // fillMode is assigned only after the animation has started.
            mImageView.setImageDrawable(difference)
            mImageView.loops = mLoopCount
            mImageView.clearsAfterStop = mClearsAfterStop
            mImageView.clearsAfterDetached = mClearsAfterDetached
            mImageView.startAnimation()
            // Any FillMode other than Forward maps to Backward.
            mImageView.fillMode =
                if (mFillMode == IEffectView.FillMode.Forward) SVGAImageView.FillMode.Forward else SVGAImageView.FillMode.Backward
            // Called after startAnimation, so the callback receives a view that is already
            // playing.
            mCallback?.onAttachView(this@EffectView)
        }

        /**
         * The parser's onError gives no details, so a fixed message is forwarded to mCallback.
         */
        override fun onError() {
            refreshLogger.i(TAG, "SVGAParseCompletion -> onError ::")
            mCallback?.onError("SVGAParseCompletion -> onError ::")
        }
    }
}
