package com.daltavia.business.moment.ui.adapter

import app.coroutine2.Globals.ToastUtils as ToastUtil2
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.mvvm.ViewModelObserver

/**
 * Removes the shielded user's row once the server replies. The position is read when the reply
 * arrives, since earlier removals may have moved the row.
 */
class RemoveItemCallback(private val adapter: FriendRecommendListAdapter, private val item: BaseBean) : ViewModelObserver<ResponseBaseBean<BaseBean>>(null) {

    override fun onDataReceived(t: ResponseBaseBean<BaseBean>?) {
        super.onDataReceived(t)
        adapter.TAG
        val result =  t?.code
        val position = adapter.getItemList()?.indexOfFirst { it === item } ?: -1
        StringBuilder("onDelete t =").append(result).append(", position1 = ").append(position)
        // The row is looked up by its item, since the holder may have been recycled for another
        // row; an item already gone leaves nothing to remove. The same position is used to notify.
        if (position < 0) return
        adapter.getItemList()?.removeAt(position)
        adapter.notifyItemRemoved(position)
        ToastUtil2.showToast("将不会再为你推荐该用户")
        // Empty after removal means the whole strip is dismissed through the listener.
        if (adapter.getItemList().isNullOrEmpty()) {
            adapter.listener?.onDelete(adapter.getItemType())
        }
    }
}
