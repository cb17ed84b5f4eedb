/*
 * Builds system picker intents for images, videos or both, and turns the returned Intent into one
 * Uri or a list of Uris. Each nested class is a standalone ActivityResultContract for
 * registerForActivityResult, and the classes share no state. The Old variants read a version
 * threshold from the active AppConfiguration on every createIntent call and compare it with the
 * device SDK. PickImage and PickImages instead switch to the system photo picker from API 33.
 * Every parseResult drops the Intent unless the result code is RESULT_OK, so a cancelled pick
 * yields null or an empty list.
 */
package com.velneto.core.uikit.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import com.cydanix.feature.config.bean.AppConfiguration
import app.config6.ConfigManager

/**
 * Activity result contracts for picking images and videos.
 * The "Old" contracts use ACTION_OPEN_DOCUMENT up to the configured SDK level
 * (29 when no configuration is present) and ACTION_PICK above it.
 */
class PicResultContract {

    /**
     * Single-image contract that needs no input; below API 33 it falls back to the document
     * picker, with both branches filtered to image MIME types.
     */
    class PickImage : ActivityResultContract<Void?, Uri?>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent(MediaStore.ACTION_PICK_IMAGES)
                    .setType("image/*")
            } else {
                Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .setType("image/*")
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // takeIf turns the Intent into null for any code other than RESULT_OK, so cancelling
            // returns null even if the Intent carries data.
            return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
        }
    }

    class PickImageOld : ActivityResultContract<Void?, Uri?>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            // The preference is read each time an intent is created, not at registration, so a
            // configuration change applies on the next launch. A null stored value passes through
            // the safe calls to the default below.
            val inFoModel = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
            val ui_adapter_cfg = inFoModel?.ui_adapter_cfg
            val pickImageOldOpenDocumentVersion = ui_adapter_cfg?.pick_image_old_open_document_version ?: 29

            // The comparison is inclusive. With the default 29, a device on SDK 29 gets
            // ACTION_OPEN_DOCUMENT and one on SDK 30 gets ACTION_PICK; a configured value of 33
            // keeps SDK 33 devices on the document picker.
            return if (Build.VERSION.SDK_INT <= pickImageOldOpenDocumentVersion) {
                Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .setType("image/*")
            } else {
                Intent(Intent.ACTION_PICK)
                    .setType("image/*")
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
        }
    }

    class PickImageVideoOld : ActivityResultContract<Void?, Uri?>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            val inFoModel = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
            val ui_adapter_cfg = inFoModel?.ui_adapter_cfg
            val pickImageOldOpenDocumentVersion = ui_adapter_cfg?.pick_image_old_open_document_version ?: 29

            return if (Build.VERSION.SDK_INT <= pickImageOldOpenDocumentVersion) {
                Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            } else {
                Intent(Intent.ACTION_PICK).setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
        }
    }

    /**
     * Although the input is typed Any?, createIntent casts it to Number as the most images to
     * pick, so passing null or a non-number throws there.
     */
    class PickImages : ActivityResultContract<Any?, List<Uri?>?>() {
        override fun createIntent(context: Context, input: Any?): Intent {
            return createMultiPickIntent(context, (input as Number).toInt())
        }

        /**
         * The max value reaches only the API 33 photo picker through EXTRA_PICK_IMAGES_MAX; the
         * document-picker branch enables multiple selection with no count limit.
         */
        fun createMultiPickIntent(context: Context, max: Int): Intent {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent(MediaStore.ACTION_PICK_IMAGES)
                    .putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, max)
                    .setType("image/*")
            } else {
                Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    .setType("image/*")
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri?> {
            val actualIntent = intent.takeIf { resultCode == Activity.RESULT_OK }
            // A non-null data Uri wins over clipData. A result carrying a data Uri and a ClipData
            // of three items yields a one-element list.
            actualIntent?.data?.let { fallbackUri ->
                return listOf(fallbackUri)
            }
            val clipData1 = actualIntent?.clipData
            // Items are mapped by index, and an item without a Uri adds a null entry rather than
            // being skipped.
            return if (clipData1 != null && clipData1.itemCount > 0) {
                (0 until clipData1.itemCount).map { clipData1.getItemAt(it).uri }
            } else {
                // Cancelled picks, non-OK codes and results with neither data nor items all end
                // here, so callers get an empty list rather than null.
                emptyList()
            }
        }
    }

    /**
     * Multi-select contract for images and videos together. It uses the same threshold choice as
     * the single Old contracts and the same data-first parsing as PickImages.
     */
    class PickMultipleImageVideoOld : ActivityResultContract<Void?, List<Uri?>?>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            val inFoModel = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
            val ui_adapter_cfg = inFoModel?.ui_adapter_cfg
            val pickImageOldOpenDocumentVersion = ui_adapter_cfg?.pick_image_old_open_document_version ?: 29

            return if (Build.VERSION.SDK_INT <= pickImageOldOpenDocumentVersion) {
                Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            } else {
                Intent(Intent.ACTION_PICK).setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri?> {
            val actualIntent = intent.takeIf { resultCode == Activity.RESULT_OK }
            actualIntent?.data?.let { fallbackUri ->
                return listOf(fallbackUri)
            }
            val clipData1 = actualIntent?.clipData
            return if (clipData1 != null && clipData1.itemCount > 0) {
                (0 until clipData1.itemCount).map { clipData1.getItemAt(it).uri }
            } else {
                emptyList()
            }
        }
    }

    /**
     * Image-only multi-select contract whose intent choice matches the other Old contracts.
     */
    class PickMultipleImagesOld : ActivityResultContract<Void?, List<Uri?>?>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            val inFoModel = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
            val ui_adapter_cfg = inFoModel?.ui_adapter_cfg
            val pickImageOldOpenDocumentVersion = ui_adapter_cfg?.pick_image_old_open_document_version ?: 29

            return if (Build.VERSION.SDK_INT <= pickImageOldOpenDocumentVersion) {
                Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            } else {
                Intent(Intent.ACTION_PICK)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri?> {
            val actualIntent = intent.takeIf { resultCode == Activity.RESULT_OK }
            // Unlike the other multi-pick contracts, this one checks ClipData first and uses data
            // only as a fallback. The same result with a data Uri and three ClipData items yields
            // all three Uris here.
            val clipData1 = actualIntent?.clipData
            return if (clipData1 != null && clipData1.itemCount > 0) {
                (0 until clipData1.itemCount).map { clipData1.getItemAt(it).uri }
            } else {
                val singleUri = actualIntent?.data
                if (singleUri != null) {
                    listOf(singleUri)
                } else {
                    emptyList()
                }
            }
        }
    }

    /**
     * Video-only counterpart of PickMultipleImagesOld, but its parseResult follows PickImages and
     * returns the data Uri alone whenever one is present.
     */
    class PickMultipleVideosOld : ActivityResultContract<Void?, List<Uri?>?>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            val inFoModel = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
            val ui_adapter_cfg = inFoModel?.ui_adapter_cfg
            val pickImageOldOpenDocumentVersion = ui_adapter_cfg?.pick_image_old_open_document_version ?: 29

            return if (Build.VERSION.SDK_INT <= pickImageOldOpenDocumentVersion) {
                Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .setType("video/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            } else {
                Intent(Intent.ACTION_PICK)
                    .setType("video/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri?> {
            val actualIntent = intent.takeIf { resultCode == Activity.RESULT_OK }
            actualIntent?.data?.let { fallbackUri ->
                return listOf(fallbackUri)
            }
            val clipData1 = actualIntent?.clipData
            return if (clipData1 != null && clipData1.itemCount > 0) {
                (0 until clipData1.itemCount).map { clipData1.getItemAt(it).uri }
            } else {
                emptyList()
            }
        }
    }

    class PickVideoOld : ActivityResultContract<Void?, Uri?>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            val inFoModel = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
            val ui_adapter_cfg = inFoModel?.ui_adapter_cfg
            val pickImageOldOpenDocumentVersion = ui_adapter_cfg?.pick_image_old_open_document_version ?: 29

            return if (Build.VERSION.SDK_INT <= pickImageOldOpenDocumentVersion) {
                Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .setType("video/*")
            } else {
                Intent(Intent.ACTION_PICK)
                    .setType("video/*")
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
        }
    }
}
