/*
 * Serves three record lists from the wallet repository through one shared page counter: the income
 * list, the income-sharing coin list and records of type balance_to_score. Each handler resets to
 * page 1 when its flag is true, shows the result in the view, then advances the page only after a
 * successful non-empty list.
 */
package app.wallet.presenter

import app.wallet.callback.BindCheckCallback
import app.wallet.callback.RecordListView
import iill.WalletApi
import iill.WalletApiProvider

class IncomeRecordPresenter(mView: RecordListView) : BindCheckCallback {
    val view: RecordListView = mView
    private var repository: WalletApi = WalletApiProvider.repository
    /**
     * Because all three handlers share this counter, switching lists without a reset flag
     * continues from the other list's page number.
     */
    private var pageIndex = 1  //分页下标

    override fun onBindChecked(isSelected: String?, isLoadMore: Boolean) {
        if (isLoadMore) pageIndex = 1
        repository.getIncomeList(pageIndex, isSelected, showLoading = true) { result, list ->
            view.showRecordList(result, isLoadMore, list)
            if (result && !list.isNullOrEmpty()) pageIndex++
        }
    }

    override fun onBindFinish(isSelected: String?, isLoad: Boolean) {
        if (isLoad) pageIndex = 1
        repository.getIncomeSharingCoinList(
            pageIndex,
            0,
            true
        ) { result, list ->
            view.showRecordList(result, isLoad, list)
            if (result && !list.isNullOrEmpty()) pageIndex++
        }
    }

    override fun onStateChanged(isLoad: Boolean) {
        if (isLoad) pageIndex = 1
        repository.getIncomeRecordList(
            pageIndex,
            "balance_to_score"
        ) { result, list ->
            view.showRecordList(result, isLoad, list)
            if (result && !list.isNullOrEmpty()) pageIndex++
        }
    }
}
