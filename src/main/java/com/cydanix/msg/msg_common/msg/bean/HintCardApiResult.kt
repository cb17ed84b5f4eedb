/*
 * Bundles one API response around a hint card: both members, the HintLabelCard, mentor data, the
 * relation, photos, the target's profile tags, a live_room and a room of the same type, and a
 * title theme. Every field is nullable.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.daltavia.core.common.bean.BaseBean
import user.profile.ProfileInfo

class HintCardApiResult : BaseBean() {
    var Self: Member? = null
    var Target: Member? = null
    var HintLabelCard: HintCard? = null
    var mentor: MentorData? = null
    var relation: RalrirelFriendBean? = null
    var photos: List<String>? = null
    var target_tags: List<ProfileInfo>? = null
    var live_room: MemberStateExtModel.RoomInfo? = null
    var room: MemberStateExtModel.RoomInfo? = null
    var title_theme: String? = null
}
