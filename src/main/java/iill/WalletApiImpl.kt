/*
 * Implements WalletApi by fetching the wallet service from ApiClient on every call, sending one
 * service request and turning its outcome into the caller's callback. Most methods pass a handler
 * to the request extension, which registers onResponse, onFailure and onError on a
 * CallbackBuilder; withdrawCoins and submitAction instead enqueue a Retrofit callback. In the
 * handlers shown here, success hands on the response data with true, and failure or server error
 * gives false with null data; of these, only the withdraw preview handler also hands on the
 * server's ApiResult. The class has no fields, so nothing here links one call to another.
 */
package iill

import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.cydanix.feature.member.member_wallet.bean.BillBean
import com.cydanix.feature.member.member_wallet.bean.CrashRecordBean
import com.cydanix.feature.member.member_wallet.bean.ExchangeResultBean
import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.cydanix.feature.member.member_wallet.bean.IncomeBeanList
import com.cydanix.feature.member.member_wallet.bean.UserPrivacyBean
import com.cydanix.feature.member.member_wallet.bean.WithDrawPreviewBean
import com.cydanix.feature.member.member_wallet.bean.WithDrawResult
import com.cydanix.feature.member.member_wallet.bean.ZfbAuthParamsResult
import com.cydanix.feature.member.member_wallet.bean.ZfbAuthResult
import com.cydanix.feature.member.member_wallet.bean.ZfbFaceResult
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.net.request.CallbackBuilder
import app.network.ApiClient
import app.net.request.request
import member.wallet.api.WalletApi as WalletService
import retrofit2.Call

// Boolean-result request blocks under the names the calls below use.
private typealias ApiRequestBlockVariant = BooleanRequest
private typealias AltBooleanRequestSetup = BooleanRequest
/**
 * RetryRequestSetup and BooleanRequestSetup are the same type as BooleanRequestBuilder, and the
 * other two aliases are BooleanRequest, so refreshWallet, exchangeCoins and submitAuthCode share
 * one handler type, while updateAccount, unbindAccount and deductCoins share another.
 */
private typealias RetryRequestSetup = BooleanRequestBuilder
private typealias BooleanRequestSetup = BooleanRequestBuilder

/**
 * 钱包API实现类
 */
internal class WalletApiImpl : WalletApi {
    
    // ==================== 核心API实现 ====================
    
    override fun getZfbAuthParams(callback: (Boolean, ZfbAuthParamsResult?) -> Unit) {
        // A new service proxy is fetched on each call; the data from onResponse goes on with true
        // as it came, while failure and error both collapse to false with null.
        ApiClient.instance.getDefaultService(WalletService::class.java).getZfbAuthParams().request {
            onResponse { _, response ->
                callback.invoke(true, response)
            }
            onFailure { _, _ ->
                callback.invoke(false, null)
            }
            onError { _, _ ->
                callback.invoke(false, null)
            }
        }
    }

    /**
     * The account type is fixed to "bank" here; submitAuthCode sends the same request with
     * "alipay" and an empty phone number.
     */
    override fun bindAccount(account: String, username: String, callback: (Boolean) -> Unit) {
        // ApiRequestBlock reports only whether the request reached onResponse; any data in the
        // response is dropped.
        ApiClient.instance.getDefaultService(WalletService::class.java).bindBank("bank", account, username)
            .request(init = ApiRequestBlock(callback))
    }

    /**
     * Only account is sent; username is accepted but never used in the request.
     */
    override fun updateAccount(account: String?, username: String?, callback: (Boolean) -> Unit) {
        // The update goes through the service's wechatAuth request, and a null account is passed
        // on unchanged.
        ApiClient.instance.getDefaultService(WalletService::class.java).wechatAuth(account)
            .request(init = ApiRequestBlockVariant(callback))
    }

    override fun unbindAccount(account: String?, callback: (Boolean) -> Unit) {
        // Unbinding is sent as the service's aliAuth request with the given account, which may be
        // null.
        ApiClient.instance.getDefaultService(WalletService::class.java).aliAuth(account)
            .request(init = BooleanRequest(callback))
    }

