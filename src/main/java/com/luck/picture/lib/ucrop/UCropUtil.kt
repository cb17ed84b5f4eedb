/*
 * Opens a uCrop screen for one image, or for a list through UCropMulti, with a fixed 1:1 frame, a
 * 1024 by 1024 maximum output size and toolbar colours read from the activity theme. Each crop
 * writes to a new file in the disk cache directory, named by the current time in milliseconds plus
 * an extension taken from the source path. The helpers choose that directory, map a path to an
 * allowed extension, and tell URLs from file paths so the source Uri is parsed or built from a
 * File.
 */
package com.luck.picture.lib.ucrop

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.TypedValue
import com.luck.picture.lib.SelectorModule
import com.yalantis.ucrop.UCrop
import java.io.File

object UCropUtil {
    /**
     * 默认：裁剪框比例 1:1
     */
    private const val IMG_ASPECT_WIDTH = 1f
    private const val IMG_ASPECT_HEIGHT = 1f
    private const val IMG_MAX_WIDTH = 1024
    private const val IMG_MAX_HEIGHT = 1024
    private val TAG = UCropUtil::class.java.simpleName

    /**
     * 单图裁切
     * @param activity Context
     * @param input 原始图片文件
     * */
    @JvmStatic
    fun crop(activity: Activity?, input: String?) {
        SelectorModule.logger.i(TAG, "compress :: input = $input, activity = $activity")
        // A null or blank path becomes an empty list, which the list overload logs as an error and
        // returns without opening any screen.
        crop(activity, if (input.isNullOrBlank()) arrayListOf() else arrayListOf(input))
    }

    /**
     * 多图裁切
     * @param activity Context
     * @param input 原始图片文件（多个）
     * */
    @JvmStatic
    fun crop(activity: Activity?, input: ArrayList<String>?) {
        // Returns before any option is built when the list is null or empty or there is no
        // activity, so input[0] below has an element.
        if (input == null || input.isEmpty() || activity == null) {
            SelectorModule.logger.e(TAG, "compress :: input or activity is null : input = $input, activity = $activity")
            return
        } else {
            SelectorModule.logger.i(TAG, "compress :: input = $input, activity = $activity")
        }
        val options = UCropMulti.Options()
        val toolbarColor = getTypeValueColor(activity, R.attr.picture_crop_toolbar_bg)
        val statusColor = getTypeValueColor(activity, R.attr.picture_crop_status_color)
        val cropColor = getTypeValueColor(activity, R.attr.picture_crop_title_color)
        options.setToolbarColor(toolbarColor)
        options.setStatusBarColor(statusColor)
        options.setToolbarWidgetColor(cropColor)
        options.setCircleDimmedLayer(true)
        options.setShowCropFrame(true)
        options.setDragFrameEnabled(false)
        options.setShowCropGrid(true)
        options.setScaleEnabled(true)
        options.setRotateEnabled(true)
        options.setHideBottomControls(false)
        options.setFreeStyleCropEnabled(false)
        options.setCompressionQuality(90)
        options.setCutListData(input) //编辑时候，传入照片地址
        // Only the first path sets the source Uri and the output extension; the whole list already
        // went to the options through setCutListData.
        val s: String = if (input.size > 0) input[0] else ""
        val isNetwork = isHttp(s)
        var suffix = getImgExtension(s)
        // A source ending in .jpg gives an output named by the millisecond count followed by .jpg
        // in the cache directory.
        UCropMulti.of(
            if (isNetwork) Uri.parse(s) else Uri.fromFile(File(s)),
            Uri.fromFile(File(getDiskCacheDir(activity), System.currentTimeMillis().toString() + suffix))
        )
            .withAspectRatio(IMG_ASPECT_WIDTH, IMG_ASPECT_HEIGHT) //裁剪框比例为1:1
            .withMaxResultSize(IMG_MAX_WIDTH, IMG_MAX_HEIGHT) //最大分辨率
            .withOptions(options)
            .start(activity)
    }

