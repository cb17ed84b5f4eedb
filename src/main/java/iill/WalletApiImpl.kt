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
import com.daltavia.core.common.api.ResponseBaseBean
import app.net.request.CallbackBuilder
import retrofit2.Call

/**
 * 钱包API实现类
 */
internal class WalletApiImpl : WalletApi {
    
    // ==================== 核心API实现 ====================
    
    override fun getZfbAuthParams(callback: (Boolean, ZfbAuthParamsResult?) -> Unit) {
        // Every method here calls its callback synchronously on the caller's thread, before
        // returning, and always reports failure.
        callback(false, null)
    }

    override fun bindAccount(account: String, username: String, callback: (Boolean) -> Unit) {
        callback(false)
    }

    override fun updateAccount(account: String, username: String, callback: (Boolean) -> Unit) {
        callback(false)
    }

    override fun unbindAccount(account: String, callback: (Boolean) -> Unit) {
        callback(false)
    }

    override fun getUserPrivacyList(callback: (Boolean, MutableList<UserPrivacyBean>?) -> Unit) {
        // Unlike the other list methods, this one hands back an empty list instead of null, so
        // callers can iterate without a null check even on failure.
        callback(false, mutableListOf())
    }

    override fun checkWithdrawCondition(callback: (Boolean, WithDrawCheckResultBean?) -> Unit) {
        callback(false, null)
    }

    override fun deductCoins(amount: Long, callback: (Boolean) -> Unit) {
        callback(false)
    }

    // ==================== 收益相关API实现 ====================
    
    override fun getIncomeSharingCoinList(
        page: Int,
        pageSize: Int,
        showLoading: Boolean,
        billId: String?,
        callback: (isSuccess: Boolean, data: ArrayList<IncomeBean>?) -> Unit
    ) {
        callback(false, null)
    }

    // ==================== 钱包管理API实现 ====================
    
    override fun withdrawCoins(
        money: Long,
        cashType: Int?,
        accountType: String?,
        cb: (Boolean, WithDrawResult?, ApiResult?) -> Unit
    ) {
        // All three arguments report failure: the flag is false and both the WithDrawResult and
        // the ApiResult are null, so callers have no error detail to show.
        cb.invoke(false, null, null)
    }

    override fun refreshWallet(callback: (isSuccess: Boolean) -> Unit) {
        callback.invoke(false)
    }

    override fun exchangeCoins(coins: Long, diamonds: Int, callback: (Boolean) -> Unit) {
        callback.invoke(false)
    }

    override fun getIncomeList(
        page: Int,
        billId: String?,
        showLoading: Boolean,
        callback: (isSuccess: Boolean, data: ArrayList<IncomeBean>?) -> Unit
    ) {
        callback.invoke(false, null)
    }

    override fun verifyZfbFace(token: String?, callback: (Boolean, ZfbFaceResult?) -> Unit) {
        callback.invoke(false, null)
    }

    // ==================== 其他API实现 ====================

    override fun getBillDetail(billId: String?, callback: (Boolean, BillBean?) -> Unit) {
        callback.invoke(false, null)
    }

    /**
     * Like withdrawCoins, the error-detail ApiResult slot is always null here.
     */
    override fun previewWithdraw(money: Long, callback: (Boolean, WithDrawPreviewBean?, ApiResult?) -> Unit) {
        callback.invoke(false, null, null)
    }

    override fun submitAction(type: Int, callback: (Boolean, ApiResult?) -> Unit) {
        callback.invoke(false, null)
    }

    override fun getZfbAuthResult(callback: (Boolean, ZfbAuthResult?) -> Unit) {
        callback.invoke(false, null)
    }

    override fun getCrashRecordList(page: Int, callback: (Boolean, List<CrashRecordBean>?) -> Unit) {
        callback.invoke(false, null)
    }

    override fun exchangeToTarget(
        targetId: String?,
        money: Int?,
        cb: (Boolean, ExchangeResultBean?) -> Unit
    ) {
        cb.invoke(false, null)
    }

    override fun getIncomeRecordList(
        page: Int,
        billId: String?,
        callback: (isSuccess: Boolean, data: ArrayList<IncomeBean>?) -> Unit
    ) {
        callback.invoke(false, null)
    }

