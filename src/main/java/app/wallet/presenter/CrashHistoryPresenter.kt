/*
 * Fetches crash records page by page from the wallet repository and passes each result to the
 * view; isLoad true restarts from page 1.
 */
package app.wallet.presenter

import app.wallet.callback.CrashHistoryView
import app.wallet.callback.ToggleCallback
import iill.WalletApi
import iill.WalletApiProvider

class CrashHistoryPresenter(mView: CrashHistoryView) : ToggleCallback {
    val view: CrashHistoryView = mView
    private var repository: WalletApi = WalletApiProvider.repository
    private var pageIndex = 1  //分页下标

    override fun onToggle(isLoad: Boolean) {
        if (isLoad) pageIndex = 1
        repository.getCrashRecordList(pageIndex) { result, list ->
            view.showCrashHistoryList(result, isLoad, list)
            if (result) {
                // An empty or failed page leaves pageIndex unchanged, so the next call asks for
                // the same page again.
                if (!list.isNullOrEmpty()) pageIndex++
            }
        }
    }
}
