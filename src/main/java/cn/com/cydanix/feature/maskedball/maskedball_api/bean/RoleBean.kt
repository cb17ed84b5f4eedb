/*
 * Holds a room player's ids, role, sex, avatar and nickname; role and sex start at -1, and the
 * strings start null.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class RoleBean : BaseBean(), Serializable {
    //房间id
    var room_id: String? = null
    //身份类型
    var role = -1
    //玩家性别
    var sex = -1
    //玩家id
    var member_id: String? = null
    //玩家id
    var uid: String? = null

    //玩家头像
    var avatar_url: String? = null

    //玩家昵称
    var nickname: String? = null

}
