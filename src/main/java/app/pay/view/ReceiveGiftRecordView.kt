/*
 * Display contract for paged received-gift records: per-page lists, ending refresh or load-more,
 * an empty state, and a loading indicator.
 */
package app.pay.view

import com.cydanix.pay.api.bean.ReceiveGiftRecord

interface ReceiveGiftRecordView {

    fun showList(data: List<ReceiveGiftRecord>?, message: String?, page: Int)
    fun finishLoadMore()
    fun finishRefresh()

    fun showEmpty(isRefresh: Boolean = true, message: String? = "")
    fun showLoading()
    fun hideLoading()
}
