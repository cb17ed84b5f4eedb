/*
 * Shows an action menu above a chat message, but only while the network is connected, and runs the
 * action the user picks. showPopupMenu reuses one inflated popup view and fills it through
 * populateMenu with label strings chosen by message type. It then measures the view and opens a
 * new PopupWindow centred above the anchor. ItemAdapter lays the labels out horizontally and
 * routes each click by matching the shown text against the same literal labels, so a label added
 * in populateMenu must match onBindViewHolder exactly. The actions copy text, post an emoji event,
 * queue a deletion whose callback clears cached messages and posts a delete event, or ask for a
 * recall after a one-time hint; every click branch dismisses the shared popupWindow.
 */
package com.cydanix.msg.msg_api.manager

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api4.ChatApiService
import app.base2.EventBus
import app.callback.MessageListCallback
import com.daltavia.base.common.utils.NetworkUtil as ConnectionChecker
import app.core4.MessageCacheManager
import app.core4.MessageSyncManager
import app.core4.SyncRequest
import app.live.cpgift.NavManager
import app.liveroom.ids.LayoutIds
import app.liveroom.ids.MsgApiModule2
import app.msg.event.EmojiEvent
import app.msg.event.MsgTypeEvent
import app.net.request.request
import app.network.ApiClient
import app.storage4.KvStoreManager
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.util.dpToPx
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.msg.msg_api.databinding.MsgViewItemMenuPopupBinding
import com.cydanix.msg.msg_api.databinding.MsgViewPopupBinding
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.uikit.component.HintDialogFactory

class MsgPopupMenuManager {
    /**
     * Replaced on each show; the previous instance is dismissed first.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Inflated lazily once, then repopulated and handed to each new PopupWindow as its content.
     */
    private var popupBinding: MsgViewPopupBinding? = null

    private val TAG = MsgPopupMenuManager::class.java.simpleName

