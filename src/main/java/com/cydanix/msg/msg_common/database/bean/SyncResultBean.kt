/*
 * A single-row Room table keyed by the default id '1', storing one integer, first, that defaults
 * to 0.
 */
package com.cydanix.msg.msg_common.database.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.daltavia.core.common.bean.BaseBean

@Entity
class SyncResultBean : BaseBean() {
    @PrimaryKey
    var id: String = "1"
    var first: Int = 0
}
