/*
 * Sets up the response callback for the quality-user gift request. When the response is flagged
 * should_pop, it opens QualityUserGiftDialog through NavManager.
 */
package com.cydanix.home

import app.live.cpgift.NavManager
import app.net.request.CallbackBuilder
import com.cydanix.dialog.QualityUserGiftDialog
import com.cydanix.dialog.QualityUserGiftInfo

/**
 * 请求优质用户礼物信息，需要弹出时展示领取弹窗
 */
object QualityGiftRequestConfig : (CallbackBuilder<QualityUserGiftInfo>) -> Unit {
    override fun invoke(builder: CallbackBuilder<QualityUserGiftInfo>) {
        builder.onResponse { _, t ->
            t?.takeIf { it.should_pop }?.let {
                // The claim click gets a DismissGiftDialogAction built on this same dialog. A null
                // response, or should_pop set to false, shows nothing.
                QualityUserGiftDialog.newInstance(it).apply {
                    setOnClaimClickListener(DismissGiftDialogAction(this))
                }.also {
                    NavManager.showDialog(it)
                }
            }
        }
    }
}
