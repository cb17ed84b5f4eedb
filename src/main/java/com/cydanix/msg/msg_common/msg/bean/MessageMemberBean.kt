/*
 * Room entity that stores a message member keyed by its string id, which toMember copies into the
 * shared Member model. stateInfo and activeRecent are marked ignored, so they live only in memory
 * and are not restored from the database.
 */
package com.cydanix.msg.msg_common.msg.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.daltavia.core.common.bean.BaseBean

@Entity
class MessageMemberBean : BaseBean() {
        /**
         * An unset id is the empty string, so every bean saved without an id uses the same key.
         */
        @PrimaryKey
        var id: String=""
        var avatar_url: String? = null
        var nick_name: String? = null
        var member_id: Int = -1
        var sex: Int = -1
        var age: Int = 0
        var online: Int = 0
        var hall_type: Int? = null
        var avatar_open: Boolean? = null
        var icon_status: IconStatus? = null
        @Ignore
        var stateInfo: MemberStateExtModel? = null
        @Ignore
        var activeRecent: Boolean? = null


    fun toMember():Member{
        val member = Member()
        member.id = id
        // The Int member_id becomes a string, so the default -1 arrives as "-1".
        member.member_id = member_id.toString()

        member.nickname = nick_name
        member.sex = sex
        member.age = age

        // avatar_url fills both avatar fields, while online, icon_status, stateInfo and
        // activeRecent are not copied.
        member.avatar = avatar_url
        member.avatar_url = avatar_url
        member.avatar_open = avatar_open
        member.hall_type = hall_type
        return member
    }
}
