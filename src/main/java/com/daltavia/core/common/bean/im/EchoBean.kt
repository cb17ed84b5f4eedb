/*
 * Wraps an echo message: a type plus a data block that describes a message, the message it replies
 * to, and tags for display.
 */
package com.daltavia.core.common.bean.im

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class EchoBean : BaseBean(), Serializable {
    var echo_type: String? = null
    var data: Data? = null

    /**
     * As an inner class, each Data holds a hidden reference to its enclosing EchoBean and can only
     * be created through one. Java serialization writes that enclosing object along with it.
     */
    inner class Data : BaseBean(), Serializable {
        var user_id: String? = null
        var nickname: String? = null
        var chat_id: String? = null
        var created_at: Long = 0
        var msg_id: String? = null
        var content: String? = null
        var remaining_time = 0
        var msg_dead_time: Long = 0
        var reply_msg_id: String? = null
        var reply_user_id: String? = null
        var reply_nickname: String? = null
        var reply_content: String? = null
        var sign_name: String? = null
        var sign_picture: String? = null
        var reply_sign_name: String? = null
        var reply_sign_picture: String? = null
        var is_avatar_open: Boolean? = null
        var tag_list: List<String>? = null
        var reply_tag_list: List<String>? = null
        var msg_tag_type = 0
        var msg_tag: String? = null
    }
}
