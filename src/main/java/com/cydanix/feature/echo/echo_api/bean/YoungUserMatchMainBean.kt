/*
 * Carries a nullable list of message entries, each a mutable bean of optional sender, content and
 * tag fields. Entries compare and hash by msg_id alone, so collections treat entries with the same
 * id as duplicates.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class YoungUserMatchMainBean : BaseBean() {
    var msg_list: List<Data>? = null

    class Data : BaseBean() {
        var avatar_url: String? = null
        var c_type: Int? = null
        var content: String? = null
        var created_at: Long? = null
        var is_online: Boolean? = null
        var member_id: String? = null
        var msg_id: String? = null
        var msg_tag: String? = null
        var msg_tag_type: Int? = null
        var msg_type: Int? = null
        var nickname: String? = null
        var p_type: Int? = null
        var remaining_time: Int? = null
        var reply_id: String? = null
        var sign_name: String? = null
        var sign_picture: String? = null
        var tag_list: List<String>? = null
        var tt_card_id: Int? = null
        var tags: List<TtWallTag>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requires the exact runtime class, so a subclass instance is never equal to a Data.
            if (javaClass != other?.javaClass) return false

            other as Data
            if (msg_id != other.msg_id) return false
            return true
        }

        override fun hashCode(): Int {
            // A null msg_id hashes to 0, and two entries that both lack msg_id are equal.
            return msg_id?.hashCode() ?: 0
        }
    }
}
