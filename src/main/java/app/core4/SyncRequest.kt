package app.core4

import app.api4.ChatApiService
import app.callback.MessageListCallback
import app.coroutine2.Globals.AppContext
import app.liveroom.ids.MsgApiModule2
import app.network.ApiClient
import app.util.JsonUtils
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.database.bean.LastMsgIdBean
import com.cydanix.msg.msg_common.database.bean.SyncResultBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean

/**
 * One message sync, run by [MessageSyncManager] on its worker thread: pulls the new messages page by
 * page from chats/v1/pull_msg (from the last message id stored by the previous sync; is_first = 1
 * until a first sync has finished), stores their conversations, members and (encrypted) messages in
 * the account's message database, then hands the pulled messages to [beauty] and [syncCall].
 * [type] and [sync] say what asked for the sync ("0" with an empty value for a full sync, or a
 * conversation id).
 */
class SyncRequest(
    val type: String? = "0",
    val sync: String? = "",
    private val beauty: MessageListCallback? = null,
    private val syncCall: MessageListCallback? = null,
) : Runnable {

    override fun run() {
        val pulled = ArrayList<MsgBean>()
        try {
            val db = AppDatabase.getDatabase(AppContext.get())
            val api = ApiClient.instance.getDefaultService(ChatApiService::class.java)
            val isFirst = if ((db.getSyncResultDao().querySyncResult()?.first ?: 0) == 0) 1 else 0
            var lastId = db.getLastMsgIdDao().queryLastMsgId(LAST_ID_KEY)?.lastId ?: "0"
            var pullFailed = false
            for (page in 0 until MAX_PAGES) {
                val response = api.pullMsg(lastId, isFirst).execute()
                val body = response.body()
                if (!response.isSuccessful || body == null || body.code != 0) {
                    MsgApiModule2.logger.e(TAG, "pull_msg failed: http ${response.code()}, code ${body?.code}, ${body?.error}")
                    pullFailed = true
                    break
                }
                val data = body.data ?: break
                val list = data.msg_list.orEmpty()
                store(db, list)
                pulled.addAll(list)
                if (!data.last_msg_id.isNullOrEmpty()) {
                    lastId = data.last_msg_id!!
                }
                if (data.is_over != false || list.isEmpty()) break
            }
            db.getLastMsgIdDao().insertLastMsgId(LastMsgIdBean().also {
                it.id = LAST_ID_KEY
                it.lastId = lastId
            })
            if (!pullFailed) db.getSyncResultDao().insertSyncResult(SyncResultBean().also { it.first = 1 })
        } catch (e: Exception) {
            MsgApiModule2.logger.e(TAG, "sync failed: ${e.message}")
        }
        beauty?.onResult(pulled)
        syncCall?.onResult(pulled)
    }

    private fun store(db: AppDatabase, list: List<MsgBean>) {
        if (list.isEmpty()) return
        val rows = ArrayList<MsgBean>()
        for (msg in list) {
            msg.conversation?.let { conversation ->
                if (msg.conversation_id.isNullOrEmpty()) msg.conversation_id = conversation.id
                db.getConversationDao().insertConversation(conversation)
            }
            msg.member?.let { db.getMemberDao().insertMember(listOf(it)) }
            // The row is an encrypted copy; the pulled bean handed to the callbacks stays plain.
            JsonUtils.fromJson(JsonUtils.toJson(msg), MsgBean::class.java)?.let { row ->
                row.conversation_id = msg.conversation_id
                MessageCrypto.encryptMessage(row)
                rows.add(row)
            }
        }
        db.getMsgDao().insertMessageList(rows)
    }

    private companion object {
        const val TAG = "SyncRequest"
        const val LAST_ID_KEY = "1"
        const val MAX_PAGES = 50
    }
}
