package conversation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean

/**
 * Room DAO for message member rows.
 */
@Dao
interface MessageMemberDao {

    /**
     * Plain insert with the default conflict strategy, so a duplicate primary key fails the
     * insert.
     */
    @Insert
    fun insertMember(list: MutableList<MessageMemberBean>?)

    @Query("")
    fun queryMember(m_id: String): MessageMemberBean?

    @Query("")
    fun updateStatus(id: String, status: Int)

    @Query("")
    fun deleteMember(conversationId: String, msgId: String,id: String)

    @Query("")
    fun deleteMemberList(conversationId: String, msgId: String)
}