    override fun getUserPrivacyList(callback: (Boolean, MutableList<UserPrivacyBean>?) -> Unit) {
        // toMutableList copies the returned list so the caller gets a MutableList; a null list
        // stays null through the safe call, so (false, null) reaches the caller as (false, null).
        ApiClient.instance.getDefaultService(WalletService::class.java).getContract()
            .request(init = UserPrivacyRequest { ok, list -> callback(ok, list?.toMutableList()) })
    }

    override fun checkWithdrawCondition(callback: (Boolean, WithDrawCheckResultBean?) -> Unit) {
        // The condition check is read from the service's previewWithdrawV2 request, with no amount
        // sent.
        ApiClient.instance.getDefaultService(WalletService::class.java).previewWithdrawV2()
            .request(init = WithdrawCheckRequest(callback))
    }

    override fun deductCoins(amount: Long, callback: (Boolean) -> Unit) {
        // Deduction is the service's balanceToScore request for amount; the callback gets only a
        // success flag.
        ApiClient.instance.getDefaultService(WalletService::class.java).balanceToScore(amount)
            .request(init = AltBooleanRequestSetup(callback))
    }

    // ==================== 收益相关API实现 ====================
    
    override fun getIncomeSharingCoinList(
        page: Int,
        pageSize: Int,
        showLoading: Boolean,
        billId: String?,
        callback: (isSuccess: Boolean, data: ArrayList<IncomeBean>?) -> Unit
    ) {
        // showLoading is not acted on here; it goes to getIncomeCoinListFiltered together with the
        // paging values and billId.
        ApiClient.instance.getDefaultService(WalletService::class.java).getIncomeCoinListFiltered(page, pageSize, showLoading, billId)
            .request(init = IncomeRecordListRequest(callback))
    }

    // ==================== 钱包管理API实现 ====================
    
    override fun withdrawCoins(
        money: Long,
        cashType: Int?,
        accountType: String?,
        cb: (Boolean, WithDrawResult?, ApiResult?) -> Unit
    ) {
        // This uses a Retrofit enqueue rather than request, so WithdrawCallback alone decides
        // which of its three arguments are set for each outcome.
        ApiClient.instance.getDefaultService(WalletService::class.java)
            .requestWithdraw(money, cashType, accountType).enqueue(WithdrawCallback(cb))
    }

    /**
     * Refreshing sends the service's cancelZfbAuth request and reports only a success flag.
     */
    override fun refreshWallet(callback: (isSuccess: Boolean) -> Unit) {
        ApiClient.instance.getDefaultService(WalletService::class.java).cancelZfbAuth()
            .request(init = RetryRequestSetup(callback))
    }

    override fun exchangeCoins(coins: Long, diamonds: Int, callback: (Boolean) -> Unit) {
        // coins and diamonds go to scoreExchange in that order.
        ApiClient.instance.getDefaultService(WalletService::class.java).scoreExchange(coins, diamonds)
            .request(init = BooleanRequestBuilder(callback))
    }

    override fun getIncomeList(
        page: Int,
        billId: String?,
        showLoading: Boolean,
        callback: (isSuccess: Boolean, data: ArrayList<IncomeBean>?) -> Unit
    ) {
        // Here billId comes before showLoading, unlike getIncomeSharingCoinList, where pageSize
        // also comes before them.
        ApiClient.instance.getDefaultService(WalletService::class.java).getIncomeSharingList(page, billId, showLoading)
            .request(init = IncomeListRequest(callback))
    }

    override fun verifyZfbFace(token: String?, callback: (Boolean, ZfbFaceResult?) -> Unit) {
        // ZfbFaceRequestBlock passes the face result on with true and gives null with false for
        // both failure kinds.
        ApiClient.instance.getDefaultService(WalletService::class.java).queryZfbAuth(token)
            .request(init = ZfbFaceRequestBlock(callback))
    }

    // ==================== 其他API实现 ====================

    override fun getBillDetail(billId: String?, callback: (Boolean, BillBean?) -> Unit) {
        // The bill detail is read from the service's getWalletInfo request, keyed by billId.
        ApiClient.instance.getDefaultService(WalletService::class.java).getWalletInfo(billId)
            .request(init = BillRequest(callback))
    }

