package com.daltavia.core.uikit.view.effect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.util.DisplayUtils
import com.opensource.svgaplayer.SVGAImageView
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.ArrayList

abstract class IEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the callback for the current playback; a new show call may replace it.
     */
    var mCallback: EffectCallback? = null

    var mTextColor: Int = Color.WHITE
    /**
     * Stored in pixels, converted once from 14 dp at construction. Assigning this field directly
     * skips the dp conversion that setTextSize does.
     */
    var mTextSize: Float = DisplayUtils.dp2px(14).toFloat()
    /**
     * Also in pixels, converted from 10 dp through dp2px like mTextSize.
     */
    var mTextSize_6sp: Float = DisplayUtils.dp2px(10).toFloat()
    /**
     * When true, the last frame is cleared once playback stops instead of staying on screen.
     */
    var mClearsAfterStop: Boolean = true
    /**
     * When true, content is cleared when the view is detached from its window.
     */
    var mClearsAfterDetached: Boolean = true
    /**
     * The default of 1 plays each effect a single time.
     */
    var mLoopCount: Int = 1
    /**
     * Forward is the default mode.
     */
    var mFillMode: FillMode = FillMode.Forward

    /**
     * Subclasses return the SVGAImageView that actually renders the effect.
     */
    abstract fun getImageView(): SVGAImageView

    /**
     * 播放自定义特效
     * @param effectName 自定义特效名称 (optional)
     * @param callback 播放特效回调，生命周期开始、失败、结束、停止 (optional)
     * */
    abstract fun showEffect(effectName: String?, callback: EffectCallback? = null)

    /**
     * 显示 svg Url 动画 (optional)
     * @param url 特效动画 url
     * @param callback 播放特效回调，生命周期开始、失败、结束、停止 (optional)
     * */
    abstract fun showEffect(url: URL?, callback: EffectCallback?)

    /**
     * 显示 svg url 动画
     * @param url svg file url
     * @param dynamicImageKeys dynamicImage keyNames  (optional)
     * @param dynamicValues dynamic values (optional)
     * @param dynamicTextPaintList dynamic text paint ,for controlling text attributes
     * @param setupTypes setupDynamicImages types (optional) [SETUP_IMAGE_TYPE, SETUP_TEXT_TYPE, SETUP_DRAWABLE_TYPE]
     * @param userCircleImage use circle transformation image (optional)
     * @param callback 播放特效回调，生命周期开始、失败、结束、停止 (optional)
     * */
    abstract fun showEffectWithURL(
        url: URL, dynamicImageKeys: Array<String>? = arrayOf(), dynamicValues: Array<String>? = arrayOf(),
        dynamicTextPaintList: ArrayList<TextPaint>? = null, setupTypes: IntArray = IntArray(dynamicImageKeys?.size ?: 1),
        userCircleImage: Boolean? = false, callback: EffectCallback? = null
    )

    /**
     * 显示 svg asset 动画
     * @param assetsName params assets svg file name
     * @param dynamicImageKeys dynamicImage keyNames (optional)
     * @param dynamicValues dynamic values (optional)
     * @param dynamicTextPaintList dynamic text paint ,for controlling text attributes
     * @param userCircleImage use circle transformation image (optional)
     * @param setupTypes setupDynamicImages types (optional) [SETUP_IMAGE_TYPE, SETUP_TEXT_TYPE, SETUP_DRAWABLE_TYPE]
     * @param callback 播放特效回调，生命周期开始、失败、结束、停止 (optional)
     * */
    abstract fun showEffectWithAsset(
        assetsName: String, dynamicImageKeys: Array<String>? = arrayOf(), dynamicValues: Array<String>? = arrayOf(),
        dynamicTextPaintList: ArrayList<TextPaint>? = null, userCircleImage: Boolean? = false,
        setupTypes: IntArray = IntArray(dynamicImageKeys?.size ?: 1),
        callback: EffectCallback? = null
    )

    /**
     * 显示 svg inputStream 动画
     * @param inputStream params assets svg file named with cacheKey
     * @param cacheKey cacheKey (assets svg file name)
     * @param dynamicImageKeys dynamicImage keyName
     * @param dynamicValues dynamic values
     * @param dynamicTextPaintList dynamic text paint ,for controlling text attributes
     * @param setupTypes setupDynamicImages types (optional) [SETUP_IMAGE_TYPE, SETUP_TEXT_TYPE, SETUP_DRAWABLE_TYPE]
     * @param userCircleImage use circle transformation image (optional)
     * @param callback 播放特效回调，生命周期开始、失败、结束、停止
     * */
    abstract fun showEffectWithInputStream(
        inputStream: InputStream, cacheKey: String?, dynamicImageKeys: Array<String>?,
        dynamicValues: Array<String>?, dynamicTextPaintList: ArrayList<TextPaint>? = null,
        setupTypes: IntArray = IntArray(dynamicImageKeys?.size ?: 1),
        userCircleImage: Boolean? = false,
        callback: EffectCallback?
    )

    /**
     * @see showEffectWithInputStream
     * @param inputStream svg input stream
     * @param cacheKey cacheKey (optional)
     * @param dynamicImageKey dynamicImage keyName (optional)
     * @param dynamicImageUrl dynamicImage url (optional)
     * @param userCircleImage use circle transformation image (optional)
     * @param callback 播放特效回调，生命周期开始、失败、结束、停止 (optional)
     * */
    abstract fun showEffectWithInputStream(
        inputStream: InputStream, cacheKey: String? = null, dynamicImageKey: String? = null,
        dynamicImageUrl: String? = null,
        userCircleImage: Boolean? = false,
        callback: EffectCallback? = null
    )

    /**
     * 显示 svg file 动画
     * @param file svg file
     * @param dynamicImageKeys dynamicImage keyNames
     * @param dynamicImageUrls dynamicImage urls
     * @param dynamicTextPaintList dynamic text paint ,for controlling text attributes
     * @param setupTypes setupDynamicImages types (optional) [SETUP_IMAGE_TYPE, SETUP_TEXT_TYPE, SETUP_DRAWABLE_TYPE]
     * @param userCircleImage use circle transformation image (optional)
     * @param callback 播放特效回调，生命周期开始、失败、结束、停止 (optional)
     * */
    abstract fun showEffectWithFile(
        file: File, dynamicImageKeys: Array<String>?, dynamicImageUrls: Array<String>?,
        dynamicTextPaintList: ArrayList<TextPaint>? = null, setupTypes: IntArray = IntArray(dynamicImageKeys?.size ?: 1),
        userCircleImage: Boolean? = false,
        callback: EffectCallback? = null
    )

    /**
     * @see showEffectWithFile
     * @param file svg file
     * @param dynamicImageKey dynamicImage keyName (optional)
     * @param dynamicImageUrl dynamicImage url (optional)
     * @param setupTypes setupDynamicImages type (optional) [SETUP_IMAGE_TYPE, SETUP_TEXT_TYPE, SETUP_DRAWABLE_TYPE]
     * @param userCircleImage use circle transformation image (optional)
     * @param callback 播放特效回调，生命周期开始、失败、结束、停止 (optional)
     * */
    abstract fun showEffectWithFile(
        file: File, dynamicImageKey: String? = null, dynamicImageUrl: String? = null,
        setupTypes: Int = SETUP_IMAGE_TYPE,
        userCircleImage: Boolean? = false,
        callback: EffectCallback? = null
    )

    /**
     * 停止播放特效
     * */
    abstract fun stopEffect()

    /**
     * Affects only effects shown after this call.
     */
    fun setTextColor(@ColorInt mTextColor: Int) {
        this.mTextColor = mTextColor
    }

    /**
     * The argument is in dp, but mTextSize stores pixels. At a density of 2.0, setTextSize(14)
     * stores 28f.
     */
    fun setTextSize(textSize: Int) {
        this.mTextSize = DisplayUtils.dp2px(textSize).toFloat()
    }

    companion object {
        /**
         * Zero is also the element default of IntArray, so the default setupTypes arrays in the
         * show methods give every dynamic key the image setup type unless the caller passes other
         * values.
         */
        const val SETUP_IMAGE_TYPE = 0

        /**
         * Selects text setup for a key, which is where mTextColor, mTextSize or a
         * dynamicTextPaintList entry apply.
         */
        const val SETUP_TEXT_TYPE = 1

        const val SETUP_DRAWABLE_TYPE = 2
    }

    /**
     * Returns null when resId is 0, when the stream cannot be decoded, or when opening or decoding
     * throws. Callers must handle null rather than expect an exception.
     */
    fun loadBitMap(resId: Int): Bitmap? {
        var bmp: Bitmap? = null
        var ins: InputStream? = null
        if (context == null || resId == 0) {
            return null
        }
        try {
            // openRawResource throws for an unknown id; the catch below turns that into a null
            // result.
            ins = context.resources.openRawResource(resId)
            bmp = BitmapFactory.decodeStream(ins)
            // Reached only after a decode attempt, so the stream is closed here on the normal
            // path.
            ins.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bmp
    }

    /**
     * Every method has an empty default body, so implementers override only the lifecycle events
     * they need.
     */
    interface EffectCallback {
        fun onStart() {
        }

        /**
         * The frame is the current frame index and the percentage is the playback progress
         * reported for it.
         */
        fun onProgress(frame: Int, percentage: Double) {
        }

        /**
         * The effect string identifies what failed to play, so one callback can tell several
         * sources apart.
         */
        fun onError(effect: String) {
        }

        fun onFinished() {
        }

        fun onStop() {
        }

        /**
         * Passes the view playing the effect, so the callback can reach getImageView() or
         * stopEffect().
         */
        fun onAttachView(view: IEffectView) {
        }
    }

    /**
     * Chooses which frame stays visible after playback ends when clearing is disabled.
     */
    enum class FillMode {
        Backward,
        Forward
    }

}
