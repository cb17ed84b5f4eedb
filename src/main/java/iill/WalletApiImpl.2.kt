package iill

import api.WalletService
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
import app.network.ApiClient
import app.net.request.launchHttp
import retrofit2.Call

class WalletApiImpl : WalletApi {
    override fun getZfbAuthParams(cb: Function2<Boolean, ZfbAuthParamsResult?, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).getZfbAuthParams().launchHttp {
            // Success is reported with whatever body arrives, so response may still be null while
            // the flag is true.
            onResponse { _, response ->
                cb.invoke(true, response)
            }
            // A transport failure and a server error reach the caller the same way as a plain
            // failure, so cb cannot tell them apart; both get null.
            onFailure { _, _ ->
                cb.invoke(false, null)
            }
            onError { _, _ ->
                cb.invoke(false, null)
            }
        }
    }

    /**
     * The account type is fixed to "bank" here; checkAccountBinding sends the same request with
     * "alipay" and an empty phone number.
     */
    override fun bindAccount(bankAccount: String, phoneNumber: String, cb: Function1<Boolean, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).bindBank("bank", bankAccount, phoneNumber)
            .launchHttp(builder = ApiRequestBlock(cb))
    }

    /**
     * Only account is sent; name is accepted but never used in the request.
     */
    override fun updateAccount(account: String?, name: String?, cb: Function1<Boolean, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).wechatAuth(account)
            .launchHttp(builder = ApiRequestBlockVariant(cb))
    }

    override fun unbindAccount(account: String?, cb: Function1<Boolean, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).aliAuth(account)
            .launchHttp(builder = BooleanRequest(cb))
    }

    override fun getUserPrivacyList(cb: Function2<Boolean, List<UserPrivacyBean>, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).getContract().launchHttp(builder = UserPrivacyRequest(cb))
    }

    override fun checkWithdrawCondition(cb: Function2<Boolean, WithDrawCheckResultBean, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).previewWithdrawV2()
            .launchHttp(builder = WithdrawCheckRequest(cb))
    }

    override fun deductCoins(coins: Long, cb: Function1<Boolean, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).balanceToScore(coins)
            .launchHttp(builder = AltBooleanRequestSetup(cb))
    }

    override fun withdrawCoins(
        money: Long,
        cash_type: Int?,
        account_type: String?,
        cb: Function3<Boolean, WithDrawResult?, ApiResult?, Unit>
    ) {
        // This uses a Retrofit enqueue rather than launchHttp, so WithdrawCallback alone decides
        // which of its three arguments are set for each outcome.
        ApiClient.instance.getDefaultService(WalletService::class.java)
            .requestWithdraw(money, cash_type, account_type).enqueue(WithdrawCallback(cb))
    }

    override fun refreshWallet(cb: Function1<Boolean, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).cancelZfbAuth()
            .launchHttp(builder = RetryRequestSetup(cb))
    }

    override fun exchangeCoins(coins: Long, type: Int, cb: Function1<Boolean, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).scoreExchange(coins, type)
            .launchHttp(builder = BooleanRequestBuilder(cb))
    }

    override fun getIncomeList(page: Int, type: String?, flag: Boolean, cb: Function2<Boolean, ArrayList<IncomeBean>?, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).getIncomeSharingList(page, type, flag)
            .launchHttp(builder = IncomeListRequest(cb))
    }

    override fun verifyZfbFace(authToken: String?, cb: Function2<Boolean, ZfbFaceResult, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).queryZfbAuth(authToken)
            .launchHttp(builder = ZfbFaceRequestBlock(cb))
    }

    override fun getBillDetail(billId: String?, cb: Function2<Boolean, BillBean, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).getWalletInfo(billId)
            .launchHttp(builder = BillRequest(cb))
    }

    override fun previewWithdraw(money: Long, cb: Function3<Boolean, WithDrawPreviewBean?, ApiResult?, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).previewWithdraw(money)
            .launchHttp(builder = WithDrawPreviewRequestSetup(cb))
    }

    override fun updateReceiveStatus(id: Int, cb: Function2<Boolean, ApiResult?, Unit>) {
        // Like withdrawCoins, this uses enqueue directly; ApiResultCallback is what passes the
        // ApiResult on a failed response.
        ApiClient.instance.getDefaultService(WalletService::class.java).signCheck(id).enqueue(ApiResultCallback(cb))
    }

    override fun startZfbAuth(cb: Function2<Boolean, ZfbAuthResult, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).queryZfbAuthResult()
            .launchHttp(builder = ZfbAuthRequestBuilder(cb))
    }

    override fun getCrashRecords(page: Int, cb: Function2<Boolean, List<CrashRecordBean>, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).getCashRecords(page).launchHttp(builder = CrashRecordRequestBuilder(cb))
    }

    override fun giveCoins(memberId: String?, money: Int?, cb: Function2<Boolean, ExchangeResultBean, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).exchangeGold(memberId, money).launchHttp(builder = ExchangeRequestBuilder(cb))
    }

    override fun getIncomeListByType(page: Int, sourceType: String, cb: Function2<Boolean, ArrayList<IncomeBean>?, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).getIncomeSharingCoinList(page, sourceType)
            .launchHttp(builder = IncomeRecordRequest(cb))
    }

    /**
     * This goes through bindBank with type "alipay" and an empty phone number, so it is a bind
     * request, not only a lookup.
     */
    override fun checkAccountBinding(bankCount: String, cb: Function1<Boolean, Unit>) {
        ApiClient.instance.getDefaultService(WalletService::class.java).bindBank("alipay", bankCount, "")
            .launchHttp(builder = BooleanRequestSetup(cb))
    }

    override fun getIncomeSharingCoinList(
        page: Int,
        pageSize: Int,
        flag: Boolean,
        type: String?,
        cb: Function2<Boolean, ArrayList<IncomeBean>?, Unit>
    ) {
        ApiClient.instance.getDefaultService(WalletService::class.java).getIncomeCoinListFiltered(page, pageSize, flag, type)
            .launchHttp(builder = IncomeRecordListRequest(cb))
    }

    /**
     * On success the list is passed as it arrives, so the caller gets true with null when the body
     * or its record_list is absent.
     */
    class IncomeListSuccess(private val cb: Function2<Boolean, ArrayList<IncomeBean>?, Unit>) : Function2<Call<ResponseBaseBean<IncomeBeanList>>, IncomeBeanList?, Unit> {
        override fun invoke(p1: Call<ResponseBaseBean<IncomeBeanList>>, p2: IncomeBeanList?) {
            cb.invoke(true, p2?.record_list)
        }
    }

    /**
     * A server error is collapsed to false with null; the ApiResult in p2 is dropped, so callers
     * cannot show the server's message.
     */
    class IncomeListApiError(private val cb: Function2<Boolean, ArrayList<IncomeBean>?, Unit>) : Function2<Call<ResponseBaseBean<IncomeBeanList>>, ApiResult, Unit> {
        override fun invoke(p1: Call<ResponseBaseBean<IncomeBeanList>>, p2: ApiResult) {
            cb.invoke(false, null)
        }
    }

    /**
     * A thrown network or parsing error reaches the caller the same way as an API error, so the
     * two cannot be told apart.
     */
    class IncomeListFailure(private val cb: Function2<Boolean, ArrayList<IncomeBean>?, Unit>) : Function2<Call<ResponseBaseBean<IncomeBeanList>>, Throwable, Unit> {
        override fun invoke(p1: Call<ResponseBaseBean<IncomeBeanList>>, p2: Throwable) {
            cb.invoke(false, null)
        }
    }
}
