/*
 * Reads the clipboard only after the user has agreed in a consent dialog that is shown at most
 * once per day. The consent flag and the time the dialog was last shown are kept in a key-value
 * store. requestClipboardPermission always answers through its callback: the clipboard text after
 * consent, or an empty string after refusal or when the dialog was already shown today.
 * hasClipboardContent never shows a dialog; it checks the stored consent, then runs extractTtCode
 * on the clipboard text.
 */
package app.clipboard

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import app.coroutine2.Globals.DateUtils2
import app.live.cpgift.NavManager
import app.storage4.KvStoreManager
import app.dialog.state.RetryTimer
import com.cydanix.ClipboardHelper
import com.daltavia.core.uikit.component.HintDialogFactory

object ClipboardPermission {

    /**
     * 从剪贴板中截取唯一码
     * @param clipboardText 剪贴板中的文字
     * @return 唯一码 如输入：http://link.example/tt3r7wpIq8Q?tt_code=tt3r7wpIq8Q&ept=cp2或奕贝壳怪兽是哪个app tt3r7wpIq8Q 输出：tt3r7wpIq8Q
     */
    fun extractTtCode(clipboardText: String?): String? {
        if (clipboardText.isNullOrEmpty()) {
            return null
        }
        if (clipboardText.contains("tt")) {
            // Only the first "tt" counts. For example, "x tt12345678" has index 2 and length 12,
            // which meets 2 + 10, so the result is "tt12345678".
            val index = clipboardText.indexOf("tt")
            // If fewer than ten characters follow the first "tt", the result is null; later
            // occurrences are never tried.
            if (clipboardText.length >= index + 10) {
                return clipboardText.substring(index, index + 10)
            }
            return null
        }
        return null
    }

    /**
     * 请求剪切板权限
     */
    fun requestClipboardPermission(
        activity: Context?,
        title: String?,
        subTitle: String?,
        callback: (String?) -> Unit
    ){
        // With consent already stored, no dialog is built and the callback runs during this call.
        if (KvStoreManager.notClearStore.getBoolean("is_agree_clipboard_permission", false)) {
            callback(ClipboardHelper.getClipboardText(activity))
        } else if (DateUtils2.instance.isDifferentDay(KvStoreManager.notClearStore.getLong("last_show_clipboard_permission_time", 0L))) {
            // The time is saved before the user answers, so the daily limit counts each showing of
            // the dialog, not each answer.
            KvStoreManager.notClearStore.putLong("last_show_clipboard_permission_time", System.currentTimeMillis())
            val hintDialog: DialogFragment = HintDialogFactory.createTextHintDialog(cancellable = false) {
                setTitle(title ?: "")
                setSubtitle(subTitle ?: "")
                positiveButton("同意") {
                    KvStoreManager.notClearStore.putBoolean("is_agree_clipboard_permission", true)
                    callback(ClipboardHelper.getClipboardText(activity))
                }
                negativeButton("拒绝") {
                    // Refusal yields "", the same value as the already-shown-today branch, so
                    // callers can't tell the two apart.
                    KvStoreManager.notClearStore.putBoolean("is_agree_clipboard_permission", false)
                    callback("")
                }
            }
            NavManager.showDialog(hintDialog, retryTimer = RetryTimer().apply { count = 0 })
        } else {
            // 取一天取一次
            callback("")
        }
    }

    fun hasClipboardContent(context: Context?): Boolean {
        //获取是否同意剪切板权限和是否包含唯一码
        return if (KvStoreManager.notClearStore.getBoolean("is_agree_clipboard_permission", false)) {
            val clipboardText = ClipboardHelper.getClipboardText(context) ?: return false
            val ttCode = extractTtCode(clipboardText) ?: return false
            // extractTtCode returns either null or a ten-character string, so this is true
            // whenever it is reached.
            TextUtils.isEmpty(ttCode).not()
        }else{
            false
        }
    }

}
