/*
 * Sends an account string and phone number to the wallet repository to bind them, then reports the
 * success flag, with both inputs echoed back, to the optional view.
 */
package app.wallet.presenter

import app.wallet.callback.BindFinishCallback
import app.wallet.callback.BindResultCallback
import iill.WalletApi
import iill.WalletApiProvider

class BankBindPresenter(mView: BindFinishCallback) : BindResultCallback {
    val view: BindFinishCallback? = mView
    private var repository: WalletApi = WalletApiProvider.repository

    override fun onBindResult(bankCount: String, phoneNumber: String) {
        repository.bindAccount(bankCount, phoneNumber) { success ->
            view?.onBindFinish(success, bankCount, phoneNumber)
        }
    }
}
