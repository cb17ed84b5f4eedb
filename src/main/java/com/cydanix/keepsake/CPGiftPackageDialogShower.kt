/*
 * Turns a fetched CP gift package result into a CydaNix activity dialog and hands it to NavManager
 * with a fresh RetryTimer. Only the first entry of progress_list is used, and its first four gifts
 * fill fixed slots.
 */
package com.cydanix.keepsake

import com.cydanix.feature.common.bean.bean.ActivityCPGiftPackageBean
import com.cydanix.keepsake.dialog.cpgift.CPGiftPackageActivityCommonDialog
import com.cydanix.keepsake.dialog.cpgift.CPGiftPackageActivityDialogCydaNix
import app.live.cpgift.NavManager
import app.dialog.state.RetryTimer

/**
 * 取 data.activity.progress_list 的第一个进度产品，获取其 gift_list
 * 第 0、1、2、3 项，然后通过 NavManager.showDialog 显示
 * CPGiftPackageActivityDialogCydaNix 对话框。
 */
object CPGiftPackageDialogShower : Function2<Boolean?, ActivityCPGiftPackageBean?, Unit> {

    override fun invoke(success: Boolean?, data: ActivityCPGiftPackageBean?) {
        // A null success is treated like false, and nothing is shown.
        if (success != true || data == null) {
            return
        }

        val activity = data.activity ?: return
        // Without a first progress entry the dialog is still built, with every gift and price
        // field null.
        val firstProgress = activity.progress_list?.firstOrNull()

        // getOrNull pads short lists: with two gifts, gift2 and gift3 are null; items past index 3
        // are dropped.
        val gift0 = firstProgress?.gift_list?.getOrNull(0)
        val gift1 = firstProgress?.gift_list?.getOrNull(1)
        val gift2 = firstProgress?.gift_list?.getOrNull(2)
        val gift3 = firstProgress?.gift_list?.getOrNull(3)

        val dialog = CPGiftPackageActivityDialogCydaNix().apply {
            bindData(
                CPGiftPackageActivityCommonDialog.CPGiftPackageActivityDialogData(
                    activity.title,
                    activity.sub_title,
                    activity.description,
                    activity.end_at ?: 0L,
                    gift0,
                    gift1,
                    gift2,
                    gift3,
                    firstProgress?.price,
                    firstProgress?.origin_price,
                    firstProgress?.discount,
                    firstProgress?.product_id
                )
            )
        }

        NavManager.showDialog(dialog, retryTimer = RetryTimer())
    }
}
