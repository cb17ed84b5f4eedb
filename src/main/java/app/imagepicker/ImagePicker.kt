package app.imagepicker

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import androidx.fragment.app.Fragment

/**
 * Answers a web page's file input: opens the system image picker from [fragment] and hands the
 * chosen images back to the page's callback when the fragment forwards its activity result.
 */
class ImagePicker(context: Context, private val fragment: Fragment) {

    companion object {
        const val REQUEST_CODE_FILE_CHOOSER = 0x1F0C
    }

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    fun openFileChooser(callback: ValueCallback<Array<Uri>>?) {
        // A chooser that is still waiting gets no files, so the page can open the next one.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        try {
            fragment.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
        } catch (e: ActivityNotFoundException) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    /**
     * A cancelled pick (no data) gives the page null, which closes its file input empty.
     */
    fun onActivityResult(requestCode: Int, intent: Intent?) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER) return
        val callback = filePathCallback ?: return
        filePathCallback = null
        val clip = intent?.clipData
        val uris = if (clip != null && clip.itemCount > 0) {
            Array(clip.itemCount) { clip.getItemAt(it).uri }
        } else {
            intent?.data?.let { arrayOf(it) }
        }
        callback.onReceiveValue(uris)
    }
}
