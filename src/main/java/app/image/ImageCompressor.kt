/*
 * Resolves content, file and document URIs to filesystem paths, and turns an image file into a
 * smaller, upright JPEG. getPath picks a lookup by the URI's document authority or scheme, and
 * most branches end in getDataColumn, which reads the _data column of the first matching row.
 * compressFile has two routes. With a Context it hands the file to a configured compression task.
 * Without one it downsamples with decodeSampledFile, rotates by the EXIF orientation through
 * rotateBitmapByExif, encodes a JPEG in memory and saves it with writeBytesToFile. Most failures
 * are caught and printed, and they come back as null results or a rotation of 0.
 */
package app.image

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import app.liveroom.ids.MsgApiModule2
import app.text.isNullish
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt

object ImageCompressor {
    @JvmField
    val tag = ImageCompressor::class.java.simpleName

    /**
     * The annotation silences lint's API-level warnings for the DocumentsContract calls below,
     * which this method makes without a version check of its own.
     */
    @SuppressLint("NewApi")
    fun getPath(context: Context?, uri: Uri): String? {
        MsgApiModule2.logger.i(tag, "getPath :: uri = $uri")
        MsgApiModule2.logger.i(tag, "getPath :: schema = " + uri.scheme)
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            MsgApiModule2.logger.i(tag, "getPath :: isKitKat && isDocumentUri ")
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // For a document id such as "primary:DCIM/a.jpg", split gives type "primary" and
                // relative path "DCIM/a.jpg", which is appended to the external storage directory;
                // other volume types return null.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    val path = Environment.getExternalStorageDirectory()
                        .toString() + "/" + split[1]
                    MsgApiModule2.logger.i(tag, "getPath :: primary $path")
                    return path
                }
            } else if (isDownloadsDocument(uri)) {
                // Starts as null, so a failed lookup returns null.
                var path: String? = null
                try {
                    // toLong throws for non-numeric ids; the catch swallows it and null
                    // is returned.
                    val id = DocumentsContract.getDocumentId(uri)
                    val contentUri: Uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), id.toLong()
                    )
                    path = getDataColumn(context, contentUri, null, null)
                    MsgApiModule2.logger.i(tag, "getPath :: downloadsDocument = $path")
                } catch (e: Exception) {
                }
                return path
            } else if (isMediaDocument(uri)) {
                // An id such as "image:42" yields type "image" and row id "42", which is queried
                // as _id=? against the matching external MediaStore table.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                MsgApiModule2.logger.i(tag, "getPath :: mediaType $type")
                // A type other than image, video or audio leaves this null, and getDataColumn then
                // returns null.
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                // The _id column name is the same in the image, video and audio tables, so the
                // Images constant serves for all three.
                val selection = MediaStore.Images.Media._ID + "=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                val mediaPath = getDataColumn(context, contentUri, selection, selectionArgs)
                MsgApiModule2.logger.i(tag, "mediaPath:$mediaPath")
                return mediaPath
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) { // MediaStore (and general)
            val path = getDataColumn(context, uri, null, null)
            MsgApiModule2.logger.i(tag, "getPath :: path = $path")
            return path
        } else if ("file".equals(uri.scheme, ignoreCase = true)) { // File
            return uri.path
        }
        return null
    }

    /**
     * Returns a bitmap downsampled from the file at fPath, or null when the file cannot be
     * decoded.
     */
    fun decodeSampledFile(fPath: String?): android.graphics.Bitmap? {
        var bm: android.graphics.Bitmap? = null
        // First decode with inJustDecodeBounds=true to check dimensions
        val options: android.graphics.BitmapFactory.Options = android.graphics.BitmapFactory.Options()
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, and
        // BitmapFactory returns null from it, so bm stays null unless the second decode succeeds.
        options.inJustDecodeBounds = true
        options.inDither = false
        options.inPurgeable = true
        options.inInputShareable = true
        bm = android.graphics.BitmapFactory.decodeFile(fPath, options)
        var scal = 1
        // The sample size is the smaller of the two rounded side/600 ratios. A 1200 wide by 3000
        // high image gives round(5.0)=5 and round(2.0)=2, so 2; images within 600 on both sides
        // keep 1.
        if (options.outHeight > 600 || options.outWidth > 600) {
            scal = (options.outHeight / 600f).roundToInt()
            val scalWidth: Int = (options.outWidth / 600f).roundToInt()
            if (scal >= scalWidth) scal = scalWidth
        }
        MsgApiModule2.logger.i(tag, "decodeFile :: scal =$scal")
        options.inJustDecodeBounds = false
        options.inSampleSize = scal
        val sampled = android.graphics.BitmapFactory.decodeFile(fPath, options)
        if (sampled != null) {
            // The copy is an immutable ARGB_8888 bitmap, whatever config the decoder produced.
            bm = sampled.copy(android.graphics.Bitmap.Config.ARGB_8888, false)
        }
        return bm
    }

    /**
     * These three checks compare the URI authority exactly against the external storage, Downloads
     * and media document providers, and getPath tries them in that order.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.getAuthority()
    }

    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.getAuthority()
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.getAuthority()
    }

    /**
     * Reads the _data column of the first row the resolver returns for uri, selection and args; a
     * null context, an empty cursor or any exception gives null.
     */
    fun getDataColumn(context: Context?, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: android.database.Cursor? = null
        val column = android.provider.MediaStore.Images.Media.DATA
        val projection = arrayOf<String?>(column)
        try {
            cursor = if (context != null) {
                context.getContentResolver()?.query(uri!!, projection, selection, selectionArgs, null)
            } else {
                null
            }
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        } finally {
            // The finally block also closes the cursor on the early return from inside the try.
            cursor?.close()
        }
        return null
    }

    /**
     * 通过bitmap和EXIF旋转 返回新的图片
     *
     * @param oldPath
     * @param bm
     * @return
     */
    fun rotateBitmapByExif(oldPath: String?, bm: android.graphics.Bitmap): android.graphics.Bitmap {
        var returnBm: android.graphics.Bitmap? = null
        // EXIF is read from the file path, not from the bitmap, so the angle reflects the original
        // file even after downsampling.
        val degree: Int = getExifOrientation(oldPath)
        returnBm = rotateBitmap(degree, bm)
        return returnBm
    }

    /**
     * 旋转图片
     *
     * @param angle
     * @param bitmap
     * @return Bitmap
     */
    fun rotateBitmap(angle: Int, bitmap: android.graphics.Bitmap): android.graphics.Bitmap {
        // Matrix对象
        val matrix: android.graphics.Matrix = android.graphics.Matrix()
        // A 90 or 270 degree turn yields a bitmap with width and height swapped, because
        // createBitmap sizes its result to the rotated bounds.
        matrix.postRotate(angle.toFloat())
        // 旋转图片 动作
        val resizedBitmap = android.graphics.Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width,
            bitmap.height, matrix, true
        )
        // The logged size is the source bitmap's, taken before rotation.
        MsgApiModule2.logger.i(tag, "rotaingImageView :: height = " + bitmap.height + " , width = " + bitmap.width)
        return resizedBitmap
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param path
     * 图片绝对路径
     * @return degree旋转的角度
     */
    fun getExifOrientation(path: String?): Int {
        var degree = 0
        var exif: ExifInterface? = null
        try {
            // An IOException here leaves exif null, and the method returns 0.
            exif = ExifInterface(if (path == null) "" else path)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        if (exif != null) {
            // 读取图片中相机方向信息
            val ori = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Only the three pure-rotation tags map to an angle; flipped, transposed, missing or
            // undefined orientations all give 0.
            degree = when (ori) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }
        return degree
    }

    /**
     * Writes the bytes to the file at [outputFile].
     */
    fun writeBytesToFile(b: ByteArray?, outputFile: String?): File? {
        MsgApiModule2.logger.i(tag, "getFileFromBytes :: path = $outputFile")
        var fileOutputStream: java.io.FileOutputStream? = null
        var bos: java.io.OutputStream? = null
        var f: File? = null
        try {
            // A null outputFile or byte array makes a call in this try throw; the catch logs it
            // and the method returns null.
            f = File(outputFile)
            fileOutputStream = java.io.FileOutputStream(f)
            bos = BufferedOutputStream(fileOutputStream)
            // A null byte array throws here; the catch logs it and null is returned.
            bos.write(b)
        } catch (e: Exception) {
            f = null
            MsgApiModule2.logger.i(tag, "getFileFromBytes :: e = " + e.message)
            e.printStackTrace()
        } finally {
            try {
                // Closing the buffered stream flushes its bytes and closes the file stream beneath
                // it, so a write failure reported at close also nulls the result; the second close
                // has no further effect.
                bos?.close()
                fileOutputStream?.close()
            } catch (ignore: java.io.IOException) {
                f = null
                ignore.printStackTrace()
            }
        }
        return f
    }

    fun compressFile(context: Context?, oldPath: String?, newPath: String, _quality: Int): java.io.File? {
        Log.i(tag, "compressFile :: oldPath = $oldPath, newPath = $newPath")
        // Paths that isNullish accepts return null before any file is touched.
        if (isNullish(oldPath)) return null
        var quality: Int = _quality
        // A quality of 0 means the default of 80; other values go to the JPEG encoder unchanged,
        // and quality is used only in the branch without a Context.
        if (0 == quality) quality = 80
        // With a Context the work goes to a compression task bounded at 600 by 800 pixels that
        // writes jpg output with newPath as its output directory; exceptions are printed, and the
        // original File is returned either way.
        if (null != context) {
            val oldFile = java.io.File(oldPath)
            val exists = oldFile.exists()
            val length = oldFile.length()
            if (!exists || 0L == length) {
                Log.i(tag, "compressFile :: oldPath not exists or length is zero!")
                return null
            }
            try {
                val cTask = app.compress2.AbstractCompressTask.createBitmapTask(context, oldPath)
                cTask.setMaxWidth(600) // 设置压缩后图片的最大宽度
                cTask.setMaxHeight(800) // 设置压缩后图片的最大高度
                cTask.setFormat("jpg") // 设置图片格式
                cTask.setOutputDir(newPath)
                app.compress2.CompressHelper.compress(cTask)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return oldFile
        } else {
            // Without a Context the image is downsampled, turned upright by EXIF, encoded as a
            // JPEG in memory and written to newPath; an undecodable file returns null.
            val bm = decodeSampledFile(oldPath)
            if (bm == null) return null
            MsgApiModule2.logger.i(
                tag,
                "compressFile :: height = " + bm.height + " , width = " + bm.width + " oldPath = " + oldPath + " newPath = " + newPath
            )
            /**
             * 判断图片方向，旋转
             */
            var bitmap: android.graphics.Bitmap? = null
            bitmap = rotateBitmapByExif(oldPath, bm)
            val baos = java.io.ByteArrayOutputStream()
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, baos)
            val b: ByteArray = baos.toByteArray()
            var file: File? = null
            try {
                file = writeBytesToFile(b, newPath)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                // createBitmap may return the source bitmap itself when no rotation is needed, so
                // the isRecycled checks keep a shared bitmap from being recycled twice.
                if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
                if (bm != null && !bm.isRecycled) bm.recycle()
            }
            return file
        }
    }
}
