/*
 * Backs a RecyclerView chat list with an in-memory list of AiChatMessageBean and picks one of four
 * view types from each message's msgType and sender. It also acts as the MessageAdapterHost that
 * each bound MessageView calls back into. Messages enter through addMessage, which also starts
 * audio playback for AI_FRIEND messages that carry tts text. They are later replaced or removed by
 * matching msgId or msgSendUUID in indexOfMessage. Resend and feedback actions are forwarded to
 * the ConversationPresenter, and playback uses the shared AudioPlayer. Live-view lookups go
 * through the RecyclerView, so they yield null for rows that are not currently laid out.
 */
package com.fennevik.ai.friend.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fennevik.ai.friend.bean.AiChatMessageBean
import com.fennevik.ai.friend.bean.AiFriendConversationBean
import com.fennevik.ai.friend.view.message.AiChatMessageTtsTextView
import com.fennevik.ai.friend.view.message.AiChatMessageUnknownView
import com.fennevik.ai.friend.view.message.AiChatMessageWaitingAiReplyView
import lib.aifriend.core.base.adapter.MessageAdapterHost
import lib.aifriend.core.base.audio.AudioPlayer
import lib.aifriend.core.base.presenter.ConversationPresenter
import lib.aifriend.core.base.view.message.MessageView
import app.text.StringUtils

