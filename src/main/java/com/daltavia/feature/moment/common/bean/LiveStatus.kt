/*
 * Holds a member's live-broadcast state, with scene_type mapped from the JSON names given on
 * SceneType, and turns that state into a display label.
 */
package com.daltavia.feature.moment.common.bean

import com.google.gson.annotations.SerializedName
import com.daltavia.core.common.bean.member.Member
import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

/**
 * 直播状态信息
 */
class LiveStatus : BaseBean(), Serializable {

    var desc = ""
    var is_live = false
    var member: Member? = null
    var room_mode: String? = ""
    var scene_id = ""
    var scene_type: SceneType? = null
    var simple_desc: String? = null
    var status = ""
    var video_room_info: LiveVideoRoom? = null
    var waiting_for = false
    var relation: String? = null
    var relation_status: Int? = null
    var newhandler_status: Int? = 0
    var show_member: Member? = null

    fun containsSimpleDesc(simpleDesc: String): Boolean {
        // A null simple_desc counts as empty, so only an empty search string matches it.
        return (simple_desc ?: "").contains(simpleDesc)
    }

    /**
     * Returns a scene label only when is_live is true and scene_type is ROOM, VIDEO_ROOM or
     * SMALL_TEAM. In every other case, including a null scene_type, it returns the not-live label.
     * For VIDEO_ROOM, the label depends on whether simple_desc contains a fixed phrase.
     */
    fun getLiveType(): String {
        if (is_live) {
            if (isCurrentSceneType(SceneType.ROOM)) {
                return "交友"
            } else if (isCurrentSceneType(SceneType.VIDEO_ROOM)) {
            if (containsSimpleDesc("私密相亲")) {
                return "三方专属"
            }
                return "三方公开"
            } else if (isCurrentSceneType(SceneType.SMALL_TEAM)) {
                return "小队"
            }
                }
        return "没在直播"
            }

    fun isCurrentSceneType(sceneType: SceneType): Boolean {
        return scene_type == sceneType
    }

    enum class SceneType {
        @SerializedName("VideoRoom") VIDEO_ROOM,
        @SerializedName("Room") ROOM,
        @SerializedName("VideoInvite") VIDEO_INVITE,
        @SerializedName("RoomsLiveMember") ROOMS_LIVE_MEMBER,
        @SerializedName("SmallTeam") SMALL_TEAM
    }

}
