/*
 * Holds camera and recording settings and builds capture file paths under a record folder in the
 * storage root. Each instance starts with millisecond-timestamped video and picture paths. The
 * setters swap in a caller-given name in the matching folder, and the getters prepare the location
 * before returning the path. Duration limits are in microseconds, and getCompileVideoRes maps
 * captureResolutionGrade to an output resolution.
 */
package com.daltavia.business.moment.publish.ui.camera.bean

import com.daltavia.core.common.bean.BaseBean
import app.generated.AppLogger
import common.base.storage.file.util.StorageDirs
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 数据配置，配置录制参数，相机参数等
 */

class ParameterSettingValues : BaseBean() {

    companion object {

        private val TAG: String = ParameterSettingValues::class.java.simpleName

        /** 录制文件的基础路径 */
        @JvmField
        val BASE_FOLDER_PATH = StorageDirs.rootDir().absolutePath + File.separator + "record" +
            File.separator

        /**
         * Folder paths end with a separator so file names can be appended directly.
         */
        @JvmField
        val PICTURE_FOLDER_PATH = BASE_FOLDER_PATH + "picture" +
            File.separator

        @JvmField
        val VIDEO_FOLDER_PATH = BASE_FOLDER_PATH + "video" + File.separator

        /** 拍照录制时长 */
        const val PICTURE_RECORD_DURATION = 4 * 10000L

        /** 最小录制时长，单位微秒 */
        @JvmField
        val RECORD_MIN_DURATION = TimeUnit.SECONDS.toMicros(1)

        /** 视频录制最大时长，单位微秒 */
        @JvmField
        val RECORD_MAX_DURATION = TimeUnit.SECONDS.toMicros(30)

        /** 视频分辨率 */
        const val CompileVideoRes_540 = 540
        const val CompileVideoRes_720 = 720
        const val CompileVideoRes_1080 = 1080
        const val CompileVideoRes_2160 = 2160
    }

    /** 是否支持自动曝光 */
    var mSupportAutoExposure = false

    /** 是否支持自动对焦 */
    var mSupportAutoFocus = false

    /** 音乐倍速，默认为原速度 */
    var musicSpeed = 1.0f

    /** 拍摄清晰度等级配置 */
    var captureResolutionGrade = 3

    /** 最小录制时长 */
    var minRecordDuration = RECORD_MIN_DURATION

    /** 最大录制时长 */
    var maxRecordDuration = RECORD_MAX_DURATION

    /**
     * The name comes from the construction time, so instances built in the same millisecond share
     * it; the picture path reads the clock separately and may get a different stamp.
     */
    private var recordVideoPath = VIDEO_FOLDER_PATH + System.currentTimeMillis() + ".mp4"

    private var recordPicturePath = PICTURE_FOLDER_PATH + System.currentTimeMillis() + ".jpg"

    /**
     * @return 视频文件的保存路径
     *
     * 如果视频文件所在的父级目录没有创建，则创建父级目录
     */
    fun getRecordVideoPath(): String {
        AppLogger.get().i(TAG, "getRecordVideoPath :: recordVideoPath = $recordVideoPath")
        val file = File(recordVideoPath)
        // Only a missing file leads to creating its parent folders; an existing video file is
        // kept, unlike the picture path.
        if (!file.exists()) {
            try {
                file.parentFile.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return recordVideoPath
    }

    /**
     * @param fileName
     *
     * 更新视频文件的保存路径
     */
    fun setRecordVideoPath(fileName: String) {
        AppLogger.get().i(TAG, "setRecordVideoPath :: fileName = $fileName")
        var videoName = fileName
        // The extension check ignores case, so clip.MP4 is kept as is while clip becomes clip.mp4.
        if (!videoName.endsWith(".mp4", true)) {
            videoName += ".mp4"
        }
        recordVideoPath = VIDEO_FOLDER_PATH + videoName
    }

    /**
     * @return 图片文件的保存路径
     *
     * 如果图片文件已存在则删除，否则创建父级目录
     */
    fun getRecordPicturePath(): String {
        AppLogger.get().i(TAG, "getRecordPicturePath :: recordPicturePath = $recordPicturePath")
        val file = File(recordPicturePath)
        // An existing file at the path is removed so the capture writes a fresh one; the result of
        // the delete is not checked.
        if (file.exists()) {
            file.delete()
        } else {
            try {
                file.parentFile.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return recordPicturePath
    }

    /**
     * @param fileName
     *
     * 更新图片文件的保存路径
     */
    fun setRecordPicturePath(fileName: String) {
        AppLogger.get().i(TAG, "setRecordPicturePath :: fileName = $fileName")
        var pictureName = fileName
        // The same case-insensitive rule applies here: shot becomes shot.jpg.
        if (!pictureName.endsWith(".jpg", true)) {
            pictureName += ".jpg"
        }
        recordPicturePath = PICTURE_FOLDER_PATH + pictureName
    }

    /**
     * @return 拍摄清晰度等级对应的视频分辨率
     */
    fun getCompileVideoRes(): Int {
        // Grade 2 gives 720, grade 3, the default, gives 1080, and any other grade falls back to
        // 720.
        if (captureResolutionGrade ==
            2) {
            return 720
        } else if (captureResolutionGrade ==
            3) {
            return 1080
        }
        return 720
    }
}
