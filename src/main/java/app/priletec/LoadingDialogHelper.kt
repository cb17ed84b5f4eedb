/*
 * Keeps one shared loading-dialog reference: showLoading dismisses the previous dialog and then
 * creates, styles and shows a new one, and dismissLoading dismisses the current one.
 */
package app.priletec

import app.live.cpgift.NavManager
import app.resources.ids.StyleIds
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveLoadingDialog

/**
 * 加载对话框管理类，负责显示和关闭加载对话框。
 */
object LoadingDialogHelper {
    @JvmField
    var loadingDialog: PublicLiveLoadingDialog? = null

    /**
     * 显示加载对话框。
     * @param loadingType 加载类型
     */
    fun showLoading(loadingType: Int) {
        loadingDialog?.let {
            it.dismissAllowingStateLoss() // 先关闭已有的对话框
        }
        loadingDialog = PublicLiveLoadingDialog.newInstance(loadingType) // 创建新的加载对话框
        loadingDialog?.setStyle(0, StyleIds.dialogTheme) // 设置对话框样式

        // 显示加载对话框
        loadingDialog?.let {
            NavManager.showDialogWithDefaults(it)
        }
    }

    /**
     * 关闭加载对话框。
     */
    fun dismissLoading() {
        // The field is not cleared, so a later call dismisses the same instance again.
        loadingDialog?.let {
            it.dismissAllowingStateLoss() // 关闭已有的对话框
        }
    }
}
