/*
 * Converts between image formats for camera frames. encodeNv21 turns a Bitmap into NV21 bytes: a
 * full-resolution Y plane followed by interleaved V/U samples, using integer BT.601 studio-range
 * formulas. readPixelBuffer copies a GL texture into a direct RGBA buffer. An OES texture is drawn
 * through OesTextureReader with a transform matrix that fits the aspect ratio, rotates and flips
 * the image. A plain 2D texture is attached to a temporary framebuffer and read with glReadPixels
 * from a centred region.
 */
package yuv

import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLES20
import android.opengl.GLES20.GL_CLAMP_TO_EDGE
import android.opengl.GLES20.GL_LINEAR
import android.opengl.GLES20.GL_RGBA
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TEXTURE_MAG_FILTER
import android.opengl.GLES20.GL_TEXTURE_MIN_FILTER
import android.opengl.GLES20.GL_TEXTURE_WRAP_S
import android.opengl.GLES20.GL_TEXTURE_WRAP_T
import android.opengl.GLES20.GL_UNSIGNED_BYTE
import android.opengl.Matrix
import app.media.camera.CameraProvider
import texture.OesTextureReader
import java.nio.ByteBuffer
import kotlin.math.floor

object Nv21Converter {
    private val TAG = Nv21Converter::class.java.simpleName

    @JvmStatic
    fun encodeNv21(bitmap: Bitmap): ByteArray {
        val width = bitmap.width
        val height = bitmap.height
        val argb = IntArray(width * height)
        bitmap.getPixels(argb, 0, width, 0, 0, width, height)
        // Pads the row length by width % 8, and the result is always even. For example, 100 gives
        // 104 and 13 gives 18. An even length means each V/U pair fills exactly two bytes per row.
        val rWidth = width + width % 8
        // The Y plane takes rWidth*height bytes, and V/U takes rWidth bytes for every two rows,
        // rounded up. For 104x75 that is 7800 + 104*38 = 11752.
        val rNv21 = rWidth * height + rWidth * ((height + 1) / 2)
        val nv21 = ByteArray(rNv21)
        CameraProvider.camera.v(
            TAG,
            "encodeNv21 :: nv21 = $rNv21, argb = ${width * height}, width = $width/$rWidth, height = $height, config = ${bitmap.byteCount}"
        )
        convertArgbToNv21(nv21, argb, width, height, rWidth)
        return nv21
    }


    fun readPixelBuffer(
        textureId: Int,
        isOes: Boolean,
        isFrontCamera: Boolean,
        inputWidth: Int,
        inputHeight: Int,
        inputWidthRotation: Int,
        outputWidth: Int,
        outputHeight: Int
    ): ByteBuffer? {
        // -1 marks a missing texture, so no buffer is made.
        if (textureId == -1) {
            return null
        }
        // Four bytes per RGBA pixel at the requested output size. Swapping width and height for
        // 90/270 keeps the same total.
        val buffer = ByteBuffer.allocateDirect(outputWidth * outputHeight * 4)
        buffer.position(0)
        if (isOes) {
            val position = FloatArray(16)
            for (index in 0..15) {
                position[index] = 0f
            }
            Matrix.setIdentityM(position, 0)
            // At 90 or 270 degrees the source is sideways, so both ratios are taken as height over
            // width to compare the same orientation.
            val srcRatio =
                if (inputWidthRotation == 90 || inputWidthRotation == 270) {
                    inputHeight / inputWidth.toFloat()
                } else {
                    inputWidth / inputHeight.toFloat()
                }
            val targetRatio =
                if (inputWidthRotation == 90 || inputWidthRotation == 270) {
                    outputHeight / outputWidth.toFloat()
                } else {
                    outputWidth / outputHeight.toFloat()
                }
            // Stretches the axis where the source falls short. For example, a 1280x720 source
            // (1.78) into a 720x720 output (1.0) at 0 degrees scales x by 1.78.
            if (srcRatio < targetRatio) {
                Matrix.scaleM(position, 0, 1f, targetRatio / srcRatio, 1f)
            } else {
                Matrix.scaleM(position, 0, srcRatio / targetRatio, 1f, 1f)
            }
            Matrix.rotateM(position, 0, inputWidthRotation.toFloat(), 0f, 0f, 1f)
            // Back-camera frames get an extra 180 degree turn about the x axis, which flips them
            // vertically.
            if (!isFrontCamera) {
                Matrix.rotateM(position, 0, 180f, 1f, 0f, 0f)
            }
            OesTextureReader()
                .read(outputWidth, outputHeight, inputWidthRotation, ByteBuffer.allocate(0), textureId, position, buffer)
        } else {
            val widthRotation = inputWidthRotation == 90 || inputWidthRotation == 270
            // Centre the read region inside the source texture
            val outputWidthStart = if (outputWidth < inputWidth) floor((inputWidth - outputWidth) / 2.0).toInt() else 0
            // For example, a 1280x720 texture read at 720x720 starts at x = 280 and y = 0.
            val outputHeightStart = if (outputHeight < inputHeight) floor((inputHeight - outputHeight) / 2.0).toInt() else 0
            // At 90 or 270 degrees the read region swaps width and height.
            val finalOutputWidth = if (widthRotation) outputHeight else outputWidth
            val finalOutputHeight = if (widthRotation) outputWidth else outputHeight
            readTexturePixels(
                textureId,
                inputWidth,
                inputHeight,
                finalOutputWidth,
                finalOutputHeight,
                outputWidthStart,
                outputHeightStart,
                buffer
            )
        }
        CameraProvider.camera.v(
            TAG,
            "readPixelBuffer :: isOes = $isOes, input = $inputWidth x $inputHeight ($inputWidthRotation), output = $outputWidth x $outputHeight"
        )
        return buffer
    }

