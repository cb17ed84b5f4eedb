/*
 * On each refresh, fetches the user's privacy list from the wallet repository and forwards the
 * success flag and list to the view while the view is set.
 */
package app.wallet.presenter

import app.wallet.callback.PrivacyListView
import app.wallet.callback.RefreshCallback
import iill.WalletApi
import iill.WalletApiProvider
import com.cydanix.feature.member.member_wallet.bean.UserPrivacyBean

class PrivacyListPresenter(mView: PrivacyListView) : RefreshCallback {
    var view: PrivacyListView? = mView
    private var repository: WalletApi = WalletApiProvider.repository

    override fun onRefresh() {
        repository.getUserPrivacyList { b: Boolean, list: MutableList<UserPrivacyBean>? ->
            view?.showPrivacyList(b, list)
        }
    }
}
