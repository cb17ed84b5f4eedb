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
    fun insertMember(list: List<MessageMemberBean>?)

    @Query("")
    fun queryMember(m_id: String?): MessageMemberBean?

    @Query("")
    fun updateStatus(id: String?, status: Int)

    /** Updates the member's avatar and nickname (the name is kept from the callers). */
    @Query("")
    fun deleteMember(id: String?, avatarUrl: String?, nickName: String?)

    /** Updates the member's avatar_open value. */
    @Query("")
    fun deleteMemberList(id: String?, avatarOpen: String?)

    @Query("")
    fun updateAvatar(id: String?, avatarUrl: String?)
}
