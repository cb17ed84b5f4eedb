package upload

import android.content.Context
import android.provider.MediaStore
import java.io.File

/**
 * Puts a saved image file into the system gallery, as the share-image dialog's "save" button does
 * after writing the picture: the file's path, its display name and an optional description.
 */
object ImageUploader {

    /** The gallery entry's uri, or null when the image could not be added. */
    fun upload(file: File, context: Context, fileName: String, description: String?): String? {
        return try {
            MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, fileName, description)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