    override fun submitAuthCode(code: String, callback: (Boolean) -> Unit) {
        callback.invoke(false)
    }

    /**
     * 通用请求回调处理器
     */
    private class ApiRequestBlock(
        private val callback: (Boolean) -> Unit
    ) : (CallbackBuilder<Any>) -> Unit {
        
        /**
         * Registers all three outcomes on the builder, so the caller's callback gets exactly one
         * result: true only on a normal response, false on a transport failure or an API error.
         */
        override fun invoke(builder: CallbackBuilder<Any>) {
            builder.onResponse(SuccessCallback(callback))
            builder.onFailure(GenericFailureCallback(callback))
            builder.onError(ApiResultFailureCallback(callback))
        }
        
        /**
         * Reports success without looking at the body; a null result still counts as true, because
         * the caller only receives a Boolean.
         */
        private class SuccessCallback(private val callback: (Boolean) -> Unit) : 
            ((Call<ResponseBaseBean<Any>>, Any?) -> Unit) {
            override fun invoke(call: Call<ResponseBaseBean<Any>>, result: Any?) {
                callback(true)
            }
        }
        
        /**
         * The Throwable is dropped, so callers cannot tell a network failure apart from an API
         * error.
         */
        private class GenericFailureCallback(private val callback: (Boolean) -> Unit) : 
            ((Call<ResponseBaseBean<Any>>, Throwable?) -> Unit) {
            override fun invoke(call: Call<ResponseBaseBean<Any>>, e: Throwable?) {
                callback(false)
            }
        }
        
        /**
         * The ApiResult carrying the server's error is dropped as well, unlike withdrawCoins and
         * previewWithdraw, whose callbacks have a slot for it.
         */
        private class ApiResultFailureCallback(private val callback: (Boolean) -> Unit) : 
            ((Call<ResponseBaseBean<Any>>, ApiResult?) -> Unit) {
            override fun invoke(call: Call<ResponseBaseBean<Any>>, apiResult: ApiResult?) {
                callback(false)
            }
        }
    }

    /**
     * 支付宝人脸识别专用处理器
     */
    private class ZfbFaceRequestBlock(
        private val callback: (Boolean, ZfbFaceResult?) -> Unit
    ) : (CallbackBuilder<ZfbFaceResult>) -> Unit {
        
        /**
         * Same three-way split as ApiRequestBlock, but the success path passes the parsed
         * ZfbFaceResult through to the caller.
         */
        override fun invoke(builder: CallbackBuilder<ZfbFaceResult>) {
            builder.onResponse(ZfbFaceSuccessCallback(callback))
            builder.onFailure(ZfbFaceFailureCallback(callback))
            builder.onError(ZfbFaceApiResultFailureCallback(callback))
        }
        
        /**
         * The result may be null even when the flag is true, so callers must null-check the data
         * and not rely on the flag alone.
         */
        private class ZfbFaceSuccessCallback(private val callback: (Boolean, ZfbFaceResult?) -> Unit) : 
            ((Call<ResponseBaseBean<ZfbFaceResult>>, ZfbFaceResult?) -> Unit) {
            override fun invoke(call: Call<ResponseBaseBean<ZfbFaceResult>>, result: ZfbFaceResult?) {
                callback(true, result)
            }
        }
        
        /**
         * A failure always yields (false, null); no partial data reaches the caller.
         */
        private class ZfbFaceFailureCallback(private val callback: (Boolean, ZfbFaceResult?) -> Unit) : 
            ((Call<ResponseBaseBean<ZfbFaceResult>>, Throwable?) -> Unit) {
            override fun invoke(call: Call<ResponseBaseBean<ZfbFaceResult>>, e: Throwable?) {
                callback(false, null)
            }
        }
        
        /**
         * Error responses are reported the same way as transport failures, with the ApiResult
         * discarded.
         */
        private class ZfbFaceApiResultFailureCallback(private val callback: (Boolean, ZfbFaceResult?) -> Unit) : 
            ((Call<ResponseBaseBean<ZfbFaceResult>>, ApiResult?) -> Unit) {
            override fun invoke(call: Call<ResponseBaseBean<ZfbFaceResult>>, apiResult: ApiResult?) {
                callback(false, null)
            }
        }
    }
}
