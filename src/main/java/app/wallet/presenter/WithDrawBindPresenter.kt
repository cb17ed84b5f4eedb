/*
 * Runs withdrawals that need a bound payout account. onMoneyLoaded only previews the amount.
 * onMoneyUpdated and onMoneyError each open a routed bind screen, WeChat or Alipay. On a
 * successful bind they run a repository account step with the returned code, and if that succeeds
 * they withdraw coins to account type 2 or 3. Each failure along the chain ends in
 * onWithDrawFinish(false, ...) tagged with the channel. The one exception is a withdraw reply with
 * code 10005, which shows the upload-card dialog instead.
 */
package app.wallet.presenter

import app.coroutine2.Globals
import app.log4.Logger2
import app.router.Router2
import callback.RouterCallback
import app.wallet.callback.MoneyCallback
import app.wallet.callback.WithDrawCallback
import iill.WalletApi
import iill.WalletApiProvider
import com.cydanix.core.common.data.alipay.AlipayLoginResponse
import com.cydanix.core.common.data.wechat.WeChatLoginResponse
import com.cydanix.feature.member.member_wallet.bean.WithDrawPreviewBean
import com.daltavia.core.common.api.ApiResult

class WithDrawBindPresenter(mView: WithDrawCallback) : MoneyCallback {
    var view: WithDrawCallback? = mView
    private val TAG = WithDrawBindPresenter::class.java.simpleName
    private var repository: WalletApi = WalletApiProvider.repository

    /**
     * A null amount is sent as 0, and the preview flag, bean and raw ApiResult go to the view
     * unchanged.
     */
    override fun onMoneyLoaded(money: Long?) {
        repository.previewWithdraw(money ?: 0) { b: Boolean, userBalanceBean: WithDrawPreviewBean?, apiResult: ApiResult? ->
            view?.onWithDrawInfoChecked(
                b,
                userBalanceBean,
                apiResult
            )
        }
    }

    /**
     * The steps run as nested callbacks: the bind screen, then updateAccount with the returned
     * code and the channel from Globals, then withdrawCoins. Each step starts only after the
     * previous one succeeded.
     */
    override fun onMoneyUpdated(money: Long?) {
        (Router2.build3("/login/wechat/bind").execute() as RouterCallback<WeChatLoginResponse>).enqueue { wechatLoginResponse ->
            Logger2.info(TAG, "wechatLoginResponse::$wechatLoginResponse")
            // success is nullable, so null counts as failure, the same as false.
            if (wechatLoginResponse.success == true) {
                val code = wechatLoginResponse.code
                repository.updateAccount(
                    code,
                    Globals.ChannelUtils.channel
                ) { suc ->
                    if (suc) {
                        // account type 2: WeChat
                        repository.withdrawCoins(money ?: 0, 2, null) { b, balanceBean, apiResult ->
                            if (apiResult?.code == 10005) {
                                view?.showUploadCardDialog(apiResult)
                            } else {
                                // A failed WeChat withdrawal without code 10005 is reported to
                                // the view, as in the Alipay branch.
                                if (b) {
                                    // On success, wechat_query from the withdraw result goes to
                                    // the confirm-pay route before the view is told; a null
                                    // balanceBean passes a null query.
                                    Router2.build3("/confirm/wechat/pay")
                                        .addParameter("query", balanceBean?.wechat_query)
                                        .execute()
                                    view?.onWithDrawFinish(b, money, "weixin")
                                } else {
                                    view?.onWithDrawFinish(false, money, "weixin")
                                }
                            }
                        }
                    } else {
                        view?.onWithDrawFinish(false, money, "weixin")
                    }
                }
            } else {
                view?.onWithDrawFinish(false, money, "weixin")
            }
        }
    }

    override fun onMoneyError(money: Long?) {
        (Router2.build3("/login/alipay/bind")
            .execute() as RouterCallback<AlipayLoginResponse>).enqueue { aliPayBind ->
                Logger2.info(TAG,"alipayLoginResponse::${aliPayBind}")
                if (aliPayBind.success == true) {
                    // This mirrors the WeChat branch, but it calls unbindAccount with auth_code,
                    // skips the confirm-pay route and withdraws to account type 3.
                    val authCode = aliPayBind.auth_code
                    repository.unbindAccount(
                        authCode
                    ) { suc ->
                        if (suc) {
                            // account type 3: Alipay
                            repository.withdrawCoins(money ?: 0, 3, null) { b, balanceBean, apiResult ->
                                if (apiResult?.code == 10005) {
                                    view?.showUploadCardDialog(apiResult)
                                } else {
                                    // As with WeChat, both success and failure are forwarded here,
                                    // tagged "alipay".
                                    view?.onWithDrawFinish(b, money, "alipay")
                                }
                            }
                        } else {
                            view?.onWithDrawFinish(false, money, "alipay")
                        }
                    }
                } else {
                    view?.onWithDrawFinish(false, money, "alipay")
                }
            }
    }
}
