/*
 * Display contract for paged consumption records: per-page lists, ending refresh or load-more, an
 * empty state, and a loading indicator.
 */
package app.pay.view

import com.cydanix.pay.api.bean.PayConsumeRecord

interface PayConsumeRecordView {

    fun showList(data: List<PayConsumeRecord>?, message: String?, page: Int)
    fun finishLoadMore()
    fun finishRefresh()

    fun showEmpty(isRefresh: Boolean = true, message: String? = "")
    fun showLoading()
    fun hideLoading()
}
