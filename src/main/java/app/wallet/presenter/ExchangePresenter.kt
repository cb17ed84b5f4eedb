/*
 * Sends a points exchange for a member and amount through the shared wallet repository and relays
 * its success flag and result to the view, if any.
 */
package app.wallet.presenter

import app.wallet.callback.ExchangeCallback
import com.cydanix.feature.member.member_wallet.bean.ExchangeResultBean
import iill.WalletApi
import iill.WalletApiProvider

class ExchangePresenter(v:ExchangeCallback?){
    private var view: ExchangeCallback? = v
    private var model: WalletApi = WalletApiProvider.repository

    fun exchangePoints(memberID: String?, amount: Int?) {
        model.exchangeToTarget(memberID, amount) { success: Boolean, resultBean: ExchangeResultBean? ->
            view?.onExchangeFinish(success, resultBean)
        }
    }
}
