package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.msg.bean.ConversationBean

/** The conversation list rows' actions: swipe-menu delete / mark read / pin, and a tap on a row. */
interface ConversationListListener {
    fun onDeleteClick(position: Int, bean: ConversationBean?) {}

    fun onMarkReadClick(position: Int, bean: ConversationBean?) {}

    fun onTopClick(position: Int, bean: ConversationBean?) {}

    fun onItemClick(index: Int, editMode: Boolean, bean: ConversationBean?) {}
}
