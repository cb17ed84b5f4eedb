package app.wallet.callback

import com.cydanix.feature.member.member_wallet.bean.WithDrawPreviewBean
import com.daltavia.core.common.api.ApiResult

/**
 * @Description:   提现回调 和 有关弹窗显示
 */
interface WithDrawCallback {
    /**
     * 提现审核结果
     */
    fun onWithDrawInfoChecked(success: Boolean, withDrawPreviewBean: WithDrawPreviewBean?, apiResult: ApiResult?)

    /**
     * 提现结果
     */
    fun onWithDrawFinish(success: Boolean, money: Long?, type: String)

    /**
     * 显示上传图片弹窗
     */
    fun showUploadCardDialog(apiResult: ApiResult?)
}
