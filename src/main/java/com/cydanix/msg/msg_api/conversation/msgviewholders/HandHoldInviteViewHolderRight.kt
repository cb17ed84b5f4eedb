/*
 * Renders the sender's own hand-hold invite bubble and, on tap, asks the server for the invite's
 * current apply status before deciding what to do. bindData fills the bubble text and attaches a
 * click listener that carries the message's record id into fetchApplyStatus. The response is
 * observed on the main thread so the routing and toasts run on the UI thread. A pending status
 * opens the apply page; an accepted or refused status, a failed response or a network error each
 * shows a toast.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.api4.ChatApiService
import app.coroutine2.Globals.ToastUtils
import app.network.ApiClient
import app.router.Router2
import com.cydanix.msg.msg_api.conversation.model.ApplyStatusWrapper
import com.cydanix.msg.msg_api.databinding.MsgItemHolderHandHoldInviteRightBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import scheduler.SchedulerSet
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HandHoldInviteViewHolderRight(view: View) : BaseMsgViewHolder(view) {

    /**
     * Bound once per holder from itemView; bindData reuses it on every rebind.
     */
    private var binding: MsgItemHolderHandHoldInviteRightBinding? = MsgItemHolderHandHoldInviteRightBinding.bind(itemView)

    fun bindData(msgBean: MsgBeanImpl?) {
        val handHoldMsg = msgBean?.getHandHoldInviteMsg()
        binding?.apply {
            // A null or empty content leaves the text view unchanged.
            handHoldMsg?.content?.let {
                if (it.isNotEmpty()) {
                    contentText.text = it
                }
            }
            // Set on every bind, so it replaces the listener from the previous message shown in
            // this recycled view.
            frameLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The record id is read at bind time and may be null; it is passed to the
                    // request as is.
                    fetchApplyStatus(handHoldMsg?.record_id)
                }
            })
        }
    }

    private fun fetchApplyStatus(recordId: Int?) {
        ApiClient.getDefaultService(ChatApiService::class.java).getHandHoldState(recordId)
            .observeOn(SchedulerSet.mainThread())
            .subscribe(object : Observer<ResponseBaseBean<ApplyStatusWrapper>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(result: ResponseBaseBean<ApplyStatusWrapper>) {
                    if (result.isSuccess) {
                        // Only status 0, 1 and 2 are handled; any other value, or missing data,
                        // does nothing.
                        when (result.data?.apply_status) {
                            0 -> {
                                // Passes the same recordId as jump_id, with is_jump_receive set to
                                // false.
                                Router2.build("/moment/ui/fragment/apply")
                                    .addParameter("jump_id", recordId)
                                    .addParameter("is_jump_receive", false)
                                    .execute()
                            }
                            1 -> {
                                ToastUtils.show("已同意牵手")
                            }
                            2 -> {
                                ToastUtils.show("已拒绝")
                            }
                        }
                    } else {
                        // A response that is not successful shows the server's error text.
                        ToastUtils.show(result.error)
                    }
                }

                override fun onComplete() {
                }

                // Any stream error shows one fixed toast.
                override fun onError(e: Throwable) {
                    ToastUtils.show("网络错误")
                }
            })
    }
}
