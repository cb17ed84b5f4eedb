/*
 * Shows a hint dialog asking the user to upload an identity card photo, with confirm and cancel
 * buttons. Confirming opens UploadingCardActivity only when the API result carries a non-empty
 * real name. The dialog is handed to NavManager for display.
 */
package member.realname

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.cydanix.feature.member.member_wallet.activity.UploadingCardActivity
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.uikit.component.hintDialog
import app.live.cpgift.NavManager
import app.util.isContextValid

/**
 * 实名认证检查工具类
 * 
 * 用于显示实名认证引导弹窗
 */
object RealNameChecker {
    
    /**
     * 显示实名认证弹窗
     * 
     * @param context 上下文
     * @param result 包含实名信息的 API 结果
     */
    fun showRealNameDialog(context: Context?, result: ApiResult?) {
        // A null or invalid context returns before anything is built, so no dialog appears.
        if (!context.isContextValid()) {
            return
        }
        
        val alertDialog = hintDialog {
            setTitle("为符合国家相关法律法规要求并保障您的资金安全，请上传本人有效身份证照片~")
            positiveButton("去上传") {
                // With a null result or an empty real_name, the confirm button starts nothing;
                // otherwise the name travels as the name_title extra.
                if (result != null && !TextUtils.isEmpty(result.real_name)) {
                    context?.startActivity(
                        Intent(context, UploadingCardActivity::class.java)
                            .putExtra("name_title", result.real_name)
                    )
                }
            }
            negativeButton("取消")
        }
        
        NavManager.showDialogWithDefaults(alertDialog)
    }
}
