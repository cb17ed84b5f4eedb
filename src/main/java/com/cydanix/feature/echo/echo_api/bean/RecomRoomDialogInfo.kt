/*
 * Carries the data for a recommended-room dialog as mutable properties that all start at zero or
 * null, so an instance can exist with any field unset.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class RecomRoomDialogInfo : BaseBean() {

    var pop_target: Int = 0

    var alert_type: Int = 0

    var avatar_url: String? = null
    var nickname: String? = null
    var target_id: String? = null
    var mode: Int? = null
    var room_id: Int? = null
    var avatar_icons: MutableList<String>? = null
    var sub_icons: MutableList<String>? = null
    var sex: Int? = null
    var online: Int? = null
    var activity_content: String? = null
    var constellation: String? = null
    var age_str: String? = null
    var age: String? = null
    var interest_tag: String? = null
    var decorate: String? = null
    var background: String? = null
    var topright_txt: String? = null
    var svga_name: String? = null
    var extra_tag: String? = null
    var content: String? = null
    var btn_txt: String? = null

    /**
     * Only sex code 0 gives true; null or any other code gives false.
     */
    fun isMale(): Boolean {
        return sex == 0
    }

    /**
     * Nested type, separate from the top-level RoomMember data class in this package.
     */
    class RoomMember : BaseBean() {

        var nickname: String? = null
        var avatar_url: String? = null
        var user_id: String? = null
    }
}
