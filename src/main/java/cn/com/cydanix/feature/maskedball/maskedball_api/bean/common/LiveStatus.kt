/*
 * Describes a live scene keyed by scene_type and scene_id. Equality and hashCode use only those
 * two fields, so statuses with different room, member or invite fields still compare equal. Scene
 * types map to JSON strings through Gson SerializedName, and helper checks test the scene type and
 * the simple description.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common

import com.google.gson.annotations.SerializedName
import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class LiveStatus : BaseBean(), Serializable {

    /**
     * 场景id
     * */
    var scene_id = ""

    var mode = -1

    var desc = ""
    /**
     * 房间的状态
     */
    var status = ""

    var room_mode: String? = ""

    var newhandler_status:Int? = 0

    var is_live: Boolean = false

    var scene_type: SceneType? = null

    var invite_member_id: String? = null

    // label：邀请标签
    var label: String? = null

    // request_id：邀请id
    var request_id: String? = null

    var member_id: String? = null

    // room_id：房间id
    var room_id: String? = null

    var relation_status: Int? = null

    var recom_id: String? = null
    var expId: String? = null

    var waiting_for: Boolean = false

    var match_marker_id: String? = null

    var show_member: CydaNixMember? = null
    var member: CydaNixMember? = null

    var simple_desc: String? = null

    /**
     * A null simple_desc is treated as empty, so only an empty argument matches; e.g. null with ""
     * gives true, and null with "x" gives false.
     */
    fun containsSimpleDesc(simpleDesc: String): Boolean =
        (simple_desc ?: "").contains(simpleDesc)

    enum class SceneType {
        /**
         * 视频房
         */
        @SerializedName("VideoRoom")
        VIDEO_ROOM,

        /**
         * 声音交友
         */
        @SerializedName("Room")
        ROOM,

        /**
         * 视频连麦
         */
        @SerializedName("VideoInvite")
        VIDEO_INVITE,

        /**
         * 声音连麦
         */
        @SerializedName("RoomsLiveMember")
        ROOMS_LIVE_MEMBER,

        /**
         * 小队
         */
        @SerializedName("SmallTeam")
        SMALL_TEAM,

        /**
         * 交友
         */
        @SerializedName("TCLiveRoom")
        MAKE_FRIEND,

        /**
         * 假面舞会
         */
        @SerializedName("MaskedBall")
        MASKED_BALL
    }

    override fun equals(other: Any?): Boolean {
        return if (other != null && other is LiveStatus) {
            this.scene_type == other.scene_type && this.scene_id == other.scene_id
        } else false
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals uses, so equal objects hash alike; a null
        // scene_type contributes 0.
        return 31 * (scene_type?.hashCode() ?: 0) + scene_id.hashCode()
    }

    /**
     * False when scene_type is null, since no constant equals null.
     */
    fun isCurrentSceneType(sceneType: SceneType): Boolean {
        return this.scene_type == sceneType
    }
}
