/*
 * Fills a DialogController with the hint title: the positive button runs MatchGpsAction, the
 * negative one does nothing, and any dismissal runs OpenSettingsAction.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.daltavia.core.uikit.component.DialogController

/**
 * 定位提示弹窗配置（去定位 / 取消 / dismiss）。
 */
internal class LocationPermissionHintDialog(
    private val hintText: String,
    private val fragment: PublishMoodFragment,
) {

    fun configureHintDialog(dialog: DialogController) {
        dialog.setTitle(hintText)
        dialog.positiveButton("去定位", MatchGpsAction(fragment))
        dialog.negativeButton("取消", CancelAction)
        dialog.setOnDismissListener(OpenSettingsAction(fragment))
    }
}
