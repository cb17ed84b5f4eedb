/*
 * Data holder for one invited room, read by TopMaskInviteDialogFragment to fill its title, tag
 * line, avatar row and room entry request.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.recom_dialog

import com.daltavia.core.common.bean.member.Member

import com.daltavia.core.common.bean.BaseBean

class InviteRoomInfo : BaseBean() {
    var leader: Member? = null
    var member_count: Int = 0
    var members: List<Member>? = null
    var room_id: String? = null
    var tag_name: String? = null
    var title_theme: String? = null
}
