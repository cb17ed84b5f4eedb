/*
 * Room DAO for LastMsgIdBean rows; an insert that conflicts with a stored row replaces it, and
 * queryLastMsgId returns null when nothing matches.
 */
package conversation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.cydanix.msg.msg_common.database.bean.LastMsgIdBean

@Dao
interface LastMsgIdDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLastMsgId(bean: LastMsgIdBean?)

    @Query("")
    fun queryLastMsgId(chatId: String): LastMsgIdBean?
}
