/*
 * Handles the result of loading the CP gift package activity. Every result is first reported as a
 * tracking event. Only on success does it check the bean, store a new dialog in KeepsakeModule,
 * bind the activity's data to it and show it through NavManager. The dialog is shared through
 * KeepsakeModule, so each step reads it back from there. The `from` value decides whether the user
 * is told the activity ended, whether the blocking check is skipped and whether a RetryTimer is
 * attached.
 */
package com.cydanix.keepsake

import apm.sdk.ApmSdk as StatisticsReporter
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import com.cydanix.feature.common.bean.bean.ActivityCPGiftPackageBean
import com.cydanix.keepsake.dialog.cpgift.CPGiftPackageActivityCommonDialog
import com.cydanix.keepsake.dialog.cpgift.CPGiftPackageActivityDialog
import app.dialog.state.RetryTimer
import app.event.SeatInviteBean
import app.base2.EventBus
import listutil.ListUtils
import app.live.cpgift.NavManager
import app.router.Router2

class CpGiftPackageHandler(private val from: String) : (Boolean?, ActivityCPGiftPackageBean?) -> Unit {
    override fun invoke(success: Boolean?, bean: ActivityCPGiftPackageBean?) {
        // Tracking runs before the success check, so failed and null results are reported too; a
        // null field is recorded as the string "null" by toString.
        StatisticsReporter.apmSdk().track("keep_sake_cp_gift_package_activity") {
            this["activate"] =
                bean?.activity?.activate.toString()
            this["end_at"] =
                bean?.activity?.end_at.toString()
            this["from"] = from
            this["success"] = success.toString()
            this["scence"] = "showCpGiftPackageDialog"
        }


        if (success == true) {
            // Returns without any feedback when the app context is not ready, even for a click.
            if (!AppContext.isInitialized) {
                return
            }
            if (bean == null || !bean.canShowActivity()) {
                // Only a click-triggered call posts a SeatInviteBean and shows a toast for a
                // missing or ended activity; other sources return quietly.
                if (from == "click") {
                    EventBus.post(SeatInviteBean())
                    ToastUtils.showToast("活动已经结束啦～")
                }
                return
            }

            val dialog = KeepsakeModule.getCpGiftPackageDialog()
            // A dialog already on screen is left as it is, so repeated calls neither stack dialogs
            // nor rebind its data.
            if (dialog?.dialog?.isShowing == true) {
                return
            }

            // The new instance replaces the stored dialog, and the lookups below read this
            // instance back from KeepsakeModule.
            KeepsakeModule.setCpGiftPackageDialog(CPGiftPackageActivityDialog())

            val activity = bean.activity ?: return
            val from = this.from
            val product = activity.progress_list?.let { list -> ListUtils.elementOrNull(list) }

            // Four fixed gift slots take indexes 0 to 3 of the product's gift list, and further
            // gifts never reach the dialog; a null product or gift list leaves all four slots
            // null.
            val gift0 = product?.gift_list?.let { list -> ListUtils.elementAtOrNull(list, 0) }
            val gift1 = product?.gift_list?.let { list -> ListUtils.elementAtOrNull(list, 1) }
            val gift2 = product?.gift_list?.let { list -> ListUtils.elementAtOrNull(list, 2) }
            val gift3 = product?.gift_list?.let { list -> ListUtils.elementAtOrNull(list, 3) }

            (KeepsakeModule.getCpGiftPackageDialog())?.bindData(
                CPGiftPackageActivityCommonDialog.CPGiftPackageActivityDialogData(
                            activity.title,
                            activity.sub_title,
                            activity.description,
                            activity.end_at ?: 0L,
                            gift0 ,
                            gift1,
                            gift2,
                            gift3 ,
                            product?.price,
                            product?.origin_price,
                            product?.discount,
                            product?.product_id
                        )
            )


            // Reads the stored dialog back; a null result ends the call without showing anything.
            val cpGiftPackageDialog = KeepsakeModule.getCpGiftPackageDialog() ?: return
            // Unless opened by a click, the dialog is skipped while another dialog blocks it
            if (from == "click" || !(Router2.navigateUrl("/garden/game/strong/guide/get/block/other/dialog") as Boolean)) {
                // Only an "enter" call attaches a RetryTimer to the show request; click and other
                // sources pass null.
                var state: RetryTimer? = null
                if (from == "enter") {
                    state = RetryTimer()
                }
                NavManager.showDialog(cpGiftPackageDialog, state = state)
            }
        }
    }
}
