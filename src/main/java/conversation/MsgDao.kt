/*
 * Room DAO for MsgBean rows, with some queries returning MsgMemberBean lists; Room generates the
 * implementation from the annotations. Its inserts keep Room's default abort strategy, so
 * inserting a row whose key already exists throws instead of replacing it.
 */
package conversation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgMemberBean

@Dao
interface MsgDao {

    @Insert
    fun insertMessage(bean: MsgBean?)

    @Insert
    fun insertMessageList(list: List<MsgBean>?)

    @Query("")
    fun queryMessageByTemp(msgType: String?, msgSource: Int, limit: Int): MutableList<MsgBean>?

    @Query("")
    fun updateMessage(status: Int, id: String?)

    /**
     * Room returns null here when no row matches.
     */
    @Query("")
    fun queryMessage(id: String?): MsgBean?

    @Query("")
    fun queryLastMessageId(conversationId: String?): String?

    @Query("")
    fun queryLastMessage(conversationId: String?):MsgBean?

    @Query("")
    fun deleteMessage(msgId: String?,conversationId: String?)

    /**
     * Overload of deleteMessage taking a list of ids; Kotlin picks between the two by argument
     * count and types.
     */
    @Query("")
    fun deleteMessage(id: List<String>?)

    @Query("")
    fun deleteLastMessage(id: String?)

    @Query("")
    fun deleteMessageList(id: String?)

    @Query("")
    fun queryMemberListByPage(conversationId: String?, page: Int?): MutableList<MsgMemberBean>?

    @Query("")
    fun queryMemberList(conversationId: String?, msg_id: String?, page: Int?): MutableList<MsgMemberBean>?

    @Query("")
    fun queryMessageByParent(msg_id: String?): MsgBean?

    /** Moves every message of one member id to another (member_id column). */
    @Query("")
    fun updateMsgMemberId(oldMemberId: String?, newMemberId: String?)
}
