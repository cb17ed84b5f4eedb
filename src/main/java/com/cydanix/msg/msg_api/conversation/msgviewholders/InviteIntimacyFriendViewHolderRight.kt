/*
 * Binds the right-side counterpart of the intimacy invite item. The badge drawable is picked from
 * relation_type the same way as on the left side, and a tap queries the invite's state through
 * sendIntimacyInvite. Unlike the left side, every answer here ends in a toast and no route is
 * opened. That is why the observer holds only the relation label.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.api4.ChatApiService
import app.coroutine2.Globals.ToastUtils
import liveroom.R
import app.network.ApiClient
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteIntimacyFriendRightBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.api.ResponseBaseBean
import scheduler.SchedulerSet
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InviteIntimacyFriendViewHolderRight(view: View) : BaseMsgViewHolder(view) {

    private var binding: MsgItemHolderInviteIntimacyFriendRightBinding? = null
    var rootView: View? = null

    init {
        binding = MsgItemHolderInviteIntimacyFriendRightBinding.bind(itemView)
        rootView = view
    }

    fun bindData(msg: MsgBeanImpl?) {
        var inviteIntimacyFriend = msg?.getInviteIntimacyFriendMsg()
        var relationType = inviteIntimacyFriend?.relation_type

        // A null relation_type, or one outside 1 to 4, falls to else and passes 0. For type 1, a
        // null is_one_day_cp picks the closed drawable, because only an exact true selects the
        // open one.
        val iconRes = when (relationType) {
            1 -> if(inviteIntimacyFriend?.is_one_day_cp == true) R.drawable.liveroom_1_intimate_cp_open else R.drawable.liveroom_1_intimate_cp_close
            2 -> R.drawable.liveroom_1_intimate_mi
            3 -> R.drawable.liveroom_1_intimate_tt
            4 -> R.drawable.liveroom_1_intimate_otheisde
            else -> 0
        }
        binding?.apply {
            badgeImage.setImageResource(iconRes)
            badgeImage.setOnClickListener {
                val clickedFriend = msg?.getInviteIntimacyFriendMsg()
                // This condition-based when gives the same mapping as a when on the value: 1 gives
                // "CP", 4 gives its last label, and null or any other number gives an empty
                // string. That empty string can then appear inside the success toast.
                val intimacyType = when {
                    clickedFriend?.relation_type == 1 -> "CP"
                    clickedFriend?.relation_type == 2 -> "密友"
                    clickedFriend?.relation_type == 3 -> "铁铁"
                    clickedFriend?.relation_type == 4 -> "知己"
                    else -> ""
                }
                sendIntimacyInvite(clickedFriend?.record_id, intimacyType)
            }
        }
    }

    fun sendIntimacyInvite(recordId: Int?, intimacyType: String?) {
        ApiClient.getDefaultService(ChatApiService::class.java)
            .getIntimacyInvitationState(recordId)
            .compose(SchedulerSet.ioMain())
            .subscribe(InviteIntimacyFriendRightCallback(intimacyType))
    }
    private class InviteIntimacyFriendRightCallback(
        private val intimacyType: String?
    ) : Observer<ResponseBaseBean<Int>> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(result: ResponseBaseBean<Int>) {
            if (result.isSuccess) {
                // Each of the three known states shows its own toast. State 0 does not navigate
                // here as it does on the left side, and unknown or null data shows nothing.
                when (result.data) {
                    0 -> ToastUtils.showTextToast("对方暂未同意")
                    1 -> ToastUtils.showTextToast("你们已成为$intimacyType")
                    2 -> ToastUtils.showTextToast("对方未同意")
                    else -> {}
                }
            } else {
                ToastUtils.showTextToast(result.error)
            }
        }

        /**
         * onSubscribe and onComplete do nothing, and the Disposable is never kept.
         */
        override fun onError(e: Throwable) {
            ToastUtils.showTextToast("网络错误")
        }

        override fun onComplete() {
        }

    }
}
