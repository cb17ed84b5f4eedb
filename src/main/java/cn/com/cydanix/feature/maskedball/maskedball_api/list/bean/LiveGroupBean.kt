/*
 * Models a list of live group rooms, where each LiveGroupListBean carries leader, room, tag, count
 * and member fields. The nested class is Serializable, so its instances can be put into a Bundle
 * or an Intent.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.list.bean

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.SimpleMemberBean

import com.daltavia.core.common.bean.BaseBean

import java.io.Serializable
import java.util.ArrayList

class LiveGroupBean : BaseBean() {

    var list: ArrayList<LiveGroupListBean>? = null

    class LiveGroupListBean: BaseBean(), Serializable{

        var leader_avatar: String? = null
        var nickname: String? = null
        var member_id: String? = null
        var room_type_name: String? = null
        var room_type: Int = 0
        var tag_id: Int = 0
        var tag_name: String? = null
        var current_count: Int = 0
        var room_id: String? = null
        var title_theme: String? = null
        var simple_members: List<SimpleMemberBean>? = null
    }
}
