/*
 * A serializable bean for one small team: its profile, its live room and stream fields, the song
 * now playing, and the user's role in the team. Nearly every field is a nullable string, starting
 * as "" or null. The check methods compare one field with a non-null argument using ==, so a field
 * that is null never matches.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable
import java.util.ArrayList

class SmallTeam : BaseBean(), Serializable {
    private val err: String = ""
    var small_team_id: String? = ""
    var nickname: String? = ""
    var slogan: String? = ""
    var avatar_url: String? = ""
    var background_url: String? = ""
    var statusbar_color: String? = ""
    var share_to: Int = 0
    var live_member_count: Int = 0
    var is_my_small_team: Boolean = false
    /**
     * Starts at JOIN (1); the companion also holds JOINING (2) and JOINED (3) as the other values
     * this field may take.
     */
    var join_status: Int = JOIN
    var chakra_bubble: String? = null //气泡
    var welcome_notice: String? = null //欢迎语
    var tag_id: String? = null
    var music: Song? = null //当前播放信息
    var show_effect: Boolean = false
    var can_speak:Array<String>?=null
    var requested: Boolean = false  // true 表示 已发起 false 表示没发起
    var member_count: Int = 0  //队员数
    var request_count: Int = 0  //请求队员数
    var leader_cupid: String? = null //队长丘比特
    var member: CydaNixMember? = null  //开播者
    var trump_task_show: Boolean = false
    var mode: String? = null//默认小队形式为 default ktv 为ktv music 为音乐模式听音乐
    var manager_permissions: ArrayList<String>? = null
    var team_role: String? = null //队长common 副队长manager
    var channel_id: String? = ""
    var access_token: String? = ""
    var push_url: String? = ""
    var pull_url: String? = ""
    var status: String? = ""
    var chat_room_id: String? = ""
    var role: String? = ""
    var title_theme: String? = "" // cupid 显示丘比特称号
    var title: String? = ""
    var link_url: String? = ""
    var desc: String? = ""
    var icon_url: String? = ""

    /**
     * All constants here are private except MODE_LIVE and MODE_MATCH, so callers reach the "ktv"
     * and "music" strings only through the two getters.
     */
    companion object {
        private const val serialVersionUID = 1L
        private const val DEFAULT_MODE = "default"
        private const val KTV_MODE = "ktv"
        private const val MUSIC_MODE = "music"
        private const val FREE_STATUS = "free"
        private const val PROCESSING_STATUS = "processing"
        private const val JOIN = 1
        private const val JOINING = 2
        private const val JOINED = 3
        private const val TRUMP_TEAM = "trump"
        private const val LEADER = "leader"
        private const val SUB_LEADER = "manager"
        private const val COMMON = "common"
        private const val LEADER_CUPID_ROLE = "cupid"
        private const val LEADER_COMMON_ROLE = "common"
        private const val AUDIENCE = "audience"

        fun getKtvMode(): String = KTV_MODE
        fun getMusicMode(): String = MUSIC_MODE

        /** The modes as the music panel names them: music playing (live), or none (match). */
        const val MODE_LIVE = MUSIC_MODE
        /**
         * MODE_MATCH is "default" and MODE_LIVE is "music", so either can be passed to checkMode.
         */
        const val MODE_MATCH = DEFAULT_MODE
    }


    fun getErr(): String {
        return err
    }


    /**
     * True only for a non-null id equal to music.member.id; a null id, music or member gives
     * false.
     */
    fun isPlayerById(id: String?): Boolean {
        return id?.let { it == music?.member?.id } ?: false
    }

    fun checkTeamRole(role: String): Boolean {
        return role == team_role
    }

    /**
     * Compares with leader_cupid, not team_role, which checkTeamRole reads.
     */
    fun checkLeaderRole(role: String): Boolean {
        return role == leader_cupid
    }

    fun checkRole(role: String): Boolean {
        return role == this.role
    }

    fun checkMode(mode: String): Boolean {
        return mode == this.mode
    }

    /**
     * Anything other than "free" counts as living, including the default "" and null, so a bean
     * that has only been constructed reports true.
     */
    fun isLiving(): Boolean {
        return status != FREE_STATUS
    }
}