    override fun previewWithdraw(money: Long, callback: (Boolean, WithDrawPreviewBean?, ApiResult?) -> Unit) {
        // Unlike withdrawCoins, the preview goes through request, and WithDrawPreviewRequestSetup
        // below sets the ApiResult only on a server error.
        ApiClient.instance.getDefaultService(WalletService::class.java).previewWithdraw(money)
            .request(init = WithDrawPreviewRequestSetup(callback))
    }

    override fun submitAction(type: Int, callback: (Boolean, ApiResult?) -> Unit) {
        // type goes to the service's signCheck request, which is enqueued directly, so
        // ApiResultCallback decides how each outcome is reported.
        ApiClient.instance.getDefaultService(WalletService::class.java).signCheck(type).enqueue(ApiResultCallback(callback))
    }

    override fun getZfbAuthResult(callback: (Boolean, ZfbAuthResult?) -> Unit) {
        // The auth result is read from queryZfbAuthResult, which takes no arguments.
        ApiClient.instance.getDefaultService(WalletService::class.java).queryZfbAuthResult()
            .request(init = ZfbAuthRequestBuilder(callback))
    }

    override fun getCrashRecordList(page: Int, callback: (Boolean, List<CrashRecordBean>?) -> Unit) {
        // filterNotNull drops null entries, so a list [a, null, b] arrives as [a, b]; a null list
        // stays null through the safe call.
        ApiClient.instance.getDefaultService(WalletService::class.java).getCashRecords(page).request(init = CrashRecordRequestBuilder { ok, list -> callback(ok, list?.filterNotNull()) })
    }

    override fun exchangeToTarget(
        targetId: String?,
        money: Int?,
        cb: (Boolean, ExchangeResultBean?) -> Unit
    ) {
        // targetId and money may both be null and are passed on unchanged to exchangeGold.
        ApiClient.instance.getDefaultService(WalletService::class.java).exchangeGold(targetId, money).request(init = ExchangeRequestBuilder(cb))
    }

    override fun getIncomeRecordList(
        page: Int,
        billId: String?,
        callback: (isSuccess: Boolean, data: ArrayList<IncomeBean>?) -> Unit
    ) {
        // This calls the service's getIncomeSharingCoinList with page and billId only, whereas
        // getIncomeSharingCoinList above calls a different service method,
        // getIncomeCoinListFiltered.
        ApiClient.instance.getDefaultService(WalletService::class.java).getIncomeSharingCoinList(page, billId)
            .request(init = IncomeRecordRequest(callback))
    }

    override fun submitAuthCode(code: String, callback: (Boolean) -> Unit) {
        // The code takes the place that bindAccount fills with the account number.
        ApiClient.instance.getDefaultService(WalletService::class.java).bindBank("alipay", code, "")
            .request(init = BooleanRequestSetup(callback))
    }

    /**
     * Adapts an IncomeBeanList response to the income callback: success hands on record_list with
     * true, so a null body reaches the caller as (true, null).
     */
    class IncomeListSuccess(private val cb: Function2<Boolean, ArrayList<IncomeBean>?, Unit>) : Function2<Call<ResponseBaseBean<IncomeBeanList>>, IncomeBeanList?, Unit> {
        override fun invoke(call: Call<ResponseBaseBean<IncomeBeanList>>, incomeList: IncomeBeanList?) {
            cb.invoke(true, incomeList?.record_list)
        }
    }

    /**
     * A server error is collapsed to false with null; the ApiResult is dropped, so callers
     * cannot show the server's message.
     */
    class IncomeListApiError(private val cb: Function2<Boolean, ArrayList<IncomeBean>?, Unit>) : Function2<Call<ResponseBaseBean<IncomeBeanList>>, ApiResult?, Unit> {
        override fun invoke(call: Call<ResponseBaseBean<IncomeBeanList>>, result: ApiResult?) {
            cb.invoke(false, null)
        }
    }

    /**
     * A transport failure gives false with null; the Throwable is dropped.
     */
    class IncomeListFailure(private val cb: Function2<Boolean, ArrayList<IncomeBean>?, Unit>) : Function2<Call<ResponseBaseBean<IncomeBeanList>>, Throwable, Unit> {
        override fun invoke(call: Call<ResponseBaseBean<IncomeBeanList>>, throwable: Throwable) {
            cb.invoke(false, null)
        }
    }

