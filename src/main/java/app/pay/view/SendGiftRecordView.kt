/*
 * Display contract for paged sent-gift records: per-page lists, ending refresh or load-more, an
 * empty state, and a loading indicator.
 */
package app.pay.view

import com.cydanix.pay.api.bean.SendGiftRecord

interface SendGiftRecordView {

    fun showList(data: List<SendGiftRecord>?, message: String?, page: Int)
    fun finishLoadMore()
    fun finishRefresh()

    fun showEmpty(isRefresh: Boolean = true, message: String? = "")
    fun showLoading()
    fun hideLoading()
}
