/*
 * Groups file helpers: wrapping a bitmap as a drawable, deleting a file or directory tree, and
 * saving and loading a Serializable object with Java serialization. deleteFile first moves the
 * target to a timestamped temporary name in the same folder, then deletes it recursively.
 * loadObject returns null for a missing or unreadable file, and deletes a file whose stored class
 * no longer matches.
 */
package app.storage5

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object FileStorage {

    @JvmStatic
    fun toDrawable(bitmap: Bitmap?): Drawable {
        return BitmapDrawable(bitmap)
    }

    fun renameToTemp(file: File?): File? {
        // The temporary name is the current time in milliseconds plus _tmp; if the rename fails,
        // the original file is returned and deleted in place.
        var result = File(file?.parent + "/" + System.currentTimeMillis() + "_tmp")
        return if (file?.renameTo(result) == true)
            result
        else
            file
    }

    fun deleteRecursive(path: String?, rename: Boolean): Boolean {
        var result = true
        var file = File(path).let {
            // A missing path counts as a failed delete
            if (!it.exists()) return false
            if (rename) renameToTemp(it) else it
        }

        // Only the top level is renamed; nested directories are deleted under their own names.
        for (child in file?.listFiles() ?: emptyArray()) {
            if (child.isDirectory)
                deleteRecursive(child.path, false)
            else if (!child.delete()) result = false
        }

        // The directory itself is removed only if all its direct files were deleted.
        if (result && file != null)
            file.delete()

        return result
    }

    fun deleteFile(path: String) = deleteRecursive(path, true)

    fun saveObject(ser: Serializable?, file: String?): Boolean {
        var fos: FileOutputStream? = null
        var oos: ObjectOutputStream? = null

        try {
            fos = FileOutputStream(file)
            oos = ObjectOutputStream(fos)
            oos.writeObject(ser)
            oos.close()

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                oos?.close()
            } catch (e: Exception) {}
            try {
                fos?.close()
            } catch (e: Exception) {}
        }

        return false
    }

    fun loadObject(file: String?): Serializable? {
        var fos: FileInputStream? = null
        var oos: ObjectInputStream? = null
        try {
            fos = FileInputStream(file)
            oos = ObjectInputStream(fos)
            return oos.readObject() as Serializable
        } catch (e: FileNotFoundException){
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            // An incompatible stored class cannot be read now, so the file is removed and later
            // loads return null.
            if (e is InvalidClassException) {
                val f = File(file)
                if (f.exists()) f.delete()
            }
        } finally {
            try {
                oos?.close()
            } catch (e: Exception) {
            }
            try {
                fos?.close()
            } catch (e: Exception) {
            }
        }

        return null
    }
}
