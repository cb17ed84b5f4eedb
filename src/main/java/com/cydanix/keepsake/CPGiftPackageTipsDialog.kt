package com.cydanix.keepsake

import androidx.fragment.app.DialogFragment
import app.coroutine2.Globals.AppContext
import app.router.Router2
import com.cydanix.feature.common.bean.bean.CPGiftPackageCpData
import com.daltavia.core.uikit.component.hintDialog

/**
 * The app-start tip of a running CP gift package activity (KeepsakeModule shows it when neither
 * tips_status nor takestatus is 1); its button opens the activity's package dialog.
 */
object CPGiftPackageTipsDialog {

    fun build(data: CPGiftPackageCpData): DialogFragment {
        val context = AppContext.getApplicationContext()
        return hintDialog(true) {
            setTitle(context.getString(R.string.keepsake_cp_gift_package_tips_title))
            singleButton(context.getString(R.string.keepsake_cp_gift_package_tips_open)) {
                Router2.build("/keepsake/cp_gift_package_gift_dialog/immediate").execute()
            }
        }
    }
}