    /**
     * 显示弹窗
     */
    fun showPopupMenu(context: Context?, anchor: View?, message: MsgBeanImpl?, conversation: ConversationBean?, isSelf: Boolean) {
        // 有网情况下点击才有效
        if (!ConnectionChecker.isConnected(context)) return

        // Only the first call inflates; later calls reuse the same root view.
        if (popupBinding == null) {
            popupBinding = MsgViewPopupBinding.bind(View.inflate(context, LayoutIds.popupLayout, null))
        }

        // The old window still holds the shared root view, so it is closed before a new window
        // takes that view.
        popupWindow?.dismiss()
        populateMenu(context, popupBinding, message, conversation, isSelf)

        //获取popupWindow的宽高
        popupBinding?.root?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // An UNSPECIFIED measure gives the content's natural size; the size falls back to 0 if
        // there is no binding.
        val popupWidth = popupBinding?.root?.measuredWidth ?: 0
        val popupHeight = popupBinding?.root?.measuredHeight ?: 0
        MsgApiModule2.instance.logger.i(TAG, "showPopupMenu popupHeight = $popupHeight")

        //获取Item的坐标大小
        val location = Rect()
        // With a null anchor the rect stays at zero, so the popup is placed from the top-left of
        // the screen.
        anchor?.getGlobalVisibleRect(location)

        // 计算弹窗纵坐标（非文本消息额外上移4dp）
        val popupYOffset = if (message?.msgType == "TextDef") {
            // 文本
            location.top - popupHeight
        } else {
            // Example: anchor top 500 and popup height 120 give y = 380 for text; for other types,
            // if dpToPx(4f) returns 12, y = 368.
            location.top - popupHeight - dpToPx(4f)
        }

        // Width is the measured width and height wraps content; focusable is true, so the window
        // takes input focus while shown.
        popupWindow = PopupWindow(popupBinding?.root, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow?.showAtLocation(
            anchor?.rootView,
            Gravity.NO_GRAVITY,
            location.centerX() - popupWidth / 2, // 居中
            popupYOffset
        )
    }

    // 加载菜单
    fun populateMenu(context: Context?, popupBinding: MsgViewPopupBinding?, message: MsgBeanImpl?, conversation: ConversationBean?, isSelf: Boolean) {
        // List order is the left-to-right display order.
        val items = arrayListOf<String>()

        // Any other type, or a null message, leaves the list empty.
        when (message?.msgType) {
            "ImageDef" -> {
                addDeleteOption(isSelf, message, items) // 删除

                // The add-to-emoji label is offered only for image URLs that ImageUrlHelper
                // accepts.
                if (ImageUrlHelper.instance.isWeshineUrl(message?.image?.url)) {
                    items.add("添加到表情")
                }
            }
            "TextDef" -> {
                items.add("复制")
                addDeleteOption(isSelf, message, items) // 删除
            }
            "AudioDef" -> {
                addDeleteOption(isSelf, message, items) // 删除
            }
        }

        // Each call builds a new adapter bound to this message and conversation.
        val adapter = ItemAdapter(context, items, message, conversation)
        popupBinding?.recyclerView?.adapter = adapter
        popupBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        adapter.notifyDataSetChanged()
    }

    // 添加到表情
    fun addEmoticon(context: Context?, url: String?) {
        if (context == null) return

        // A null URL posts nothing; a null context returns before the URL is checked.
        url?.let { EventBus.post(EmojiEvent(it)) }
    }

    // 删除
    fun addDeleteOption(isSelf: Boolean, message: MsgBeanImpl?, items: ArrayList<String>) {
        // Always appends the delete label, whatever isSelf or the message holds.
        items.add("删除")
    }

    /**
     * 撤回
     */
    fun requestRecall(msgId: String?) {
        ApiClient.instance.getDefaultService(ChatApiService::class.java).recallMsg(msgId).request(true) {
            // The response is received but not used.
            onResponse { _, _ -> }
        }
    }

    fun recallWithHint(msgId: String?) {
        if (isNullish(msgId)) return

        // The count persists across sessions. At 0 the hint dialog is shown and 1 is stored; at 1
        // or more the recall is sent at once.
        val hasShownHint = KvStoreManager.store.getInt("show_retreat_hint_count", 0)
        if (hasShownHint < 1) {
            val tipDialog = HintDialogFactory.createTextHintDialog {
                setSubtitle("你可以撤回2分钟内发送的消息")
                // On this path the recall is sent only from the dialog's button.
                singleButton("知道了") { requestRecall(msgId) }
            }
            NavManager.instance.showDialog(tipDialog)
            popupWindow?.dismiss()

            // The count is written when the dialog is shown, not when its button is tapped.
            KvStoreManager.store.putInt("show_retreat_hint_count", hasShownHint + 1)
        } else {
            requestRecall(msgId)
            popupWindow?.dismiss()
        }
    }


    // 隐藏弹窗
    fun dismissPopup() {
        popupWindow?.dismiss()
    }

    /**
     * Items
     */
    inner class ItemAdapter(
        private val context: Context?,
        private val items: ArrayList<String>,
        private val message: MsgBeanImpl?,
        private val conversation: ConversationBean?
    ) :
        RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemBinding = MsgViewItemMenuPopupBinding.bind(View.inflate(context, LayoutIds.itemLayout, null))
            return ItemViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.binding.menuText.text = item
            holder.binding.menuText.setOnClickListener {
                // Matches on the label set at bind time, so labels and branches must use identical
                // strings.
                when (holder.binding.menuText.text) {
                    // 复制
                    "复制" -> {
                        copyToClipboard(context, message?.text?.content)
                        popupWindow?.dismiss()
                    }

                    // 删除
                    "删除" -> {
                        deleteMessage(message?.msgId)
                        popupWindow?.dismiss()
                    }

                    // 撤回
                    "撤回" -> {
                        recallWithHint(message?.msgId)
                        popupWindow?.dismiss()
                    }

                    // 添加到表情
                    "添加到表情" -> {
                        addEmoticon(context, message?.image?.url)
                        popupWindow?.dismiss()
                    }

                }

                // Click tracking runs after any branch, including text that matches no branch.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // Holders are recycled, so the divider must be reset both ways: it is hidden only
            // after the last item.
            if (position == items.size - 1) {
                holder.binding.divider.visibility = View.GONE
            } else {
                holder.binding.divider.visibility = View.VISIBLE
            }
        }

        inner class ItemViewHolder(val binding: MsgViewItemMenuPopupBinding) : RecyclerView.ViewHolder(binding.root)
    }


    /**
     * Label attached to copied clip data.
     */
    private val copyLabel = "msg_copy"

    /**
     * 复制到剪切板
     */
    fun copyToClipboard(context: Context?, text: String?) {
        // Null or empty text returns before the clipboard or toast is touched.
        if (isNullish(text)) return

        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(copyLabel, text)
        clipboard.setPrimaryClip(clip)

        ToastUtils.showToastCentered("已复制")
    }

    fun deleteMessage(msgId: String?) {
        if (isNullish(msgId)) return

        // Nothing is deleted here; the callback attached to the queued request performs the
        // removal.
        val callback = DeleteMessageCallback(msgId)
        val delRequest = SyncRequest("0", "", callback, null)
        MessageSyncManager.instance.enqueue(delRequest)
    }

    /**
     * Acts once MessageSyncManager reports a result for the queued request.
     */
    class DeleteMessageCallback(private val msgId: String?) : MessageListCallback {

        /**
         * The returned messages are not read; the work depends only on msgId.
         */
        override fun onResult(messages: List<MsgBean>) {
            // The cache deletion and the delete event both run inside executeAsync. The event is
            // posted only after the cache call has been made.
            AppDatabase.executeAsync {
                // Cache removal is keyed by the msgId captured at construction.
                MessageCacheManager.deleteMsgsByConversation(msgId)

                // 发送广播
                EventBus.post(MsgTypeEvent(msgId, "type_delete"))
            }
        }
    }

}
