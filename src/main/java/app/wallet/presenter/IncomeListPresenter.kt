/*
 * Loads income lists page by page through the wallet repository and passes each reply to the view.
 * onAuthStart stores a keyword that onAuthChecked later sends with the shared-coin list query,
 * while onAuthFinish queries the plain income list with its own value argument. Both share one
 * page counter: a true islogin resets it to 1 before the request, and a successful non-empty reply
 * moves it forward, so calls with false fetch the next page.
 */
package app.wallet.presenter

import app.wallet.callback.AuthCallback
import app.wallet.callback.IncomeListCallback
import iill.WalletApi
import iill.WalletApiProvider
import com.cydanix.feature.member.member_wallet.bean.IncomeBean

class IncomeListPresenter(mView: IncomeListCallback) : AuthCallback {
    var view: IncomeListCallback = mView
    private var page = 1
    var keyword: String? = null

    private var repository: WalletApi = WalletApiProvider.repository

    override fun onAuthStart(value: String?) {
        keyword = value
    }

    override fun onAuthChecked(value: String?, islogin: Boolean) {
        if (islogin) {
            page = 1
        }
        repository.getIncomeSharingCoinList(
            page,
            2,
            false,
            keyword
        ) { b: Boolean, list: ArrayList<IncomeBean>? ->
            view.showIncomeList(b, islogin, list)
            // The page moves forward only on success with items, so an empty or failed reply
            // requests the same page again next time.
            if (b) {
                if (!list.isNullOrEmpty()) {
                    page++
                }
            }
        }
    }

    override fun onAuthFinish(value: String?, islogin: Boolean) {
        if (islogin) {
            page = 1
        }
        repository.getIncomeList(
            page,
            value,
            false
        ) { b: Boolean, list: ArrayList<IncomeBean>? ->
            view.showIncomeList(b, islogin, list)
            if (b) {
                if (!list.isNullOrEmpty()) {
                    page++
                }
            }
        }
    }
}
