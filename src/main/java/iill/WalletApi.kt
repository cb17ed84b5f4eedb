package iill

import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.cydanix.feature.member.member_wallet.bean.BillBean
import com.cydanix.feature.member.member_wallet.bean.CrashRecordBean
import com.cydanix.feature.member.member_wallet.bean.ExchangeResultBean
import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.cydanix.feature.member.member_wallet.bean.UserPrivacyBean
import com.cydanix.feature.member.member_wallet.bean.WithDrawPreviewBean
import com.cydanix.feature.member.member_wallet.bean.WithDrawResult
import com.cydanix.feature.member.member_wallet.bean.ZfbAuthParamsResult
import com.cydanix.feature.member.member_wallet.bean.ZfbAuthResult
import com.cydanix.feature.member.member_wallet.bean.ZfbFaceResult
import com.daltavia.core.common.api.ApiResult

/**
 * 钱包服务API接口
 * 定义钱包相关的网络请求方法
 */
interface WalletApi {
    
    // ==================== 核心API请求 ====================
    
    /**
     * 获取支付宝授权参数
     */
    fun getZfbAuthParams(callback: (Boolean, ZfbAuthParamsResult?) -> Unit)
    
    /**
     * 绑定账号
     */
    fun bindAccount(account: String, realName: String, callback: (Boolean) -> Unit)
    
    /**
     * 更新账号
     */
    fun updateAccount(account: String?, realName: String?, callback: (Boolean) -> Unit)
    
    /**
     * 解绑账号
     */
    fun unbindAccount(account: String?, callback: (Boolean) -> Unit)
    
    /**
     * 获取用户隐私列表
     */
    fun getUserPrivacyList(callback: (Boolean, MutableList<UserPrivacyBean>?) -> Unit)
    
    /**
     * 检查提现条件
     */
    fun checkWithdrawCondition(callback: (Boolean, WithDrawCheckResultBean?) -> Unit)
    
    /**
     * 扣除金币
     */
    fun deductCoins(amount: Long, callback: (Boolean) -> Unit)
    
    // ==================== 收益相关API ====================
    
    /**
     * 获取收益分享金币列表
     */
    fun getIncomeSharingCoinList(
        page: Int,
        pageSize: Int,
        showLoading: Boolean,
        billId: String? = null,
        callback: (isSuccess: Boolean, data: ArrayList<IncomeBean>?) -> Unit
    )
    
    // ==================== 钱包管理API ====================
    
    /**
     * 提现
     */
    fun withdrawCoins(
        money: Long,
        cashType: Int?,
        accountType: String?,
        cb: (Boolean, WithDrawResult?, ApiResult?) -> Unit
    )
    
    /**
     * 刷新钱包
     */
    fun refreshWallet(callback: (isSuccess: Boolean) -> Unit)
    
    /**
     * 兑换金币
     */
    fun exchangeCoins(coins: Long, diamonds: Int, callback: (Boolean) -> Unit)
    
    /**
     * 获取收益列表
     */
    fun getIncomeList(
        page: Int,
        billId: String?,
        showLoading: Boolean,
        callback: (isSuccess: Boolean, data: ArrayList<IncomeBean>?) -> Unit
    )
    
    /**
     * 支付宝人脸识别验证
     */
    fun verifyZfbFace(token: String?, callback: (Boolean, ZfbFaceResult?) -> Unit)

    // ==================== 其他API ====================

    /**
     * 获取账单详情
     */
    fun getBillDetail(billId: String?, callback: (Boolean, BillBean?) -> Unit)

    /**
     * 提现预览
     */
    fun previewWithdraw(money: Long, callback: (Boolean, WithDrawPreviewBean?, ApiResult?) -> Unit)

    /**
     * 按类型提交请求
     */
    fun submitAction(type: Int, callback: (Boolean, ApiResult?) -> Unit)

    /**
     * 获取支付宝授权结果
     */
    fun getZfbAuthResult(callback: (Boolean, ZfbAuthResult?) -> Unit)

    /**
     * 获取提现记录列表
     */
    fun getCrashRecordList(page: Int, callback: (Boolean, List<CrashRecordBean>?) -> Unit)

    /**
     * 向目标用户兑换
     */
    fun exchangeToTarget(
        targetId: String?,
        money: Int?,
        cb: (Boolean, ExchangeResultBean?) -> Unit
    )

    /**
     * 获取收益记录列表
     */
    fun getIncomeRecordList(
        page: Int,
        billId: String?,
        callback: (isSuccess: Boolean, data: ArrayList<IncomeBean>?) -> Unit
    )

    /**
     * 提交授权码
     */
    fun submitAuthCode(code: String, callback: (Boolean) -> Unit)
}
