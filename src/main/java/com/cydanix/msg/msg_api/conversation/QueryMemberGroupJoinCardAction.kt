package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.MsgBean

/** Reads the stored group-join card messages (meta_type MemberGroupJoinCardDef) and hands them to [callback]. */
class QueryMemberGroupJoinCardAction(
    private val callback: (List<MsgBean>?) -> Unit,
) : (AppDatabase) -> Unit {
    override fun invoke(db: AppDatabase) {
        callback(db.getMsgDao().queryMessageByTemp(META_TYPE, MSG_SOURCE, LIMIT))
    }

    private companion object {
        const val META_TYPE = "MemberGroupJoinCardDef"
        const val MSG_SOURCE = 1
        const val LIMIT = 100
    }
}
