/*
 * Handles wallet actions: it gates withdrawals on a remote config switch, turns points into cash
 * through router pages, binds a WeChat or Alipay account before asking the wallet API to withdraw,
 * and checks whether a points exchange can go ahead. Most results come back later through
 * RouterCallback objects that the caller holds after the method returns. A stored boolean flag
 * tracks Alipay withdraw success, and this object reads and clears it.
 */
package app.resources5

import app.config6.ConfigManager
import app.log4.Logger2
import app.router.Router2
import app.scheduling.MainDispatcher
import app.storage4.KvStoreManager
import callback.RouterCallback
import com.cydanix.core.common.data.alipay.AlipayLoginResponse
import com.cydanix.core.common.data.wechat.WeChatLoginResponse
import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.cydanix.feature.config.bean.AppConfiguration
import route2.Route2
import session.UserSession
import app.coroutine2.Globals.ChannelUtils
import app.coroutine2.Globals.ToastUtils
import iill.WalletApi
import iill.WalletApiProvider

object MemberWalletModule2 {
    /**
     * Every server call in this object goes through this wallet API.
     */
    val scheduler: WalletApi = WalletApiProvider.repository
    private val tag = "MemberWalletModule"

    fun hasAlipayWithdrawSuccess(requireRoute: Route2): Boolean {
        // The flag reads false when it was never written.
        return KvStoreManager.getStore().getBoolean("alipay_has_withdraw_success", false)
    }

    fun checkWithdrawAvailable(requireRoute: Route2): RouterCallback<WithDrawCheckResultBean?> {
        val callback = RouterCallback<WithDrawCheckResultBean?>()
        // A null config, or any missing field along the nested path, counts as the switch being
        // off.
        val config = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val isSwitchOn = config != null && config.tt_ab_switch?.ab_alipay_withdraw?.is_switch_on == true
        if (isSwitchOn) {
            scheduler.checkWithdrawCondition { success, result ->
                if (success) {
                    callback.setResult(result)
                } else {
                    // A failed check yields null, the same result the caller sees when the switch
                    // is off.
                    callback.setResult(null)
                }
            }
        } else {
            // The null result is posted 100 ms later on the main dispatcher, so it always arrives
            // after this method has returned the callback.
            MainDispatcher.postDelayed(100L) { callback.setResult(null) }
        }
        return callback
    }

    fun exchangePointsToCash(requireRoute: Route2) {
        // A missing amount defaults to 0 and is passed through unchecked; withdraw later stops on
        // it.
        val points = requireRoute.getLong("amount", 0L)
        val cashType = requireRoute.getString("type")
        val exchangeRoute = Router2.build("/points/to/cash")
            .addParameter("points", points)
            .execute() as? RouterCallback<Boolean>
        // A route result that isn't a RouterCallback<Boolean> is null here and nothing happens; the
        // withdraw page opens only on success, with points as the money amount.
        exchangeRoute?.setOnResult { success ->
            if (success) {
                Router2.build("/real/goto/withdraw")
                    .addParameter("with_draw_money", points)
                    .addParameter("with_draw_type", cashType)
                    .execute()
            }
        }
    }

    fun withdraw(requireRoute: Route2) {
        val amount = requireRoute.getLong("with_draw_money", 0L)
        // A zero or negative amount, including a missing key, ends the call before any route
        // opens.
        if (amount <= 0L) return
        val type = requireRoute.getString("with_draw_type")
        // Any other type, including null, takes the Alipay branch.
        if (type == "weixin") {
            val bindRoute = Router2.build("/login/wechat/bind").execute() as RouterCallback<WeChatLoginResponse>
            bindRoute.setOnResult { loginResponse ->
                Logger2.info(tag, "wechatLoginResponse::$loginResponse")
                if (loginResponse.success == true) {
                    val code = loginResponse.code
                    val channel = ChannelUtils.channel
                    // The WeChat login code and the app channel bind the account, and the
                    // withdrawal starts only after the bind succeeds.
                    scheduler.updateAccount(code, channel) { bindSuccess ->
                        Logger2.info(tag, "bindWechat::$bindSuccess")
                        if (bindSuccess) {
                            // The type code is 2 on the WeChat path and 3 on the Alipay path.
                            scheduler.withdrawCoins(amount, 2, null) {
                                    withdrawSuccess, withDrawResult, apiResult ->
                                val query = withDrawResult?.wechat_query
                                Logger2.info(tag, "postWithDraw::withDrawResult:$withDrawResult,apiResult:$apiResult,query:$query")
                                if (withdrawSuccess) {
                                    // The confirm page gets wechat_query, which is null when the
                                    // result carries none.
                                    Router2.build("/confirm/wechat/pay")
                                        .addParameter("query", query)
                                        .execute()
                                }
                            }
                        }
                    }
                }
            }
        } else {
            val bindRoute = Router2.build("/login/alipay/bind").execute() as RouterCallback<AlipayLoginResponse>
            bindRoute.setOnResult { loginResponse ->
                if (loginResponse.success == true) {
                    // The Alipay auth code goes to unbindAccount, and the withdrawal runs on
                    // success; its outcome is discarded.
                    scheduler.unbindAccount(loginResponse.auth_code) { bindSuccess ->
                        if (bindSuccess) {
                            scheduler.withdrawCoins(amount, 3, null) { _, _, _ -> }
                        }
                    }
                }
            }
        }
    }

    fun checkPointsExchange(requireRoute: Route2): RouterCallback<Boolean> {
        val callback = RouterCallback<Boolean>()
        val points = requireRoute.getLong("points", 0L)
        // With non-positive points, the callback is returned without a result, so no result is
        // ever set on it.
        if (points <= 0L) return callback

        scheduler.getBillDetail(UserSession.getUserId()) { success, billBean ->
            if (!success) {
                callback.setResult(false)
                return@getBillDetail
            }

            // A first-time exchange of this amount goes through the exchange call instead of the balance check
            val isFirstTimeExchange = billBean?.score_to_balance?.find {
                it.score == points
            }?.first_time == true

            if (isFirstTimeExchange) {
                scheduler.exchangeCoins(points, 0) { exchangeSuccess ->
                    callback.setResult(exchangeSuccess)
                }
            } else {
                // A missing bill or balance counts as 0. For example, balance 50 and points 100
                // gives false, and a toast is shown.
                val balance = billBean?.balance ?: 0L
                val isEnough = balance >= points
                if (!isEnough) {
                    ToastUtils.showTextToast("余额不足")
                }
                callback.setResult(isEnough)
            }
        }

        return callback
    }

    fun clearAlipayWithdrawFlag(requireRoute: Route2) {
        // After this reset, hasAlipayWithdrawSuccess returns false until the flag is written
        // again.
        KvStoreManager.getStore().putBoolean("alipay_has_withdraw_success", false)
    }
}
