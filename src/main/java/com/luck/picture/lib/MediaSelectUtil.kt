/*
 * Wraps the PictureSelector and UCrop builders behind static calls so Java and Kotlin callers can
 * open the gallery, crop a picked image and read the picked paths back. A typical flow opens the
 * gallery with a request code and reads the Intent delivered to onActivityResult through
 * decodeSelectResult. To crop, the caller passes one of those paths and a destination from
 * generateCroppedPathForPhoto to cropPhoto. All three gallery calls share the same option chain
 * and differ in media type, selection mode and item limit. A null limit in selectPhotos falls back
 * to 9.
 */
package com.luck.picture.lib

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.yalantis.ucrop.UCrop
import java.io.File

/** 媒体选择工具 */
object MediaSelectUtil {
    /**
     * Passes the context to ContextHolder.initial; nothing else in this object reads it.
     */
    @JvmStatic
    fun initialize(context: Context) {
        ContextHolder.initial(context)
    }

    // 选择多张照片
    @JvmStatic
    fun selectPhotos(receiver: Fragment, requestCode: Int, maxSelectNum: Int? = 9) {
        //參數很多,根据需要添加
        PictureSelector.create(receiver)
            .openGallery(PictureMimeType.ofImage())                    //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .maxSelectNum(maxSelectNum ?: 9)                                        // 最大图片选择数量 int
            .imageSpanCount(4)                                      // 每行显示个数 int
            .selectionMode(PictureConfig.MULTIPLE)                // 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
            .previewImage(true)                                      // 是否可预览图片 true or false
            .previewVideo(true)                                     // 是否可预览视频 true or false
            .enablePreviewAudio(false) // 是否可播放音频 true or false
            .isCamera(false)                                         // 是否显示拍照按钮 true or false
            .imageFormat(".png") // 拍照保存图片格式后缀
            .isZoomAnim(true)                                       // 图片列表点击 缩放效果
            .setOutputCameraPath("/CustomPath")                     // 自定义拍照保存路径
            .enableCrop(false)
            .compress(true)                                   // 是否压缩 true or false
            .isGif(false)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(true)
            .showCropFrame(true)
            .showCropGrid(true)
            .openClickSound(false)
            .previewEggs(true)
            .cropCompressQuality(100)
            .minimumCompressSize(0)
            .synOrAsy(true)
            .rotateEnabled(true)
            .scaleEnabled(true)
            .videoMaxSecond(60)
            .recordVideoSecond(30)
            .isDragFrame(true)
            .forResult(requestCode)//结果回调onActivityResult
    }

    // 选择单张照片
    @JvmStatic
    fun selectSinglePhoto(
        receiver: Fragment,
        requestCode: Int,
        maxSelectNum: Int = 1,
        sendResId: Int? = 0,
        itemSelectedResId: Int? = 0,
    ) {
        //參數很多,根据需要添加
        PictureSelector.create(receiver)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(maxSelectNum)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)
            .previewVideo(true)
            .enablePreviewAudio(false)
            .isCamera(false)
            .imageFormat(".png")
            .isZoomAnim(true)
            .setOutputCameraPath("/CustomPath")
            .enableCrop(false)
            .compress(true)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(true)
            .showCropFrame(true)
            .showCropGrid(true)
            .openClickSound(false)
            .previewEggs(true)
            .cropCompressQuality(100)
            .minimumCompressSize(0)
            .synOrAsy(true)
            .rotateEnabled(true)
            .scaleEnabled(true)
            .videoMaxSecond(60)
            .recordVideoSecond(30)
            .isDragFrame(true)
            .forResult(requestCode)
    }

    // 选择单个视频
    @JvmStatic
    fun selectSingleVideo(
        receiver: Fragment,
        requestCode: Int,
        maxSelectNum: Int = 1,
        sendResId: Int? = 0,
        itemSelectedResId: Int? = 0,
    ) {
        //參數很多,根据需要添加
        PictureSelector.create(receiver)
            .openGallery(PictureMimeType.ofVideo())
            .maxSelectNum(maxSelectNum)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)
            .previewVideo(true)
            .enablePreviewAudio(false)
            .isCamera(false)
            .imageFormat(".png")
            .isZoomAnim(true)
            .setOutputCameraPath("/CustomPath")
            .enableCrop(false)
            .compress(true)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(true)
            .showCropFrame(true)
            .showCropGrid(true)
            .openClickSound(false)
            .previewEggs(true)
            .cropCompressQuality(100)
            .minimumCompressSize(0)
            .synOrAsy(true)
            .rotateEnabled(true)
            .scaleEnabled(true)
            .videoMaxSecond(60)
            .recordVideoSecond(30)
            .isDragFrame(true)
            .forResult(requestCode)
    }

    /**
     * Builds file URIs for the source and destination paths and starts the crop screen from the
     * fragment, so the result reaches that fragment under resultCode. With the defaults the crop
     * box is square and the output is scaled to fit within 600 by 800 pixels; for example,
     * aspectRatioX 16 with aspectRatioY 9 gives a 16:9 box.
     */
    @JvmStatic
    fun cropPhoto(
        context: Context,
        fragment: Fragment,
        input: String,
        output: String,
        resultCode: Int,
        aspectRatioX: Float = 1F,
        aspectRatioY: Float = 1F,
        maxWidth: Int = 600,
        maxHeight: Int = 800,
    ) {
        //图片源
        val image: Uri = Uri.fromFile(File(input))
        //裁剪结果保存位置
        val dest: Uri = Uri.fromFile(File(output))
        // A fresh Options object is built on each call, so settings never carry over from one crop
        // to the next.
        var options: UCrop.Options = UCrop.Options()
        //        “UCrop.Options”类的介绍:Optional arguments for [UCrop] library.
        //剪裁的一些设置
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        // Caps the size of the bitmap the crop screen decodes, and the next line lets the user
        // zoom up to twenty times.
        options.setMaxBitmapSize(3000)//最大尺寸
        options.setMaxScaleMultiplier(20f)//最大缩放
        options.setShowCropFrame(true)//是否画那框
        // With both grid counts at zero, the frame is drawn but no interior grid lines appear.
        options.setCropGridColumnCount(0)//列线条数 0
        options.setCropGridRowCount(0)//行线条数 0
        options.setRootViewBackgroundColor(Color.GRAY)//背景色
        // The cropped image is written to dest as JPEG, per the options above, whatever the input
        // format.
        UCrop.of(image, dest)
            .withAspectRatio(aspectRatioX, aspectRatioY)//宽/高
            .withOptions(options)
            .withMaxResultSize(maxWidth, maxHeight)//(x,y)维度裁剪时缩放到的(宽，高)
            .start(context, fragment, resultCode)
    }

    /**
     * Names the crop target in the cache directory after the original file name with a crop_
     * prefix, so /x/photo.png becomes crop_photo.png there; two sources with the same file name
     * map to the same target and overwrite each other.
     */
    @JvmStatic
    fun generateCroppedPathForPhoto(context: Context, originalFile: String): String {
        val destFile = File(context.cacheDir, "crop_${File(originalFile).name}")
        return destFile.absolutePath
    }

    @JvmStatic
    fun decodeSelectResult(intent: Intent): List<String> {
        val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(intent)
        return selectList.map {
            // Every gallery call sets compress(true), so items the selector compressed report the
            // compressed copy, and any others fall back to the original path.
            if (it.isCompressed) it.compressPath else it.path
        }
    }
}
