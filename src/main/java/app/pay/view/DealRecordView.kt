/*
 * Display contract for paged deal records: per-page lists, ending refresh or load-more, an empty
 * state, and a loading indicator.
 */
package app.pay.view

import com.cydanix.pay.api.bean.DealRecord

interface DealRecordView {

    fun showList(data: List<DealRecord>?, message: String?, page: Int)
    fun finishLoadMore()
    fun finishRefresh()

    fun showEmpty(isRefresh: Boolean = true, message: String? = "")
    fun showLoading()
    fun hideLoading()
}
