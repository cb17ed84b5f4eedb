/*
 * Decodes a base64 image, with or without a prefix ending in a comma, into a bitmap and saves it
 * as a full-quality JPEG in the shared Pictures collection, reporting the result with toasts. From
 * API 29 it writes through MediaStore into a pending row that is published only after a successful
 * write. Below that it checks WRITE_EXTERNAL_STORAGE, asking for it through the current activity
 * from API 23, then writes a file directly and registers it with the media store. Each save path
 * catches its own errors and turns them into toasts. Two routing helpers open moment pages with
 * fixed parameters when given non-empty input.
 */
package app.imagesave

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import androidx.core.content.ContextCompat
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.permission2.PermissionManager
import app.router.Router2
import app.text.isNullish
import java.io.File
import java.io.FileOutputStream

object ImageSaver {
    private val TAG: String = ImageSaver::class.java.simpleName

    fun saveImage(base64Image: String?) {
        // The elvis fallback on the next line only turns the nullable type into the non-null
        // parameter type.
        if(base64Image.isNullish()) return
        saveImageWithPermission(base64Image ?: "")
    }

    /**
     * "保存图片"方法
     */
    private fun saveImageWithPermission(base64Image: String) {
        val currentSdk = Build.VERSION.SDK_INT
        // From API 29 saving goes through MediaStore, so the storage permission check is skipped.
        if(currentSdk >= Build.VERSION_CODES.Q) {
            saveBase64Image(base64Image)
            return
        }
        // Runtime permissions only exist from API 23; on older devices the save proceeds directly.
        if(currentSdk >= Build.VERSION_CODES.M) {
            val hasPermission = ContextCompat.checkSelfPermission(
                AppContext.applicationContext,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            // A missing permission hands the save to the permission callback instead of
            // continuing.
            if(!hasPermission) return requestStoragePermission(base64Image)
        }
        return saveBase64Image(base64Image)
    }

    /**
     * 若没有相关权限，则请求相关权限
     */
    private fun requestStoragePermission(base64Image: String) {
        val activity = AppContext.currentActivity
        // Without a current activity the permission dialog cannot be shown, so the save is dropped
        // with a toast.
        if (activity == null) {
            ToastUtils.showToast("无法获取当前Activity，请稍后再试")
            return
        }
        PermissionManager.instance.requestPermission(
            activity,
            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            // The captured base64 string lets the save resume once the user grants access.
            onGranted {
                saveBase64Image(base64Image)
            }
            onDenied {
                ToastUtils.showToast("需要存储权限才能保存图片")
            }
        }
    }

    /**
     * base64格式转bitmap， 再调起保存方法
     */
    private fun saveBase64Image(base64Image: String) {
        try {
            // For "data:image/png;base64,AAAA" the part after the first comma, "AAAA", is decoded.
            // Input with no comma gives one part, so getOrNull(1) is null and the whole string is
            // decoded.
            val imageData = base64Image.split(",")
            val base64String = imageData.getOrNull(1) ?: base64Image
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // below reports.
            val imageBytes = Base64.decode(base64String, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10及以上使用MediaStore
                saveBitmapToMediaStore(bitmap)
            } else {
                // Android 9及以下使用传统文件操作
                saveBitmapToFile(bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("保存图片失败：${e.message}")
        }
    }

    /**
     * 保存bitmap到Android 10(29)以上的机型
     */
    private fun saveBitmapToMediaStore(bitmap: Bitmap) {
        // Declared outside the try so the catch can delete a row that was created before a
        // failure.
        var uri: Uri? = null
        try {
            val contentResolver = AppContext.applicationContext.contentResolver
            // The millisecond timestamp keeps file names apart across separate saves.
            val displayName = "cydanix_save_${System.currentTimeMillis()}.jpg"
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // IS_PENDING = 1 hides the new entry from other apps until it is cleared after
                    // the write.
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            }

            // insert returns null when the provider cannot create the row.
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri == null) {
                ToastUtils.showToast("保存图片失败：无法创建文件")
                return
            }
            // When openOutputStream returns null or compression fails, the save is treated as
            // failed and the pending row is removed.
            val written = contentResolver.openOutputStream(uri)?.use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            } ?: false
            // check throws IllegalStateException, which sends control to the catch that removes
            // the pending row.
            check(written) { "无法写入文件" }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear()
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                // Setting IS_PENDING back to 0 publishes the image, and only then is success
                // shown.
                contentResolver.update(uri, contentValues, null, null)
            }
            ToastUtils.showToast("图片保存成功")
        } catch (e: Exception) {
            e.printStackTrace()
            // runCatching keeps a failing delete from replacing the original error message.
            uri?.let { runCatching { AppContext.applicationContext.contentResolver.delete(it, null, null) } }
            ToastUtils.showToast("保存图片失败：${e.message}")
        }
    }

    /**
     * 保存bitmap到Android 9(28)及以下的机型
     */
    private fun saveBitmapToFile(bitmap: Bitmap) {
        try {
            val displayName = "cydanix_save_${System.currentTimeMillis()}.jpg"
            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                displayName
            )
            // use closes the stream even when compress throws.
            val written = FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
            check(written) { "无法写入文件" }
            // Gallery registration swallows its own errors, so the success toast still follows.
            addImageToGallery(file)
            ToastUtils.showToast("图片保存成功")
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("保存图片失败：${e.message}")
        }
    }

    private fun addImageToGallery(file: File?) {
        if(file == null) return
        try {
            // 创建ContentValues对象，类似map的键值对
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // The DATA column points the new media row at the file's absolute path.
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)

            // 添加图片到数据库
            val contentResolver = AppContext.applicationContext.contentResolver
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            // 另一种方法：使用Intent发送广播通知系统更新媒体库
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            // The scanner broadcast asks the system to index the file as well.
            mediaScanIntent.data = Uri.fromFile(file)
            AppContext.applicationContext.sendBroadcast(mediaScanIntent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开详情页
     */
    fun openMomentDetail(momentId: String?) {
        // TextUtils.isEmpty is true for both null and an empty string, so neither navigates.
        if (TextUtils.isEmpty(momentId)) {
            return
        }
        Router2.build3("/moment/detail")
            .addParameter("moment_id", momentId)
            .addParameter("dot_page", "hot_topic")
            .addParameter("delete_comment_from_page", "H5页")
            .execute()
    }

    /**
     * 打开发布页
     */
    fun openMomentPublish(originMomentInfo: String?) {
        // Null or empty moment data stops before any routing.
        if (TextUtils.isEmpty(originMomentInfo)) {
            return
        }
        Router2.build3("/moment/publish")
            .addParameter("string_select_data", originMomentInfo)
            .addParameter("creat_moment_refer_page", "topic")
            .execute()
    }
}
