/*
 * Declares what a message-list RecyclerView adapter must provide. It clears its contents and takes
 * a ChatPresenter, member, relation, conversation, room info and Handler as context. It also
 * attaches to views, refreshes and releases, adds message batches and reports unread counts keyed
 * by string.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.conversation.list.ChatPresenter
import java.util.HashMap

abstract class IMsgAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun clearAll()
    abstract fun clearData()
    abstract fun setAdapterListener(chatPresenter: ChatPresenter)
    abstract fun setMemberRelation(relation: MemberRelation?)
    abstract fun setMember(member: Member?)
    abstract fun setConversation(conversation: ConversationBean?)
    abstract fun setHandler(mHandler: Handler?)
    abstract fun setEmptyVisible(b: Boolean)
    /**
     * Receives both the new and the previous state, so an implementation can react to the change
     * between them.
     */
    abstract fun onMemberStateChanged(
        state: MemberStateExtModel?,
        lastState: MemberStateExtModel?
    )

    abstract fun attachView(recyclerView: View?, containerId: ViewGroup?)
    abstract fun release()
    abstract fun refresh()
    abstract fun getUnreadCounts(): HashMap<String, Int>
    /**
     * Takes a nullable list, so each implementation decides what a null batch means.
     */
    abstract fun addMessages(messages: List<MsgBeanImpl>?)
    abstract fun setRoomInfo(roomInfo: MemberStateExtModel.RoomInfo?)
}
