/*
 * Packs a list of NV21 camera frames into a zip of JPEG images. writeFramesToZip converts each
 * non-null frame with yuvToBitmap, which compresses it to JPEG, decodes it at a reduced size and
 * rotates it. It then hands the bitmap to writeBitmapEntry, which re-encodes it, writes one entry
 * and recycles it.
 */
package app.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.veldavan.face.log.RecordService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FrameZipWriter {
    /**
     * Recycles the bitmap even when encoding produced no bytes and no entry was written, so the
     * caller must not use it afterwards.
     */
    public static void writeBitmapEntry(String entryName, Bitmap bitmap,
                                        ZipOutputStream zipOutputStream)
            throws IOException {
        // 图片转jpg
        byte[] bk = CodecUtils.bitmapToJpeg(bitmap);
        if (bk != null && bk.length > 0) {
            ZipEntry zipEntry = new ZipEntry(entryName);
            zipOutputStream.putNextEntry(zipEntry);
            zipOutputStream.write(bk, 0, bk.length);
            zipOutputStream.flush();
            zipOutputStream.closeEntry();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                bitmap.recycle();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Needs a heap ByteBuffer, since array() throws for other buffers; that exception and any
     * other is recorded and turns into null. The whole backing array is used, whatever the
     * buffer's position.
     */
    public static Bitmap yuvToBitmap(ByteBuffer byteBuffer, int width,
                                     int height, int rotation) {
        if (byteBuffer == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] array = byteBuffer.array();
            Rect rect = new Rect(0, 0, width, height);
            YuvImage image = new YuvImage(array, ImageFormat.NV21, width, height, null);
            image.compressToJpeg(rect, 60, baos);
            byte[] jpegData = baos.toByteArray();
            // 缩放
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the JPEG dimensions, so the sample size is chosen before
            // any pixels are allocated; half of each dimension is passed as the target.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options);
            options.inSampleSize = BitmapDecoder.calculateInSampleSize(options, options.outWidth / 2,
                    options.outHeight / 2);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;

            Bitmap srcBitmap = BitmapFactory.decodeByteArray(jpegData, 0,
                    jpegData.length, options);
            if (srcBitmap == null) {
                return null;
            }
            // 旋转
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            // A 90 or 270 rotation swaps width and height, e.g. a 320x240 decode becomes 240x320.
            // createBitmap can return the source itself when nothing changes, so the source is
            // recycled only when a new bitmap was made.
            Bitmap dstBitmap = Bitmap.createBitmap(srcBitmap, 0, 0,
                    srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
            if (srcBitmap != dstBitmap && !srcBitmap.isRecycled()) {
                srcBitmap.recycle();
            }
            return dstBitmap;
        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
            return null;
        } finally {
            CodecUtils.closeOutputStream(baos);
        }
    }

    public static void writeFramesToZip(
            ArrayList<ByteBuffer> frames, File zipName, int width, int height, int rotation
    ) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipName)));
        try {
        // Entry names use the list index, so skipped null or undecodable frames leave gaps, e.g.
        // frame_0.jpeg followed by frame_2.jpeg.
        for (int i = 0; i < frames.size(); i++) {
            // 图片名字
            String imgName = "frame_" + i + ".jpeg";
            ByteBuffer byteBuffer = frames.get(i);
            if (byteBuffer != null) {
                // 图片转Bitmap
                Bitmap bitmap = yuvToBitmap(byteBuffer, width, height, rotation);
                if (bitmap == null || bitmap.isRecycled()) {
                    continue;
                }
                // 每一张图添加entry
                writeBitmapEntry(imgName, bitmap, out);
            }
        }
        } finally {
            // Closing in finally writes the zip's central directory and releases the file even
            // when a write throws.
            out.close();
        }
    }
}
