/*
 * Loads the member's asset balance on each refresh and hands it to the view: a non-null response
 * is shown, while a null response, an error or a failure each calls loadBalanceFailed.
 */
package app.gift.mount

import app.net.request.enqueueResponse
import app.network.ApiClient
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import lordetra.GiftBalanceCallback
import lordetra.GiftRefreshListener
import member.asset.api.MemberAssetApi

class BalancePresenter(private var view: GiftBalanceCallback) : GiftRefreshListener {

    override fun onRefresh() {
        //获取余额
        enqueueResponse(
            ApiClient.getDefaultService(MemberAssetApi::class.java).getAsset(),
            false
        ) {
            setOnResponse { _, response: GiftRoseResponse? ->
                if (response != null) {
                    view.showBalance(response)
                } else {
                    view.loadBalanceFailed()
                }
            }
            // Errors and failures pass no detail to the view.
            setOnError { _, error -> view.loadBalanceFailed() }
            setOnFailure { _, throwable -> view.loadBalanceFailed() }
        }
    }
}
