/*
 * Handles the publish tap. It reports the click, shows the loading view and hides the keyboard.
 * Then, on a later main-dispatcher pass, it composites the page into a bitmap, saves it under a
 * .jpg name in the app's external DCIM folder and stores the returned path in mImagePath. Only
 * after that does it post the upload.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.os.Environment
import android.view.View
import app.analytics.EventTracker
import app.generated.AppLogger
import app.scheduling.MainDispatcher
import app.util.AppInfo
import app.util.InputMethodUtils
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.business.moment.publish.ui.publish.PublicStickersFragment.UploadAction

/**
 * 发布按钮点击监听器
 */
class PublicStickersReleaseListener(private val fragment: PublicStickersFragment) : NoDoubleClickListener(1000) {

    override fun onNoDoubleClick(view: View?) {
        EventTracker.reportAppClick("note", "release")

        fragment.mBinding?.loadingView?.show()

        InputMethodUtils.hideKeyboardAndClear(fragment.requireActivity(), fragment.mBinding?.editText)

        // The work is deferred onto the main dispatcher, and the context check drops it if the
        // fragment has no valid context by then.
        MainDispatcher.post {
            if (!AppInfo.isContextValid(fragment.context)) return@post

            val bitmap = fragment.compositePicture()

            // The name is the app name, an underscore, the current millis and .jpg, so taps in
            // different milliseconds write different files.
            val picName = AppInfo.getAppName(fragment.requireContext()) + "_" + System.currentTimeMillis() + ".jpg"

            fragment.mImagePath = fragment.saveBitmap(
                bitmap,
                fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath,
                picName
            )
            AppLogger.instance.v(fragment.TAG, "onTvShotPublishClick :: imagePath = " + fragment.mImagePath)

            // Posted again so the upload runs only after mImagePath has been set above.
            MainDispatcher.postDelayed {
                UploadAction(fragment).invoke()
            }
        }
    }
}
