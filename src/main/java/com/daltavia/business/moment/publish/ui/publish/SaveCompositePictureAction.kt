/*
 * Saves the fragment's composited picture as a JPEG named with the app name and current millis,
 * under the app's external DCIM files directory. It records the returned path in mImagePath, logs
 * it, then schedules UploadMomentOrWarnAction on the main dispatcher.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.os.Environment
import app.generated.AppLogger
import app.scheduling.MainDispatcher
import util.getAppName

internal class SaveCompositePictureAction(
    private val fragment: NewPublishFragment,
) : () -> Unit {
    override fun invoke() {
        val bitmap = fragment.compositePicture()
        val fileName = "${getAppName(fragment.requireContext())}_${System.currentTimeMillis()}.jpg"
        fragment.mImagePath =
            fragment.saveBitmap(
                bitmap,
                fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath,
                fileName,
            )
        AppLogger.getLogger().v(
            fragment.TAG,
            "onTvShotPublishClick :: imagePath = ${fragment.mImagePath}",
        )
        // mImagePath is assigned before the upload step is posted, because that step reads it to
        // choose between uploading and warning.
        MainDispatcher.postDelayed {
            UploadMomentOrWarnAction(fragment).invoke()
        }
    }
}