    /**
     * Withdraw preview: on a server error the ApiResult is handed on, so the caller can show it.
     */
    private class WithDrawPreviewRequestSetup(
        private val callback: (Boolean, WithDrawPreviewBean?, ApiResult?) -> Unit
    ) : (CallbackBuilder<WithDrawPreviewBean>) -> Unit {
        override fun invoke(builder: CallbackBuilder<WithDrawPreviewBean>) {
            // onResponse always pairs true with a null ApiResult, so a set ApiResult can only come
            // with false.
            builder.onResponse { _, result -> callback(true, result, null) }
            // onFailure also passes a null ApiResult, so false with a null ApiResult can come from
            // either onFailure or an onError whose ApiResult was null.
            builder.onFailure { _, _ -> callback(false, null, null) }
            builder.onError { _, apiResult -> callback(false, null, apiResult) }
        }
    }

    /**
     * 通用请求回调处理器
     */
    private class ApiRequestBlock(
        private val callback: (Boolean) -> Unit
    ) : (CallbackBuilder<Any?>) -> Unit {
        
        /**
         * Each outcome gets its own small callback class, and all three emit only a Boolean,
         * dropping the data, the Throwable and the ApiResult.
         */
        override fun invoke(builder: CallbackBuilder<Any?>) {
            builder.onResponse(SuccessCallback(callback))
            builder.onFailure(GenericFailureCallback(callback))
            builder.onError(ApiResultFailureCallback(callback))
        }
        
        private class SuccessCallback(private val callback: (Boolean) -> Unit) : 
            ((Call<ResponseBaseBean<Any?>>, Any?) -> Unit) {
            override fun invoke(call: Call<ResponseBaseBean<Any?>>, result: Any?) {
                callback(true)
            }
        }
        
        private class GenericFailureCallback(private val callback: (Boolean) -> Unit) : 
            ((Call<ResponseBaseBean<Any?>>, Throwable?) -> Unit) {
            override fun invoke(call: Call<ResponseBaseBean<Any?>>, e: Throwable?) {
                callback(false)
            }
        }
        
        private class ApiResultFailureCallback(private val callback: (Boolean) -> Unit) : 
            ((Call<ResponseBaseBean<Any?>>, ApiResult?) -> Unit) {
            override fun invoke(call: Call<ResponseBaseBean<Any?>>, apiResult: ApiResult?) {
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
         * Registers the same three outcomes as ApiRequestBlock, but the success callback hands on
         * the ZfbFaceResult.
         */
        override fun invoke(builder: CallbackBuilder<ZfbFaceResult>) {
            builder.onResponse(ZfbFaceSuccessCallback(callback))
            builder.onFailure(ZfbFaceFailureCallback(callback))
            builder.onError(ZfbFaceApiResultFailureCallback(callback))
        }
        
        private class ZfbFaceSuccessCallback(private val callback: (Boolean, ZfbFaceResult?) -> Unit) : 
            ((Call<ResponseBaseBean<ZfbFaceResult>>, ZfbFaceResult?) -> Unit) {
            override fun invoke(call: Call<ResponseBaseBean<ZfbFaceResult>>, result: ZfbFaceResult?) {
                callback(true, result)
            }
        }
        
        private class ZfbFaceFailureCallback(private val callback: (Boolean, ZfbFaceResult?) -> Unit) : 
            ((Call<ResponseBaseBean<ZfbFaceResult>>, Throwable?) -> Unit) {
            override fun invoke(call: Call<ResponseBaseBean<ZfbFaceResult>>, e: Throwable?) {
                callback(false, null)
            }
        }
        
        private class ZfbFaceApiResultFailureCallback(private val callback: (Boolean, ZfbFaceResult?) -> Unit) : 
            ((Call<ResponseBaseBean<ZfbFaceResult>>, ApiResult?) -> Unit) {
            override fun invoke(call: Call<ResponseBaseBean<ZfbFaceResult>>, apiResult: ApiResult?) {
                callback(false, null)
            }
        }
    }
}
