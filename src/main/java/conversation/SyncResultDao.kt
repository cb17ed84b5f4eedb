/*
 * Room DAO for SyncResultBean: an insert conflicting with a stored row replaces it, and
 * querySyncResult returns null when none is found.
 */
package conversation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.cydanix.msg.msg_common.database.bean.SyncResultBean

@Dao
interface SyncResultDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSyncResult(bean: SyncResultBean?)


    @Query("")
    fun querySyncResult(): SyncResultBean?
}