class AiChatMessageAdapter(
    private val recyclerView: RecyclerView,
    private val conversationPresenter: ConversationPresenter,
    private val audioPlayer: AudioPlayer
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MessageAdapterHost {

    /**
     * 消息列表数据源
     */
    private val messageList: ArrayList<AiChatMessageBean> = ArrayList<AiChatMessageBean>()

    /**
     * Stays null until setConversation is called; getConversation hands it to views unchanged.
     */
    private var conversation: AiFriendConversationBean? = null

    /**
     * Both listeners are optional: the host callbacks invoke them only when set, and an unset
     * long-click listener reports false, meaning the event is not consumed.
     */
    private var onItemClickListener: ((message: AiChatMessageBean, position: Int) -> Unit)? = null
    private var onItemLongClickListener: ((message: AiChatMessageBean, position: Int) -> Boolean)? = null

    fun setConversation(conversation: AiFriendConversationBean) {
        this.conversation = conversation
    }

    fun getMessage(position: Int): AiChatMessageBean {
        return messageList[position]
    }

    override fun getMessageList(): List<AiChatMessageBean> {
        return messageList
    }

    fun indexOfMessage(message: AiChatMessageBean): Int {
        // 处理发送中的消息
        for ((index, msg) in messageList.withIndex()) {
            // A shared msgId decides the match first. If that check fails for any reason,
            // including two different ids, the row still matches on an equal, non-empty
            // msgSendUUID, so a message without a server id can be found. The first match from the
            // top wins; no match gives -1.
            if (message.msgId != null && msg.msgId != null && message.msgId == msg.msgId) {
                return index
            } else if (!StringUtils.isEmpty(msg.msgSendUUID)) {
                if (message.msgSendUUID == msg.msgSendUUID) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * A negative position, such as -1 from indexOfMessage, or a row with no holder currently laid
     * out, gives null.
     */
    fun getMessageView(position: Int): MessageView? {
        if (position < 0) {
            return null
        }
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder is MessageViewHolder) {
            return viewHolder.messageView
        }
        return null
    }

    /**
     * 刷新语音的播放状态图
     * */
    fun refreshTtsPlayUi2(msg: AiChatMessageBean, isPlaying: Boolean) {
        // Does nothing when the message is not in the list or is off-screen; only TTS text rows
        // show a play state.
        val messageView = getMessageView(indexOfMessage(msg)) ?: return
        if (messageView is AiChatMessageTtsTextView) {
            messageView.refreshTtsPlayUi(isPlaying)
        }
    }

    fun setOnItemLongClickListener(listener: ((message: AiChatMessageBean, position: Int) -> Boolean)) {
        onItemLongClickListener = listener
    }

    override fun getItemCount(): Int {
        return messageList.size
    }

    /**
     * 新增消息
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addMessage(message: AiChatMessageBean) {
        messageList.add(message)
        // The new row is always the last index, e.g. a list of 3 becomes 4 and position 3 is
        // reported.
        notifyItemInserted(messageList.size - 1)
        // 触发消息播放
        if (message.msgType == "AI_FRIEND" && !StringUtils.isEmpty(message.tts)) {
            audioPlayer.play(message)
        }
    }

    /**
     * 更新消息，发送失败的消息从列表中移除
     */
    fun updateMessage(message: AiChatMessageBean) {
        // A failed send is dropped from the list instead of being redrawn; an index of -1 (not
        // found) is ignored in both branches.
        val index = indexOfMessage(message)
        if (message.isSendFailedMsg) {
            if (index in 0..messageList.lastIndex) {
                messageList.removeAt(index)
                notifyItemRemoved(index)
            }
        } else {
            if (index in 0..messageList.lastIndex) {
                messageList[index] = message
                notifyItemChanged(index)
            }
        }
    }

    override fun hideFeedbackOptionAt(position: Int) {
        // Acts only on a visible TTS text row; other view types and off-screen rows are skipped.
        val messageView = getMessageView(position)
        if (messageView is AiChatMessageTtsTextView) {
            messageView.hiddenFeedbackOptionUI()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getMessage(position)
        val messageView = (holder as? MessageViewHolder)?.messageView
        if (messageView != null) {
            // The host is attached on every bind, not only at creation, so a recycled view gets it
            // before its new data.
            messageView.bindMessageAdapter(this)
            messageView.bindMessageData(message, position)
        }
    }

    class MessageViewHolder(val messageView: MessageView) :
        RecyclerView.ViewHolder(messageView.messageRootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        /**
         * Types 0 and any unexpected value both get the unknown view; 1 and 2 share the TTS view
         * and differ only in isLeft.
         */
        val messageView: MessageView = when (viewType) {
            0 -> {
                val view = AiChatMessageUnknownView(context)
                view
            }
            1 -> {
                AiChatMessageTtsTextView(context).apply {
                    isLeft = true
                }
            }
            2 -> {
                AiChatMessageTtsTextView(context).apply {
                    isLeft = false
                }
            }
            3 -> {
                AiChatMessageWaitingAiReplyView(context).apply {
                    isLeft = true
                }
            }
            else -> {
                AiChatMessageUnknownView(context)
            }
        }
        (messageView as FrameLayout).layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        /**
         * Runs once per holder after layout params are set; per-message data arrives later in
         * onBindViewHolder.
         */
        messageView.onCreateView()
        return MessageViewHolder(messageView)
    }

    /**
     * 0：未知消息，1：对方的AI消息，2：自己发送的AI消息，3：等待AI回复
     */
    override fun getItemViewType(position: Int): Int {
        val message = getMessage(position)
        // For example, an AI_FRIEND message sent by this user maps to 2 and one from the other
        // side maps to 1. The waiting placeholder maps to 3, and any other msgType maps to 0.
        return when (message.msgType) {
            "AI_FRIEND" -> {
                if (message.isSelfSend()) {
                    2
                } else {
                    1
                }
            }
            "waiting_ai_apply" -> {
                3
            }
            else -> {
                0
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition can be -1 while a row is being removed, so the range check keeps
        // getMessage from going out of bounds.
        val position = holder.adapterPosition
        if (position in 0..itemCount - 1) {
            val message = getMessage(position)
            (holder as? MessageViewHolder)?.messageView?.onViewAttachedToWindow(message)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.adapterPosition
        // Uses the same bounds guard as attach, so a view whose row is already gone is not
        // notified.
        if (position in 0..itemCount - 1) {
            (holder as? MessageViewHolder)?.messageView?.onViewDetachedFromWindow()
        }
    }

    override fun onItemClick(message: AiChatMessageBean, position: Int) {
        onItemClickListener?.invoke(message, position)
    }

    override fun onItemLongClick(message: AiChatMessageBean, position: Int): Boolean {
        return onItemLongClickListener?.invoke(message, position) ?: false
    }

    override fun getAudioPlayer(): AudioPlayer {
        return audioPlayer
    }

    override fun getConversation(): AiFriendConversationBean? {
        return conversation
    }

    override fun resendMessage(message: AiChatMessageBean, position: Int) {
        conversationPresenter.resendMessage(message, position)
    }

    override fun onFeedbackClick(message: AiChatMessageBean, feedbackType: Int) {
        conversationPresenter.sendFeedback(message, feedbackType)
    }

    override fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * 清除等待AI回复的消息
     * */
    fun removeWaitingMessages() {
        // An empty list returns early, before the loop is entered.
        if (messageList.size <= 0) {
            return
        }
        // Walking backward keeps the indices of rows not yet visited valid after each removeAt,
        // and each removal is reported at its own index. For example, waiting rows at 2 and 5 are
        // removed as 5, then 2.
        for (i in messageList.lastIndex downTo 0) {
            if (messageList[i].msgType == "waiting_ai_apply") {
                messageList.removeAt(i)
                notifyItemRemoved(i)
            }
        }
    }

    fun notifyMessageChanged(msg: AiChatMessageBean?) {
        // 处理发送中的消息
        var position = -1
        // Unlike indexOfMessage, this keeps scanning, so the last matching row wins. Without a
        // msgId it compares msgSendUUID directly, so a null msg matches rows whose msgSendUUID is
        // null.
        for ((index, msgIn) in messageList.withIndex()) {
            if (msg?.msgId != null && msg?.msgId == msgIn.msgId) {
                position = index
            } else if (msg?.msgId == null && msg?.msgSendUUID == msgIn.msgSendUUID) {
                position = index
            }
        }
        if (position > -1) {
            notifyItemChanged(position)
        }
    }

    fun release() {
    }
}
