/*
 * Shows a bottom picture-selection dialog on the current fragment and returns a RouterCallback at
 * once, which is completed later with the chosen File.
 */
package app.databinding

import app.live.cpgift.NavManager
import com.cydanix.member.edit.dialog.BottomPictureSelectorDialog
import callback.RouterCallback
import java.io.File
import route2.Route2

object PicturePicker {

    /**
     * 选取一张照片
     */
    fun pickPicture(requireRoute: Route2): RouterCallback<File> {
        val apiCall = RouterCallback<File>()
        val bottomPictureSelectorDialog = BottomPictureSelectorDialog()
        // 图片选取回调
        bottomPictureSelectorDialog.setSelectedListener { dialog, it ->
            dialog.dismissAllowingStateLoss()
            // A null selection only dismisses the dialog and leaves the callback incomplete.
            if (it != null) {
                apiCall.complete(it)
            }
        }

        // With no current fragment the dialog is never shown, so the returned callback is never
        // completed.
        NavManager.currentFragment?.let {
            it.childFragmentManager?.beginTransaction()
                ?.add(
                    bottomPictureSelectorDialog,
                    "picture_selector"
                )
                ?.commit()
        }

        return apiCall
    }
}
