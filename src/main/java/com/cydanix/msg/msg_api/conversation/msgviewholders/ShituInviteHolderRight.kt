/*
 * Binds the right-side apply invitation message. A click on the image posts an ApplyEvent from the
 * message's apply data through the app event bus. The apply data is fetched once per bind and
 * captured by the listener, so no text or visibility is changed here.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import app.base2.EventBus as EventBusManager
import app.msg.event.ApplyEvent
import com.cydanix.msg.msg_api.databinding.MsgItemHolderShituInviteRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ShituInviteHolderRight(view: View) : BaseMsgViewHolder(view) {
    private val rootView = view
    private val binding = MsgItemHolderShituInviteRightBinding.bind(itemView)

    @SuppressLint("SetTextI18n")
    fun bindData(item: MsgBeanImpl?, conversationBean: ConversationBean?) {
        val data = item?.getShituApplyMsg()
        binding?.imageView?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Null apply data gives 0 for type and id. The third argument is true, which
                    // separates events from this holder from the left variant's false.
                    EventBusManager.post(
                        ApplyEvent(
                            data?.apply_type ?: 0,
                            data?.apply_id ?: 0,
                            true
                        )
                    )
                }
            }
        )
    }
}
