package lib.aifriend.core.base.view.message

import android.util.Log
import android.view.View
import android.widget.TextView
import com.fennevik.ai.friend.bean.AiChatMessageBean
import lib.aifriend.core.base.adapter.MessageAdapterHost
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One row of the AI friend chat list. bindMessageData keeps the message and position, shows the
 * time and then binds the row's own views (bindMessageViewData).
 */
interface MessageView {
    var position: Int

    var message: AiChatMessageBean?

    var messageAdapter: MessageAdapterHost?

    /** The view the list holds for this row. */
    var messageRootView: View

    fun onCreateView()

    fun onViewAttachedToWindow(message: AiChatMessageBean)

    fun onViewDetachedFromWindow()

    fun bindMessageViewData(message: AiChatMessageBean, position: Int)

    fun getTimeView(message: AiChatMessageBean, position: Int): TextView?

    fun bindMessageData(message: AiChatMessageBean, position: Int) {
        this.message = message
        this.position = position
        bindTime(message, position)
        bindMessageViewData(message, position)
    }

    fun bindMessageAdapter(chatAdapter: MessageAdapterHost) {
        messageAdapter = chatAdapter
    }

    /**
     * Shows the send time (seconds) over the first message and over one sent more than five
     * minutes after the message before it; hides it otherwise.
     */
    fun bindTime(message: AiChatMessageBean, position: Int) {
        val timeView = getTimeView(message, position) ?: return
        val time = message.createdAt
        val previous = getMessageByPosition(position - 1)?.createdAt
        if (time == null || time <= 0 || (previous != null && time - previous <= 5 * 60)) {
            timeView.visibility = View.GONE
            return
        }
        timeView.text = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(time * 1000))
        timeView.visibility = View.VISIBLE
    }

    fun messageCount(): Int = messageAdapter?.getMessageList()?.size ?: 0

    fun getMessageByPosition(position: Int): AiChatMessageBean? =
        messageAdapter?.getMessageList()?.getOrNull(position)

    fun isLastMessageView(): Boolean = position >= 0 && position == messageCount() - 1

    fun log(text: String) {
        Log.i("AiMessageView", text)
    }
}
