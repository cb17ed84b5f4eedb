package conversation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.ConversationMemberBean

/**
 * Room DAO for conversations and their member joins.
 */
@Dao
interface ConversationDao {

    @Insert
    fun insertConversation(bean: ConversationBean?)

    @Insert
    fun insertConversations(list: List<ConversationBean>?)

    /**
     * Paging is driven by the caller: offset is the number of rows skipped, for example page 3 of
     * 20 rows uses offset 40.
     */
    @Query("")
    fun queryConversationListMemberPage(
        is_hide: Int,
        pageSize: Int,
        offset: Int
    ): MutableList<ConversationMemberBean>?

    @Query("")
    fun getConversationOne(id: String?): ConversationBean?

    @Query("")
    fun queryConversationCount(): Int

    @Query("")
    fun deleteConversation(id: String?)

    /**
     * Room expands the list into one bind parameter per id.
     */
    @Query("")
    fun delete(listIds: List<String>?)

    @Query("")
    fun updateName(content: String?, userId: String?)

    /**
     * Sets the same unread count on every conversation whose type is not in types (the types the
     * caller handles itself).
     */
    @Query("")
    fun update(status:Int,types:List<String>?)

    @Query("")
    fun updateConversationData(id: String?, rank: Int, targetReadAt: String?)

    @Query("")
    fun queryCountByType(conversationType: String?): Int

    /**
     * Counts the unread messages of every conversation whose type is not in conversationTypes; the
     * list is expanded like any other list parameter.
     */
    @Query("")
    fun queryCountByTypes(conversationTypes: List<String>?): Int

    @Query("")
    fun updateHide(id: String?, hide: Int)

    @Query("")
    fun updateFlag(id:String?,flag:Int)

    @Query("")
    fun queryConversationMemberList(
        keywords: String?, extMemberList: List<String>?
    ): MutableList<ConversationMemberBean>?

    @Query("")
    fun queryConversationMirrorMemberList(
        keywords1: String?, mirrorUserList: List<String>?,extMemberList: List<String>?
    ): MutableList<ConversationMemberBean>?

    /** The target user of a conversation (its user_id). */
    @Query("")
    fun queryTargetId(conversationId: String?): String?

}
