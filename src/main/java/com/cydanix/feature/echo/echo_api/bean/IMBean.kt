/*
 * Models a chat message with mutable, mostly nullable fields: ids, content, tag type, the sending
 * member and the target. Nested EchoMsg carries a short content, id and tag type, while EchoBean
 * pairs an echo_type string with a Data record of message and reply details.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class IMBean : BaseBean() {

    var active_at: Long? = null
    var chat_id: String? = null
    var constellation_introduce: String? = null
    var content: String? = null
    var echo_msg: EchoMsg? = null
    var msgType: String? = null
    var msg_tag_type: Int? = null
    var uniq_msg_id: String? = null
    var msg_id: String? = null
    var target: CustomMsgMember? = null
    var member: CustomMsgMember? = null
    var young_user_match: EchoBean? = null

    class EchoMsg : BaseBean() {
        var content: String? = null
        var msg_id: String? = null
        var msg_tag_type: Int? = null
    }

    class EchoBean : BaseBean() {
        var data: Data? = null
        var echo_type: String? = null


        /**
         * Being an inner class, each Data instance holds a reference to an enclosing EchoBean and
         * can only be constructed through one.
         */
        inner class Data : BaseBean() {
            var chat_id: String? = null
            var content: String? = null
            /**
             * Unlike most fields here, created_at, msg_dead_time, msg_tag_type and remaining_time
             * are non-null and default to 0 when unset.
             */
            var created_at: Long = 0
            var id: String? = null
            var is_avatar_open: Boolean? = null
            var msg_dead_time: Long = 0
            var msg_id: String? = null
            var msg_tag: String? = null
            var msg_tag_type: Int = 0
            var nickname: String? = null
            var remaining_time: Int = 0
            var reply_content: String? = null
            var reply_msg_id: String? = null
            var reply_nickname: String? = null
            var reply_sign_name: String? = null
            var reply_sign_picture: String? = null
            var reply_tag_list: List<String>? = null
            var reply_user_id: String? = null
            var sign_name: String? = null
            var sign_picture: String? = null
            var tag_list: List<String>? = null
            var user_id: String? = null
        }
    }
}
