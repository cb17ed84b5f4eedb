/*
 * A single-row Room table keyed by the default id '1', with lastId defaulting to '0'.
 */
package com.cydanix.msg.msg_common.database.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.daltavia.core.common.bean.BaseBean

@Entity
class LastMsgIdBean : BaseBean() {
    @PrimaryKey
    var id: String = "1"
    var lastId: String? = "0"
}
