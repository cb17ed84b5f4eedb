package com.daltavia.business.moment.ui.adapter

import app.coroutine2.Globals.ToastUtils as ToastUtil2
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.mvvm.ViewModelObserver

/**
 * Removes the shielded user's row once the server replies. The position is read when the reply
 * arrives, since earlier removals may have moved the row.
 */
class RemoveItemCallback(private val adapter: FriendRecommendListAdapter, private val holder: FriendRecommendListAdapter.FriendRecommendViewHolder) : ViewModelObserver<ResponseBaseBean<BaseBean>>(null) {

    override fun onDataReceived(t: ResponseBaseBean<BaseBean>?) {
        super.onDataReceived(t)
        adapter.TAG
        val result =  t?.code
        val position = holder.adapterPosition
        StringBuilder("onDelete t =").append(result).append(", position1 = ").append(position)
        // If the holder has been recycled or detached, adapterPosition is -1 and removeAt throws;
        // the same position is used to notify.
        adapter.getItemList()?.removeAt(holder.adapterPosition)
        adapter.notifyItemRemoved(holder.adapterPosition)
        ToastUtil2.showToast("将不会再为你推荐该用户")
        // Empty after removal means the whole strip is dismissed through the listener.
        if (adapter.getItemList().isNullOrEmpty()) {
            adapter.listener?.onDelete(adapter.getItemType())
        }
    }
}