    /**
     * Crops one side to match cameraRatio. For example, 1000x1000 with 0.75 gives 750x1000, and
     * with 1.5 gives 1000x666.
     */
    private fun fitSize(inputWidth: Int, inputHeight: Int, cameraRatio: Float): Pair<Int, Int> {
        val inputRatio = inputWidth / inputHeight.toFloat()
        var outputWidth = inputWidth
        var outputHeight = inputHeight
        if (cameraRatio > inputRatio) {
            outputHeight = (inputWidth / cameraRatio).toInt()
        } else {
            outputWidth = (inputHeight * cameraRatio).toInt()
        }
        return outputWidth to outputHeight
    }


    private fun readTexturePixels(
        textureId: Int,
        outputWidth: Int,
        outputHeight: Int,
        readPixelWidth: Int,
        readPixelHeight: Int,
        outputWidthStart: Int,
        outputHeightStart: Int,
        buffer: ByteBuffer
    ) {
        val frameBuffer = IntArray(1)
        GLES20.glGenFramebuffers(1, frameBuffer, 0)
        GLES20.glBindTexture(GL_TEXTURE_2D, textureId)
        GLES20.glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE.toFloat())
        GLES20.glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE.toFloat())
        // The texture is attached to a temporary framebuffer as its colour target, so glReadPixels
        // reads the texture's own pixels. This needs a current GL context on the calling thread.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0])
        // The viewport uses the texture's full size, which the caller passes in as inputWidth and
        // inputHeight.
        GLES20.glViewport(0, 0, outputWidth, outputHeight)
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, textureId, 0
        )
        GLES20.glReadPixels(outputWidthStart, outputHeightStart, readPixelWidth, readPixelHeight, GL_RGBA, GL_UNSIGNED_BYTE, buffer)
        GLES20.glBindTexture(GL_TEXTURE_2D, 0)
        // Unbinds the texture and framebuffer, then deletes the framebuffer so nothing lingers
        // between calls. The filter and wrap settings stay on the texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glDeleteFramebuffers(1, frameBuffer, 0)
    }

    // Fills the Y plane, then interleaved V/U samples (one pair per 2x2 block) after it
    private fun convertArgbToNv21(nv21: ByteArray, argb: IntArray, width: Int, height: Int, rWidth: Int) {
        var i: Int
        var j: Int
        var rIndex = 0
        var uvIndex = rWidth * height
        var index = 0
        var rgb = 0
        j = 0
        while (j < height) {
            i = 0
            while (i < rWidth) {
                // Padding columns beyond the bitmap width repeat the last pixel
                if (i < width) rgb = argb[index++]
                val rLocal = Color.red(rgb)
                val gLocal = Color.green(rgb)
                val bLocal = Color.blue(rgb)
                // Kotlin's infix shr binds looser than the arithmetic, so 128 is added before the
                // shift to round. White gives (220*255 + 128) shr 8 + 16 = 235, and black gives
                // 16.
                val y = (66 * rLocal + 129 * gLocal + 25 * bLocal + 128 shr 8) + 16
                nv21[rIndex++] = clamp(y).toByte()
                // One V/U pair is taken from the top-left pixel of each 2x2 block. It is written V
                // first and then U, as NV21 orders them.
                if (j % 2 == 0 && i % 2 == 0) {
                    var u: Int
                    var v: Int
                    try {
                        u = (-38 * rLocal - 74 * gLocal + 112 * bLocal + 128 shr 8) + 128
                        v = (112 * rLocal - 94 * gLocal - 18 * bLocal + 128 shr 8) + 128
                        nv21[uvIndex++] = clamp(v).toByte()
                        nv21[uvIndex++] = clamp(u).toByte()
                    } catch (error: Exception) {
                        CameraProvider.camera.e(TAG, "encodeNv21 :: error, j = $j, i = $i, yIndex = $rIndex, uvIndex = $uvIndex")
                        throw error
                    }
                }
                i++
            }
            j++
        }
        CameraProvider.camera.v(
            TAG,
            "encodeNv21 :: width = $width, height = $height, expected = ${width * height}/${width * height * 3 / 2}, actual = $rIndex/$uvIndex"
        )
    }

    /**
     * Keeps values in 0..255. After toByte, values above 127 become negative Bytes but keep the
     * same bits.
     */
    private fun clamp(y: Int): Int {
        val ret: Int
        if (y < 0) {
            ret = 0
        } else if (y > 255) {
            ret = 255
        } else {
            ret = y
        }
        return ret
    }
}
