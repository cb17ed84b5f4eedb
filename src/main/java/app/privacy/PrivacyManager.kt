/*
 * Keeps privacy and permission-dialog flags in the not-clear key-value store. One key,
 * "pre_show_permission_dlg", backs both the shown check and the agreement flag, so resetting it
 * also reads as not agreed. "privacy_dialog_showed" is tracked separately and is only ever set
 * true or removed.
 */
package app.privacy

import app.base2.EventBus
import app.base2.RefreshEvent
import app.core2.CoreHolder as CoreAccess
import app.storage4.KvStoreManager

object PrivacyManager {
    val instance: PrivacyManager get() = this

    private val TAG = PrivacyManager::class.java.simpleName


    /**
     * 重置前置授权
     */
    fun resetPreShowPermission() {
        KvStoreManager.getNotClearStore()
            .remove("pre_show_permission_dlg")
    }

    /**
     * 判断前置授权弹窗是否弹出过
     */
    fun isPreShowPermissionShown(): Boolean =
        KvStoreManager.getNotClearStore().getBoolean("pre_show_permission_dlg", false)

    /**
     * 设置当前用户同意过隐私政策
     */
    fun notifyPrivacyAgreed() {
        // Reads the same key that isPreShowPermissionShown reads. If it is already true, the call
        // only logs and writes nothing.
        val isAgreed =
            KvStoreManager.getNotClearStore()
                .getBoolean("pre_show_permission_dlg", false)
        if (!isAgreed) {
            CoreAccess.getCoreModule().i(TAG, "notifyPrivacyAgreed :: notify agreed")
            KvStoreManager.getNotClearStore().putBoolean("pre_show_permission_dlg", true)
        } else {
            CoreAccess.getCoreModule().i(TAG, "notifyPrivacyAgreed :: already agreed, skipped")
        }
    }

    fun setPrivacyDialogShowed(isFromInstall: Boolean) {
        // A call with false does nothing, so the flag can only be removed through
        // clearPrivacyDialogShowed.
        if (isFromInstall) {
            KvStoreManager.getNotClearStore()
                .putBoolean("privacy_dialog_showed", true)
        }
    }

    fun clearPrivacyDialogShowed() {
        KvStoreManager.getNotClearStore()
            .remove("privacy_dialog_showed")
    }


    fun isPrivacyDialogShowed(): Boolean {
        // Returns false when the key is absent.
        return KvStoreManager.getNotClearStore()
            .getBoolean("privacy_dialog_showed", false)
    }



    fun registerAgreementListener() {
        EventBus.post(RefreshEvent())
    }

}
