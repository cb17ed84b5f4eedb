/*
 * Reads conversation data from local storage inside AppDatabase.executeAsync and passes the
 * results to a callback. queryPage goes through MessageCacheManager. The two member queries call
 * the conversation DAO directly and map each row with toConversationBean. Each callback is invoked
 * from inside the executeAsync block rather than being posted elsewhere.
 */
package app.conversation

import app.core4.MessageCacheManager
import app.coroutine2.Globals
import app.liveroom.ids.MsgApiModule2
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.ConversationBean

// 会话列表
class ConversationRepository : UnusedStub() {

    private val TAG = ConversationRepository::class.java.simpleName

    /**
     * 会话列表查询
     */
    fun queryPage(page: Int, pageSize: Int, action: (List<ConversationBean>?) -> Unit) {
        AppDatabase.executeAsync {
            // page is passed as the offset argument, so whether it counts pages or rows depends on
            // loadConversationList, and the first argument is fixed at 0.
            val list = MessageCacheManager.loadConversationList(
                0,
                offset = page,
                pageSize = pageSize,
            )
            // If the list is null, the log shows null rather than 0.
            MsgApiModule2.logger.i(TAG, "数据库查询到数据size ========= ${list?.size}")
            action.invoke(list)
        }
    }

    /**
     * 查询指定会话中的成员信息
     */
    fun queryByIds(
        conversationId: String?,
        ids: List<String>?,
        action: (List<ConversationBean>?) -> Unit
    ) {
        AppDatabase.executeAsync {
            // conversationId is passed as the keywords filter and ids as extMemberList, and either
            // may be null.
            val list = AppDatabase.getDatabase(Globals.AppContext.applicationContext)
                .getConversationDao().queryConversationMemberList(
                    keywords = conversationId,
                    extMemberList = ids
                )
            // A null DAO result skips map, so action receives null rather than an empty list; run
            // hands the mapped list, or that null, over as this.
            list?.map {
                it.toConversationBean()
            }.run {
                action.invoke(this)
            }
        }
    }

    /**
     * 按成员 id 查询指定会话中的成员信息
     */
    fun queryByMemberIds(
        conversationId: String?,
        memberIds: List<String>?,
        ids: List<String>?,
        action: (List<ConversationBean>?) -> Unit
    ) {
        AppDatabase.executeAsync {
            // Works like queryByIds, with memberIds added as the mirror user filter; the same
            // null-through rule applies to the result.
            val list =
                AppDatabase.getDatabase(Globals.AppContext.applicationContext)
                    .getConversationDao().queryConversationMirrorMemberList(
                        keywords1 = conversationId,
                        mirrorUserList = memberIds,
                        extMemberList = ids
                    )
            list?.map {
                it.toConversationBean()
            }.run {
                action.invoke(this)
            }
        }
    }

}
