/*
 * Pulls sent gift records from the repository one page at a time and shows each result on the
 * view. init displays loading and fetches page 1. Each reply hides loading and ends a refresh or
 * load-more, and release detaches the view.
 */
package app.pay.presenter

import payrecord.PayRepository
import app.pay.view.SendGiftRecordView
import app.pay.view.TabPresenter
import app.pay.PayLogManager as LogManager

class SendGiftPresenter(private var view: SendGiftRecordView?, private val repository: PayRepository?): TabPresenter{
    private val TAG = SendGiftPresenter::class.java.simpleName
    /**
     * 获取列表
     */
    override fun onItemSelected(page: Int) {
        LogManager.getLogger().i(TAG, "getList:: page=$page")
        repository?.getSendGiftRecordList(page) { success, data, list ->
            view?.showList(list,data,page)
            view?.hideLoading()
            // The success flag does not affect this branch; page 1 always finishes a refresh and
            // other pages finish a load-more.
            if (page == 1) {
                view?.finishRefresh()
            } else {
                view?.finishLoadMore()
            }
        }
    }

    /**
     * 初始化
     */
    override fun init() {
        view?.showLoading()
        onItemSelected(1)
    }

    /**
     * 释放资源
     *
     */
    override fun release() {
        view = null
    }
}
