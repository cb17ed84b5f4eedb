/*
 * CameraX analyzer that converts each camera frame to NV21 bytes and passes them, with size,
 * format and rotation, to every registered FrameListener. When nv21Buffer has been set from
 * outside, that buffer is sent instead as RGBA, using frameWidth and frameHeight, with rotation 0.
 */
package com.daltavia.core.rtc.capture.camera

import android.annotation.SuppressLint
import android.graphics.ImageFormat
import android.graphics.Rect

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.daltavia.core.rtc.capture.view.RtcLocalView

import app.lib.core.rtc.capture.listener.FrameListener
import app.lib.core.rtc.format.FrameFormat

import java.util.concurrent.CopyOnWriteArrayList

class RtcFrameAnalyzer : ImageAnalysis.Analyzer {

    /**
     * Size of the externally set buffer, used only when nv21Buffer is non-null.
     */
    var frameWidth = 0
    var frameHeight = 0

    private val tag = javaClass.simpleName

    var nv21Buffer: ByteArray? = null

    /**
     * Copy-on-write lets listeners be added or removed while analyze is iterating.
     */
    val listeners = CopyOnWriteArrayList<FrameListener>()

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun analyze(image: ImageProxy) {
        var format: FrameFormat
        val width: Int
        val height: Int
        val rotation: Int

        // 未设置外部帧数据时，由相机帧生成 NV21 数据（不写回字段）
        var nv21Buffer = this.nv21Buffer

        if (nv21Buffer == null) {
            format = FrameFormat.NV21
            width = image.width
            height = image.height
            rotation = image.imageInfo.rotationDegrees

            image.setCropRect(Rect(0, 0, 300, 300))

            val yPlane = image.planes[0]
            // Each plane's bytes go into their own array so that they outlive image.close().
            val yBytes = ByteArray(yPlane.buffer.remaining()).apply {
                yPlane.buffer.get(this)
            }
            val yRowStride = yPlane.rowStride
            val yPixelStride = yPlane.pixelStride

            val uvPlane1 = image.planes[1]
            val uv1Bytes = ByteArray(uvPlane1.buffer.remaining()).apply {
                uvPlane1.buffer.get(this)
            }
            val uv1RowStride = uvPlane1.rowStride
            val uv1PixelStride = uvPlane1.pixelStride

            val uvPlane2 = image.planes[2]
            val uv2Bytes = ByteArray(uvPlane2.buffer.remaining()).apply {
                uvPlane2.buffer.get(this)
            }
            val uv2RowStride = uvPlane2.rowStride
            val uv2PixelStride = uvPlane2.pixelStride

            val imageSize = width * height

            // NV21 is 12 bits per pixel, so 640x480 needs 307200*12/8 = 460800 bytes.
            val nv21Size = imageSize * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8

            nv21Buffer = ByteArray(nv21Size)

            // 将 Y、U、V进行拆分
            val u = ByteArray(imageSize / 4)
            // Chroma is subsampled 2x2, so each plane holds imageSize/4 samples, 76800 for
            // 640x480.
            val v = ByteArray(imageSize / 4)

            // -- 1、复制 Y
            var yStartPos = 0
            for (y in 0 until height) {
                // Each row is read from y*rowStride, which drops any padding past width.
                System.arraycopy(yBytes, y * yRowStride, nv21Buffer, yStartPos, width)
                yStartPos += width
            }
            var uIndex = 0
            var vIndex = 0
            // -- 2、复制 UV
            for (y in 0 until height / 2) {
                // Plane 1's pixel stride picks the layout for both planes: stride 1 copies
                // half-width rows, stride 2 takes every other byte, and any other stride leaves u
                // and v zero.
                if (uv1PixelStride == 1) {
                    System.arraycopy(uv1Bytes, y * uv1RowStride, u, y * width / 2, width / 2)
                    System.arraycopy(uv2Bytes, y * uv2RowStride, v, y * width / 2, width / 2)
                } else if (uv1PixelStride == 2) {
                    for (x in 0 until width / 2) {
                        u[uIndex] = uv1Bytes[x * 2 + y * uv1RowStride]
                        v[vIndex] = uv2Bytes[x * 2 + y * uv2RowStride]
                        vIndex += 1
                        uIndex += 1
                    }
                }
            }

            // -- 3、按 V、U 交错写入，得到 NV21
            for (i in 0 until imageSize / 4) {
                // Chroma follows the Y block, so sample i goes to imageSize+2i as V then U.
                val pos = imageSize + i * 2
                nv21Buffer[pos] = v[i]
                nv21Buffer[pos + 1] = u[i]
            }

            "analyze : rotation = $rotation, size = ($width, $height), YUV: $nv21Size Y = ${yBytes.size} ($yRowStride, $yPixelStride, ${yRowStride * height}), UV1 = ${uv1Bytes.size} ($uv1RowStride, $uv1PixelStride, ${uv1RowStride * height}), UV2 = ${uv2Bytes.size} ($uv2RowStride, $uv2PixelStride, ${uv2RowStride * height})"
        } else {
            format = FrameFormat.RGBA
            width = frameWidth
            height = frameHeight
            if (RtcLocalView.enableFrameTrace) {
                "analyze : overlay : width = $frameWidth, height = $frameHeight"
            }
            rotation = 0
        }

        listeners.forEach {
            it.onFrame(
                width,
                height,
                nv21Buffer,
                format,
                rotation,
            )
        }

        // CameraX delivers no new frames until the current image is closed.
        image.close()
    }

}
