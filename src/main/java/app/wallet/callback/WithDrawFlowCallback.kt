/*
 * Callbacks for the stages of a withdrawal: eligibility preview, card-upload and agreement
 * dialogs, continuing the check, and the final success flag.
 */
package app.wallet.callback

import com.cydanix.feature.member.member_wallet.bean.WithDrawPreviewBean
import com.daltavia.core.common.api.ApiResult

/**
 * 提现
 */
interface WithDrawFlowCallback {

    //审核提现资格后的回调
    fun showWithDrawInfo(bean: WithDrawPreviewBean?)

    fun showUploadCardDialog(apiResult: ApiResult?)

    //参数表示提现是否成功
    fun onWithDrawFinish(success: Boolean)

    fun proceedWithDrawCheck()

    fun showSignAgreementDialog()
}
