package app.wallet.callback

import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.member.member_wallet.bean.BillBean
import com.cydanix.feature.member.member_wallet.bean.WithDrawPreviewBean
import com.cydanix.feature.member.member_wallet.bean.ZfbAuthResult
import com.cydanix.feature.member.member_wallet.bean.ZfbFaceResult
import com.daltavia.core.common.api.ApiResult

/**
 * @Description:  显示账户信息
 */
interface WalletCallback {
    /*
     ** 支付宝验证的结果回调
     *
 * @param success 是否验证成功
     */
    fun onZfbStatusChecked(success: Boolean, zfbAuthResult: ZfbAuthResult?)

    /*
    提现是否允许的回调
     */
    fun onWithDrawInfoChecked(success: Boolean, withDrawPreviewBean: WithDrawPreviewBean?, apiResult: ApiResult?)

    /**
     * 账户信息的回调
     *
     * @param member 用户信息
     */
    fun showMemberInfo(member: Member?)

    /**
     * 人脸验证的结果
     */
    fun onZfbFaceCompleted(success: Boolean, zfbFaceResult: ZfbFaceResult?)

    /**
     * 显示账单信息
     */
    fun showBillsInfo(tipsNewBean: BillBean?, state: Boolean)

    /**
     * 余额兑换钻石成功回调
     *
     * @param diamond 兑换的钻石数量
     */
    fun onExchangeSuccess(diamond: Int)
}
