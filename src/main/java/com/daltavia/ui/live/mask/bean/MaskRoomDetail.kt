/*
 * Extends the room bean with client-side session state and methods that fill it from server
 * updates. parse copies a room's fields only while this object has no id or the same id, then
 * rebuilds membersMap. parseMembersInfo then either replaces the whole member set or refreshes
 * only members already present. getLiveMemberUids turns the on-mic members into numeric uids.
 */
package com.daltavia.ui.live.mask.bean

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeamHotRecommend
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember

import app.text.StringUtils
import app.core.common.utils.uid.UidUtils
import app.log4.Logger2

/**
 * 房间的详细信息类
 */
class MaskRoomDetail: MaskRoom() {
    private val TAG = MaskRoomDetail::class.java.simpleName
    fun getLiveMemberUids(): IntArray {
        val liveMembers = getMicMembers()
        if (liveMembers == null || liveMembers.isEmpty()) {
            return intArrayOf()
        }

        // The array matches the order of getMicMembers. A member with an empty id leaves 0 in its
        // slot.
        val uids = IntArray(liveMembers.size)

        for (i in liveMembers.indices) {
            // 使用id生成
            val memberId = liveMembers[i].id
            if (!StringUtils.isEmpty(memberId)) {
                uids[i] = UidUtils.toUid(memberId, UidUtils.IdType.MEMBER)
            }
        }

        return uids
    }

    fun getStageOnlineUids(): List<String> {
        // Copies every key in membersMap, so members who are not on the mic are included too.
        return ArrayList(membersMap.keys)
    }

    // 成员观众总数
    var memberCount: Int = 0
        get() = membersMap.size

    // 服务端发布小队标签
    @JvmField
    var publishInfo: SmallTeamHotRecommend? = null

    //媒体的音量
    var volume = 50

    //是否申请上麦中
    @JvmField
    var isApplyingMic: Boolean = false

    //当前是否加入过声网频道
    @JvmField
    var mJoinedAgoraChannel: Boolean = false

    fun parse(room: MaskRoom?) {
        Logger2.d(TAG, "parse :: currRoomId = $id\nroom = $room")
        // A null room is ignored. So is a room whose id differs from this one's id once that id
        // has been set, which keeps another room's data from overwriting this one.
        if (room == null || !StringUtils.isEmpty(id) && id != room.id) {
            return
        }

        id = room.id
        chat_room_id = room.chat_room_id
        // Reading room.channel_id and access_token goes through the fallback getters, so a value
        // found only in room.rtc_server is stored directly in this object's field.
        channel_id = room.channel_id
        access_token = room.access_token
        push_url = room.push_url
        status = room.status
        mode = room.mode
        push_member_id = room.push_member_id
        tag_id = room.tag_id
        tag_name = room.tag_name
        title_theme = room.title_theme
        slogan = room.slogan
        background_url = room.background_url
        statusbar_color = room.statusbar_color
        scene = room.scene
        member_list = room.member_list
        relation = room.relation
        live_id = room.live_id
        request_mic_count = room.request_mic_count
        ext = room.ext
        rtc_server = room.rtc_server

        // Rebuilds membersMap and mLeader from the member_list copied above.
        parseMembers()
    }

    fun parseMembersInfo(list: ArrayList<CydaNixMember>?, isExtends: Boolean) {
        if (list == null || list.isEmpty()) {
            return
        }

        // 如果是覆盖更新，就清空成员Map和成员列表
        if (isExtends) {
            member_list?.clear()
            member_list = list
            membersMap.clear()
        }

        for (member in list) {
            val memberId = member.id ?: continue

            // On a full replace every incoming member is added. Otherwise only ids already in the
            // map are updated, and new ids are ignored.
            if (isExtends) {
                membersMap[memberId] = member
            } else if (membersMap.containsKey(memberId)) {
                membersMap[memberId] = member
            }
        }
    }
}
