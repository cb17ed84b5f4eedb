/*
 * Wraps one ConversationListAdapter and forwards every RecyclerView call to it, so the lite list
 * shows exactly its rows, view types and holders. Changes go into the inner adapter through
 * setConversations and the remove methods. The observer registered in init relays its
 * notifications to this adapter, which is the one the list sees. Listeners set here are stored on
 * the inner adapter, and it is the one that calls them.
 */
package com.cydanix.msg.msg_api.conversation_lite

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.conversation.list.ConversationListPresenter
import app.msg.callback.ConversationListLongClickListener
import com.cydanix.msg.msg_api.conversation.ConversationListListener
import com.cydanix.msg.msg_api.conversation.adapter.ConversationListAdapter
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import conversationlist.ConversationItemActionListener

/**
 * The conversation rows of the lite list (/msg/lite_conversation_list). The rows, their swipe
 * menu and long press are the ones of [ConversationListAdapter], which this adapter shows; the
 * swipe actions are reported through [ConversationItemActionListener] (delete = clear history,
 * mark read = hide).
 */
class LiteConversationListAdapter(
    activity: Activity?,
    presenter: ConversationListPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val rows = ConversationListAdapter(activity, presenter)

    init {
        // The row adapter's own changes redraw this list.
        rows.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Each callback repeats the same notification here, so this adapter's positions stay
            // one to one with the inner adapter's.
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = notifyItemRangeChanged(positionStart, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
            // A moved range is redrawn whole, because notifyItemMoved covers only a single item
            // and the range may hold several.
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    /** Conversation id -> index in the list. */
    val positionMap: HashMap<String, Int>
        get() = rows.conversationPositions

    fun setLongClickListener(listener: ConversationListLongClickListener?) {
        rows.longClickListener = listener
    }

    fun setItemActionListener(listener: ConversationItemActionListener?) {
        // Only the three swipe actions are forwarded. A row tap keeps the interface's empty
        // default and reaches no listener. With a null listener, every swipe action does nothing.
        rows.conversationListener = object : ConversationListListener {
            override fun onTopClick(position: Int, bean: ConversationBean?) {
                listener?.onTopClick(position, bean)
            }

            override fun onDeleteClick(position: Int, bean: ConversationBean?) {
                listener?.onClearHistoryClick(position, bean)
            }

            override fun onMarkReadClick(position: Int, bean: ConversationBean?) {
                listener?.onHideClick(position, bean)
            }
        }
    }

    fun setConversations(list: List<ConversationBean>) {
        rows.updateConversations(list)
    }

    fun getConversation(position: Int): ConversationBean? = rows.getConversation(position)

    fun removeAt(position: Int) {
        rows.removeConversation(position)
    }

    fun removeConversationById(id: String?) {
        // This is a linear search by id. For ids [a, b, c], removing "b" finds index 1. A null or
        // unknown id gives -1, and nothing is removed.
        val index = rows.conversations.indexOfFirst { it.id == id }
        if (index >= 0) rows.removeConversation(index)
    }

    /**
     * Count and view type come from the inner adapter, so the holders it creates match the types
     * it binds.
     */
    override fun getItemCount(): Int = rows.itemCount

    override fun getItemViewType(position: Int): Int = rows.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        rows.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        rows.onBindViewHolder(holder, position)
    }

    /**
     * Attach and detach are passed on, so the inner adapter's per-holder work still runs although
     * the list does not hold it.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        rows.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        rows.onViewDetachedFromWindow(holder)
    }
}
