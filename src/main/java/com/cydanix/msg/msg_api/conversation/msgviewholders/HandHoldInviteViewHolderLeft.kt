/*
 * Binds a received hand-hold invite into a left-side chat row and, on tap, asks the server for the
 * invite's current state before acting. bind only sets the subtitle and the click handler.
 * requestApplyStatus calls getHandHoldState with the record id and passes the result to
 * ApplyStatusObserver on the main thread. The observer then opens the apply screen for a pending
 * invite or shows a toast otherwise.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.api4.ChatApiService
import com.cydanix.msg.msg_api.conversation.model.ApplyStatusWrapper
import com.cydanix.msg.msg_api.databinding.MsgItemHolderHandHoldInviteLeftBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.network.ApiClient
import io.reactivex.Observer
import app.router.Router2
import scheduler.SchedulerSet
import app.coroutine2.Globals.ToastUtils
import io.reactivex.disposables.Disposable

class HandHoldInviteViewHolderLeft(view: View) : BaseMsgViewHolder(view) {
    var binding: MsgItemHolderHandHoldInviteLeftBinding? = MsgItemHolderHandHoldInviteLeftBinding.bind(itemView)



    fun bind(msg: MsgBeanImpl?){
        val handHoldMsg= msg?.getHandHoldInviteMsg()
        binding?.apply {
            if (handHoldMsg != null) {
                // Null or empty content leaves subtitleText unchanged.
                if(handHoldMsg.content?.isNotEmpty() == true)
                    subtitleText.text = handHoldMsg.content
            }
            iconFrame.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(clickedView: View?) {
                    // record_id is captured at bind time and is null when the message carries no
                    // invite.
                    requestApplyStatus(handHoldMsg?.record_id)
                }

            })


        }
    }
    fun requestApplyStatus(recordId: Int?) {
        ApiClient.instance.getDefaultService(ChatApiService::class.java)
            .getHandHoldState(recordId)
            .observeOn(SchedulerSet.mainThread())
            .subscribe(ApplyStatusObserver(recordId))
    }

    class ApplyStatusObserver(
        private val recordId: Int?
    ) : Observer<ResponseBaseBean<ApplyStatusWrapper>> {
        override fun onSubscribe(d: Disposable) {}

        override fun onNext(wrapper: ResponseBaseBean<ApplyStatusWrapper>) {
            if(wrapper.isSuccess){
                val status = wrapper.data?.apply_status
                // Status 0 opens the apply screen for this record as the receiving side, while 1
                // and 2 only show a toast. Any other value, including null data, does nothing.
                when (status) {
                    0 -> Router2.build("/moment/ui/fragment/apply")
                        .addParameter("jump_id", recordId)
                        .addParameter("is_jump_receive",true)
                        .execute()
                    1 -> ToastUtils.showToast("已同意牵手")
                    2 -> ToastUtils.showToast("已拒绝")
                }

            }else{
                // A response whose isSuccess is false shows the server's error text; transport
                // failures go to onError instead.
                ToastUtils.showToast(wrapper.error)
            }
        }

        override fun onError(throwable: Throwable) {
            ToastUtils.showToast("网络错误")
        }

        override fun onComplete() {}
    }
}
