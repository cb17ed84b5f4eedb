/*
 * Describes one entry of a follow or conversation list: the member, last-message details, unread
 * count, selection and follow flags, and a relation typed by RelationshipStatus.RelationType.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class FollowMember : BaseBean(), Serializable {
    // 最后一条消息时间
    var time: String? = null

    // 会话ID
    var conversation_id:String? = null

    // 最后一条消息内容
    var last_msg:String? = null

    // 未读消息数
    var unread_count:Int = 0

    // 时间
    var timestamp:Long? = null

    // 成员信息
    var member:CydaNixMember? = null

    // 心动值
    var heart_value:String? = null

    // 是否选中
    var is_checked:Boolean = false
    // 是否关注
    var is_follow:Boolean = false
    // 成员的id
    var member_id:String? = null
    // 超级喜欢
    var is_super_like:Boolean = false

    /**
     * Defaults to 0 but is nullable, so readers must handle null.
     */
    var look_or_pass_num:Int? = 0
    var show_style: Int? = null
    /*
     * 关系状态
     * */
    var relation: RelationshipStatus.RelationType? = null
}