    /**
     * 单图裁切
     * @param activity Context
     * @param input 原始图片文件
     * */
    @JvmStatic
    fun crop(input: String?, activity: Activity?) {
        // Only null is rejected here; unlike the list overload, a blank path goes on to
        // File(input).
        if (input == null || activity == null) {
            SelectorModule.logger.e(TAG, "compressWithUi :: input or activity is null : input = $input, activity = $activity")
            return
        } else {
            SelectorModule.logger.i(TAG, "compressWithUi :: input = $input, activity = $activity")
        }
        // The single-image options set fewer flags than the list version; drag, scale and rotate
        // are left unset here.
        val options = UCrop.Options()
        val toolbarColor = getTypeValueColor(activity, R.attr.picture_crop_toolbar_bg)
        val statusColor = getTypeValueColor(activity, R.attr.picture_crop_status_color)
        val cropColor = getTypeValueColor(activity, R.attr.picture_crop_title_color)
        options.setToolbarColor(toolbarColor)
        options.setStatusBarColor(statusColor)
        options.setToolbarWidgetColor(cropColor)
        options.setCircleDimmedLayer(true)
        options.setShowCropFrame(true)
        options.setShowCropGrid(true) // 设置裁剪界面网格
        options.setCompressionQuality(90)
        options.setHideBottomControls(false)
        options.setFreeStyleCropEnabled(false)
        val isNetwork = isHttp(input)
        var suffix = getImgExtension(input)
        UCrop.of(
            if (isNetwork) Uri.parse(input) else Uri.fromFile(File(input)),
            Uri.fromFile(File(getDiskCacheDir(activity), System.currentTimeMillis().toString() + suffix))
        )
            .withAspectRatio(IMG_ASPECT_WIDTH, IMG_ASPECT_HEIGHT)
            .withMaxResultSize(IMG_MAX_WIDTH, IMG_MAX_HEIGHT)
            .withOptions(options)
            .start(activity)
    }

    /**
     * Indicates that the source image is gif
     *
     * @param pictureType The image mime type
     * @return true if the mime type is gif
     */
    @JvmStatic
    fun isGif(pictureType: String?): Boolean {
        // Compares exact strings, so only these two spellings match and a value such as image/Gif
        // returns false.
        return pictureType == "image/gif" || pictureType == "image/GIF"
    }

    @JvmStatic
    fun getDiskCacheDir(context: Context): String {
        val cachePath: String
        val externalCacheDir = context.externalCacheDir
        // Uses the external cache when storage is mounted or not removable and that directory
        // exists, else the internal cache; the inner branches return directly, so cachePath is
        // only set on the else path.
        cachePath = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            if (externalCacheDir != null) {
                return externalCacheDir.path
            } else {
                return context.cacheDir.path
            }
        } else {
            context.cacheDir.path
        }
        return cachePath
    }

    /**
     * 获取资源颜色
     *
     * @param attr 颜色资源
     */
    private fun getTypeValueColor(mContext: Context, attr: Int): Int {
        val pictureAttr = TypedValue()
        val numAttr = intArrayOf(attr)
        // A fresh TypedValue has resourceId 0, so the attribute is resolved from the context theme
        // rather than a specific style.
        val mTypedArray = mContext.obtainStyledAttributes(pictureAttr.resourceId, numAttr)
        // An unset attribute yields -1, which as an ARGB int is opaque white.
        val textColor = mTypedArray.getColor(0, -1)
        // The TypedArray is recycled right after its one read, so it is not used again here.
        mTypedArray.recycle()
        return textColor
    }

    /**
     * 获取图片后缀
     */
    @JvmStatic
    fun getImgExtension(path: String): String {
        // Keeps the text from the last dot when listed: b.jpeg keeps .jpeg, but b.JPG gives .JPG,
        // which is unlisted, so .png; no dot, or a dot at index 0, also gives .png.
        var extension = ".png"
        try {
            val suffixIndex = path.lastIndexOf(".")
            if (suffixIndex > 0) {
                extension = path.substring(suffixIndex, path.length)
                when (extension) {
                    ".PNG", ".png", ".JPEG", ".jpeg", ".WEBP", ".webp", ".BMP", ".bmp", ".jpg" -> {}
                    else -> extension = ".png"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return extension
    }

    @JvmStatic
    fun isHttp(path: String?): Boolean {
        // A prefix test only: https URLs already pass the http check, and null or blank paths
        // return false.
        return !path.isNullOrBlank() && (path.startsWith("http") || path.startsWith("https"))
    }
}
