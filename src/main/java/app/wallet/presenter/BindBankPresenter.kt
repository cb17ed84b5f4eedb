/*
 * Receives onError values, submits each as an auth code through the shared wallet repository, and
 * reports success plus the same value to the view.
 */
package app.wallet.presenter

import app.wallet.callback.BindSimpleCallback
import app.wallet.callback.ErrorCallback
import iill.WalletApi
import iill.WalletApiProvider

class BindBankPresenter(mView: BindSimpleCallback) : ErrorCallback {

    private var view: BindSimpleCallback? = mView
    private var model: WalletApi = WalletApiProvider.repository
    override fun onError(bankCount: String) {
        model.submitAuthCode(bankCount) { success ->
            view?.onBindFinish(success, bankCount)
        }
    }
}
