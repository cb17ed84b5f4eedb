/*
 * Binds a left-side intimacy invite item. A tap on its badge asks the server for the invite's
 * current state and reacts to the answer. bindData picks the badge drawable from relation_type and
 * sets a click handler. The handler re-reads the payload, maps the type to a label and calls
 * sendIntimacyInvite. That request is composed with SchedulerSet.ioMain() and feeds a private
 * observer, which either opens an apply route or shows a toast.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.api4.ChatApiService
import app.coroutine2.Globals.ToastUtils
import liveroom.R
import app.network.ApiClient
import router.Router
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteIntimacyFriendLeftBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.api.ResponseBaseBean
import scheduler.SchedulerSet
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InviteIntimacyFriendViewHolderLeft(view: View) : BaseMsgViewHolder(view) {

    private var binding: MsgItemHolderInviteIntimacyFriendLeftBinding? = null
    var rootView: View? = null

    init {
        binding = MsgItemHolderInviteIntimacyFriendLeftBinding.bind(itemView)
        rootView = view
    }

    fun bindData(msg: MsgBeanImpl?) {
        var inviteIntimacyFriend = msg?.getInviteIntimacyFriendMsg()
        var relationType = inviteIntimacyFriend?.relation_type

        // Type 1 has two drawables, chosen by is_one_day_cp, and only an exact true picks the open
        // one. Types 2 to 4 each have one drawable; any other value, including null, yields
        // resource id 0.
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
                // The payload is read again from msg at click time. An unknown type gets an empty
                // label, and a null record_id is still passed to the request.
                val clickedFriend = msg?.getInviteIntimacyFriendMsg()
                val intimacyType = when (clickedFriend?.relation_type) {
                    1 -> "CP"
                    2 -> "密友"
                    3 -> "铁铁"
                    4 -> "知己"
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
            .subscribe(InviteIntimacyFriendLeftCallback(recordId, intimacyType))
    }
    /**
     * The observer stores recordId and the label so that onNext can use them after the request
     * finishes. onSubscribe does not keep the Disposable.
     */
    private class InviteIntimacyFriendLeftCallback(
        private val recordId: Int?,
        private val intimacyType: String?
    ) : Observer<ResponseBaseBean<Int>> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(result: ResponseBaseBean<Int>) {
            if (result.isSuccess) {
                // State 0 opens the apply route with recordId as jump_id and is_jump_receive true.
                // State 1 toasts a message containing the label; for example, relation_type 4 puts
                // its last label in the text. State 2 shows a fixed toast, and other or null data
                // does nothing.
                when (result.data) {

                    0 -> Router.build("/moment/ui/fragment/apply")
                        .withParam("jump_id", recordId)
                        .withParam("is_jump_receive", true)
                        .execute()
                    1 -> ToastUtils.showTextToast("你们已成为$intimacyType")
                    2 ->  ToastUtils.showTextToast("已忽略")
                    else -> {}
                }
            } else {
                // A failed response shows the server's error text. Errors raised by the stream
                // itself reach onError instead, which shows a fixed toast.
                ToastUtils.showTextToast(result.error)
            }
        }


        override fun onError(e: Throwable) {
            ToastUtils.showTextToast("网络错误")
        }

        override fun onComplete() {
        }

    }
}
