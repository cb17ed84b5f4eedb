/*
 * Play-together popup settings naming a live user's room, with that user described by the nested
 * RecomTargetMember.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 麦下弹出的一起玩浮层配置
 */
class PopupDialogInfo : BaseBean() {
    var btn_txt: String? = null //:按钮文案

    var invite_text: String? = null //:弹窗描述文案

    var live_mode: Int? = null //:开播中用户的直播模式

    var room_id: Int? = null //:开播中用户的直播房间id

    //开播中的用户
    var material_user: RecomTargetMember? = null

    var tags: List<String>? = null

    /**
     * A non-null Int that defaults to 1.
     */
    var pop_target = 1

    class RecomTargetMember : BaseBean() {
        var age_label: String? = null
        var avatar: String? = null
        var constellation: String? = null
        var nickname: String? = null
        var sex: Int? = null
        var user_id: String? = null

        /**
         * Only a sex value of 0 counts as male; null or any other value gives false.
         */
        fun isMale(): Boolean {
            return sex == 0
        }
    }
}
