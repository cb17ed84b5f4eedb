package com.velneto.core.uikit.picker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.coroutine2.launchWhenStarted
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A fragment without a view that the host fragment adds to open the system picker. The picked
 * images are copied into the cache folder (re-encoded as JPEG when converting or compressing is
 * on), handed to the listener as [PhotoPickerItem]s, and the fragment removes itself.
 */
class PickerDelegateFragment : Fragment() {
    private var autoCompress = false
    private var autoConvert = false
    private var maxSelectCount = 1
    private var selectVideos = false
    private var listener: ((List<PhotoPickerItem>?) -> Unit)? = null

    private val pickOne = registerForActivityResult(PicResultContract.PickImage()) { uri ->
        onPicked(listOfNotNull(uri))
    }
    private val pickMany = registerForActivityResult(PicResultContract.PickImages()) { uris ->
        onPicked(uris?.filterNotNull() ?: emptyList())
    }
    private val pickVideo = registerForActivityResult(PicResultContract.PickVideoOld()) { uri ->
        onPicked(listOfNotNull(uri))
    }
    private val pickVideos = registerForActivityResult(PicResultContract.PickMultipleVideosOld()) { uris ->
        onPicked(uris?.filterNotNull() ?: emptyList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment restored without its listener has no one to answer, so it leaves at once.
        if (listener == null) {
            removeSelf()
            return
        }
        if (savedInstanceState == null) {
            when {
                selectVideos && maxSelectCount > 1 -> pickVideos.launch(null)
                selectVideos -> pickVideo.launch(null)
                maxSelectCount > 1 -> pickMany.launch(maxSelectCount)
                else -> pickOne.launch(null)
            }
        }
    }

    private fun onPicked(uris: List<Uri>) {
        val ctx = context?.applicationContext
        val picked = uris.take(maxSelectCount)
        // Copying and decoding run off the main thread; the listener is answered while this
        // fragment is started, as the picker's result is, and never once it is destroyed.
        launchWhenStarted {
            val items = if (ctx == null) emptyList() else withContext(Dispatchers.IO) {
                picked.mapNotNull {
                    val mimeType = ctx.contentResolver.getType(it)
                    if (mimeType?.startsWith("video/") == true) copyVideoToCache(ctx, it, mimeType) else copyToCache(ctx, it)
                }
            }
            listener?.invoke(items)
            removeSelf()
        }
    }

    private fun copyToCache(context: Context, uri: Uri): PhotoPickerItem? = try {
        val resolver = context.contentResolver
        val mimeType = resolver.getType(uri)
        val reencode = autoCompress || (autoConvert && mimeType != "image/jpeg" && mimeType != "image/png")
        val dir = File(context.cacheDir, "picker").apply { mkdirs() }
        val file = File(dir, "pick_${System.nanoTime()}" + if (reencode) ".jpg" else extensionOf(mimeType))
        if (reencode) {
            val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalStateException("not an image: $uri")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, if (autoCompress) COMPRESS_QUALITY else 100, it) }
        } else {
            resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                ?: throw IllegalStateException("no content: $uri")
        }
        PhotoPickerItem(file.absolutePath, if (reencode) "image/jpeg" else mimeType)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    // A video is copied as it is, with its duration read from the file.
    private fun copyVideoToCache(context: Context, uri: Uri, mimeType: String): PhotoPickerItem? = try {
        val dir = File(context.cacheDir, "picker").apply { mkdirs() }
        val file = File(dir, "pick_${System.nanoTime()}." + (mimeType.substringAfter('/').ifEmpty { "mp4" }))
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            ?: throw IllegalStateException("no content: $uri")
        val duration = MediaMetadataRetriever().run {
            try {
                setDataSource(file.absolutePath)
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            } catch (e: Exception) {
                0L
            } finally {
                release()
            }
        }
        PhotoPickerItem(file.absolutePath, mimeType, duration)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    private fun extensionOf(mimeType: String?): String = when (mimeType) {
        "image/png" -> ".png"
        "image/gif" -> ".gif"
        "image/webp" -> ".webp"
        else -> ".jpg"
    }

    private fun removeSelf() {
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    class Builder {
        private val fragment = PickerDelegateFragment()

        fun setAutoCompress(autoCompress: Boolean) = apply { fragment.autoCompress = autoCompress }

        fun setAutoConvert(autoConvert: Boolean) = apply { fragment.autoConvert = autoConvert }

        fun setMaxSelectCount(count: Int) = apply { fragment.maxSelectCount = count.coerceAtLeast(1) }

        fun setListener(listener: (List<PhotoPickerItem>?) -> Unit) = apply { fragment.listener = listener }

        /** Picks images (the default). */
        fun selectImages() = apply { fragment.selectVideos = false }

        /** Picks videos instead of images. */
        fun selectVideos() = apply { fragment.selectVideos = true }

        /** Adds the picker to [host] (the one picker of that host). */
        fun skip(host: Fragment) = startPicking(host, 0)

        /**
         * Adds the picker to [host]; [requestCode] tells apart the pickers of one host.
         */
        fun startPicking(host: Fragment, requestCode: Int) {
            host.childFragmentManager.beginTransaction()
                .add(fragment, "picker_delegate_$requestCode")
                .commitAllowingStateLoss()
        }
    }

    private companion object {
        const val COMPRESS_QUALITY = 80
    }
}
