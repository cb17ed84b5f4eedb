package com.daltavia.base.media.camera.camera

import android.graphics.Bitmap
import android.view.TextureView
import frame.Frame

/**
 * 相机引擎接口
 */
interface CameraEngine {
    /**
     * 添加帧监听器
     */
    fun addFrameListener(listener: FrameListener)

    /**
     * 设置预览
     */
    fun setPreviewView(view: TextureView?)

    /**
     * 设置图片镜像
     */
    fun setPreviewBitmap(bitmap: Bitmap?)

    /**
     * 开始相机帧处理
     */
    fun start()

    /**
     * 结束相机帧处理
     */
    fun stop()

    /**
     * 暂停相机帧处理
     */
    fun pause()

    /**
     * 恢复相机帧处理
     */
    fun resume()

    /**
     * 设置相机方向
     */
    fun setRotation(rotation: Int)

    /**
     * 拍照
     */
    fun takePhoto(
        path: String,
        callback: (Boolean, Int, Int) -> Unit,
    )

    /**
     * 是否在预览
     */
    fun isRunning(): Boolean

    /**
     * 处理输入帧
     */
    fun processFrame(frame: Frame): Boolean
}
