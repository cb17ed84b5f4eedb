/*
 * Stores a conversation as a Room row keyed by id, and orders conversations by rank, then by
 * latest message time. Fields marked @Ignore live only on the object and are not persisted, such
 * as the partner profile, CP house and chat bubble frames. selfMember picks the member that stands
 * for the current user.
 */
package com.cydanix.msg.msg_common.msg.bean

import app.message.data.TimeFormatter

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.msg_common.bean.CPHouse
import com.daltavia.core.common.bean.BaseBean

import session.UserSession

import app.charset.parseLongOrNull

@Entity
class ConversationBean : BaseBean(), Comparable<ConversationBean> {

    /**
     * Recomputed from last_msg_time on every read.
     */
    val lastTime: String?
        get() = TimeFormatter.formatRelative(last_msg_time)


    var chat_source: Int? = null
    var parent: String? = ""
    var content: String? = null
    var conversation_type: String? = null
    var create_timestamp: String? = null
    var hide_flag: Boolean? = null
    var last_msg_time: String? = null
    var member_read_at: String? = null
    var msg_preview: String? = null
    var rank: Int = 0
    var target_read_at: String? = null
    var user_id: String = ""

    @PrimaryKey
    var id: String = "0"

    var valid_rounds: Int = 0
    var unreadCount: Int = 0
    var encryption_type: String? = "UNKNOW"

    @Ignore
    var user: MessageMemberBean? = null

    // CP房信息
    @Ignore
    var cp_house: CPHouse? = null


    @Ignore
    var selfCoverInfo: MessageMemberBean? = null

    fun isAssistant(): Boolean {
        return conversation_type == "SystemNotify"
    }

    fun isNormal(): Boolean {
        return conversation_type == "Normal"
    }

    fun isMaskedBallUser(): Boolean {
        return conversation_type == "MaskedBallUser"
    }

    /**
     * Higher rank sorts first: with ranks 2 and 1, 1 - 2 = -1, so the rank-2 item comes ahead. On
     * equal rank, the later last_msg_time comes first, and a missing or unparsable time counts as
     * 0.
     */
    override fun compareTo(other: ConversationBean): Int {
        return if (other.rank - rank == 0)
            (other.last_msg_time?.let { it.parseLongOrNull() } ?: 0L).compareTo(last_msg_time?.let { it.parseLongOrNull() } ?: 0L)
        else other.rank - rank
    }


    /**
     * Masked-ball conversations use the cover profile, which may be null; every other type uses
     * the current member from UserSession.
     */
    fun selfMember(): Member? {
        return if (conversation_type == "MaskedBallUser") {
            selfCoverInfo?.toMember()
        } else {
            UserSession.getInstance().getCurrentMember()
        }
    }

    @Ignore
    var no_disturb: Boolean = false

    @Ignore
    var self_chat_frame: Int = 0

    @Ignore
    var target_chat_frame: Int = 0

    fun setChatBubble(self_chat_frame:Int, target_chat_frame: Int) {
        this.self_chat_frame=self_chat_frame
        this.target_chat_frame=target_chat_frame
    }

}
