package com.daltavia.base.media.camera.frame

import android.graphics.Bitmap
import android.hardware.camera2.CameraMetadata
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.media.camera.CameraProvider
import com.daltavia.base.media.camera.camera.FrameListener as FrameConsumer
import facing.CameraFacing as LensFacing
import format.FrameFormat as ImageFormat
import frame.Frame
import yuv.Nv21Converter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * <pre>
 * desc   : ML 帧分析器。
 * </pre>
 */
class MlFrameAnalyzer(
        @Volatile private var lensFacing: Int) :
        ImageAnalysis.Analyzer {

    /** 相机预览图帧序号 - Camera */
    private var frameIndex = 0

    /** 覆盖信息图数据 */
    @Volatile
    private var overlayBuffer: ByteArray? = null

    /** 覆盖图宽度 */
    private var overlayWidth: Int = 0

    /** 覆盖图高度 */
    private var overlayHeight: Int = 0

    private val TAG = MlFrameAnalyzer::class.java.simpleName

    /** 识别结果回调通知列表 */
    private val consumers = CopyOnWriteArrayList<FrameConsumer>()

    fun addConsumer(consumer: FrameConsumer) {
        consumers.add(consumer)
    }

    /**
     * Builds one Frame per camera image and hands it to every consumer in turn. An overlay, when
     * set, replaces the camera pixels, so all consumers get the overlay while it is present.
     */
    override fun analyze(image: ImageProxy) {
        // 图像
        var imgFrameData: ByteArray? = overlayBuffer
        var format: ImageFormat
        var width: Int
        var height: Int
        var rotation: Int

        // 取出叠加图时，取叠加图
        if (imgFrameData != null) {
            // The overlay buffer is already NV21 and upright, so rotation is 0 whatever the camera
            // reports.
            format = ImageFormat.NV21
            width = overlayWidth
            height = overlayHeight
            rotation = 0

            CameraProvider.camera.trace(TAG, "analyze : OVERLAY : width = $overlayWidth, height = $overlayHeight")
        } else {
            format = ImageFormat.NV21
            width = image.width
            height = image.height
            rotation = image.imageInfo.rotationDegrees

            CameraProvider.camera.trace(TAG, "analyze :: CAMERA : ${"width = $width, height = $height，rotation = $rotation, facing = $lensFacing, raw format = 0x${image.format.toString(16)}"}")

            when (image.format) {
                android.graphics.ImageFormat.NV21 -> {
                    // Joins the planes in order: plane 0, then plane 1, then plane 2, with each
                    // plane's padding kept.
                    imgFrameData = concatPlanes(image)
                }
                android.graphics.ImageFormat.YUV_420_888 -> {
                    // NV21 needs 1.5 bytes per pixel, e.g. 640x480 gives 307200 luma bytes plus
                    // 153600 chroma bytes, 460800 in total.
                    imgFrameData = ByteArray(image.width * image.height * 3 / 2)

                    // 拷贝图像数据
                    copyPlanes(image, imgFrameData)
                }
                else -> {
                    throw RuntimeException("UnSupport Image Format 0x${image.format.toString(16)}")
                }
            }
        }

        // 帧对象
        val frame = Frame(
                index = frameIndex++,
                timestamp = System.currentTimeMillis(),
                width = width,
                height = height,
                data = imgFrameData,
                rotation = rotation,
                lensFacing = if (lensFacing == CameraMetadata.LENS_FACING_FRONT) LensFacing.FRONT else LensFacing.BACK,
                format = format,
                isWaterMark = overlayBuffer != null
        )

        // 识别结果回调
        for (c in consumers) {
            // Consumers run on the analyzer thread, and the image is closed only after every
            // consumer returns. The overlay array is shared by every frame built while it is set,
            // so it is not a fresh copy per frame.
            c.onFrame(frame)
        }

        // 关闭图像
        image.close()
    }

    fun reset() {
        clearConsumers()
        overlayBuffer = null
    }

    fun clearConsumers() {
        consumers.clear()
    }

    fun setOverlay(bitmap: Bitmap?) {
        if (bitmap != null) {
            overlayBuffer = Nv21Converter.encodeNv21(bitmap)

            // Rounds the width by adding width % 8, e.g. 100 becomes 104, and 96 stays 96.
            overlayWidth = bitmap.width + bitmap.width % 8
            overlayHeight = bitmap.height

            CameraProvider.camera.d(TAG, "setOverlay :: add overlay : format = ${bitmap.config}, buffer remain = ${overlayBuffer?.size}(${bitmap.width * bitmap.height * 4})")

            // The bitmap is recycled here, so callers must not use it after passing it in.
            bitmap.recycle()
        } else {
            CameraProvider.camera.d(TAG, "setOverlay :: remove overlay")

            // 置空
            overlayBuffer = null
            overlayWidth = 0
            overlayHeight = 0
        }
    }

    /**
     * Copies each plane's remaining bytes as-is. The result matches width*height*3/2 only when the
     * planes have no row padding.
     */
    private fun concatPlanes(image: ImageProxy): ByteArray {
        var yBuff = image.planes[0].buffer
        var yArr = ByteArray(yBuff.remaining())
        yBuff.get(yArr)

        var uBuff = image.planes[1].buffer
        var vArr = ByteArray(uBuff.remaining())
        uBuff.get(vArr)

        var vBuff = image.planes[2].buffer
        var uArr = ByteArray(vBuff.remaining())
        vBuff.get(uArr)

        return yArr + vArr + uArr
    }

    /**
     * Copies planes from the given image in to the given frameData buffer.
     * Gets rid of padding for each plane.
     */
    private fun copyPlanes(image: ImageProxy, frameData: ByteArray) {
        // Only the crop rectangle is copied. Chroma planes are half-size in each direction, so
        // crop offsets and sizes are shifted right by 1 for planes 1 and 2.
        val crop = image.cropRect
        val imageWidth = crop.width()
        val imageHeight = crop.height()
        val planes = image.planes
        val rowData = ByteArray(planes[0].rowStride)
        val bytesPerPixel = 1

        // Counters for indexes
        // Note: In some cases u & v may share the same planes.
        var channelOffset = 0
        var outputStride = 1

        for (planeIndex in planes.indices) {
            when (planeIndex) {
                0 -> {
                    channelOffset = 0
                    outputStride = 1
                }
                1 -> {
                    // Plane 1 goes to the odd bytes after the luma block and plane 2 to the even
                    // ones. With stride 2 this gives interleaved V,U pairs, which is NV21. For
                    // 640x480, plane 2 starts at 307200 and plane 1 at 307201.
                    channelOffset = imageWidth * imageHeight + 1
                    outputStride = 2
                }
                2 -> {
                    channelOffset = imageWidth * imageHeight
                    outputStride = 2
                }
            }

            val buffer = planes[planeIndex].buffer

            val rowStride = planes[planeIndex].rowStride
            val pixelStride = planes[planeIndex].pixelStride

            // Compute the size of the current plane
            // We assume that for the planes 1 and 2 have the same size
            // and that planes 1 and 2 are packed (pixelStride = 2)
            val planeShift = if (planeIndex == 0) 0 else 1
            val planeWidth = imageWidth shr planeShift
            val planeHeight = imageHeight shr planeShift
            // For chroma with pixelStride 2 and width 320, 2*319+1 = 639 bytes are read per row.
            // This stops the read before the last pixel's trailing padding, so the final row does
            // not run past the buffer.
            val rowLength = if (pixelStride == 1 && outputStride == 1) {
                bytesPerPixel * planeWidth
            } else {
                // Take into account that the stride may include data from pixels other than this
                // particular plane and row, and that could be between pixels and not after every
                // pixel:
                //
                // |---- Pixel stride ----|                    Row ends here --> |
                // | Pixel 1 | Other Data | Pixel 2 | Other Data | ... | Pixel N |
                //
                // We need to get (N-1) * (pixel stride bytes) per row + 1 byte for the last pixel
                (pixelStride * (planeWidth - 1)) + 1
            }

            // Position the buffer at the beginning of the rect
            buffer.position(((crop.top shr planeShift) * rowStride) + ((crop.left shr planeShift) * pixelStride))

            for (row in 0 until planeHeight) {
                // Skip whole rowStride if pixelStride and outputStride = 1
                if (pixelStride == 1 && outputStride == 1) {
                    buffer.get(frameData, channelOffset, rowLength)
                    channelOffset += rowLength
                } else {
                    // Copy data into intermediate buffer
                    buffer.get(rowData, 0, rowLength)

                    // Apply padding by selecting pixels from intermediate buffer
                    for (col in 0 until planeWidth) {
                        frameData[channelOffset] = rowData[col * pixelStride]
                        channelOffset += outputStride
                    }
                }
                // If whole rowStride bytes were not read advance by padding amount
                if (row < planeHeight - 1) {
                    // The buffer is not advanced after the last row, because that row may lack its
                    // full trailing stride.
                    buffer.position(buffer.position() + rowStride - rowLength)
                }
            }
        }
    }
}
