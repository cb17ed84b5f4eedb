/*
 * Holds one masked-ball live room as received from the server and keeps a keyed map of its members
 * that the lookup and update methods read and rewrite. Raw data lands in member_list, and
 * parseMembers must run before the getters see anyone, since they all read membersMap rather than
 * the list. Members count as on the mic according to their own isInMaskMic check, and positions
 * are taken from the map's iteration order. Mic-state updates can rebuild the map so that role-20
 * and on-mic members come before the rest.
 */
package com.daltavia.ui.live.mask.bean

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomExtend
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.MemberBrand
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.RtcServerBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

import lib.data.collection.map.linked.ordered.keyed.MemberMap

import app.text.StringUtils
import app.log4.Logger2
import com.daltavia.core.common.bean.BaseBean
import session.UserSession as UserManager

open class MaskRoom : BaseBean(), MsgAttachment {

    @JvmField
    var id: String? = null
    @JvmField
    var chat_room_id: String? = null
    var channel_id: String? = null
        get() = field ?: rtc_server?.channel_id
    var access_token: String? = null
        get() = field ?: rtc_server?.access_token
    @JvmField
    var push_url: String? = null

    // 房间状态，0 关闭，1 直播中
    @JvmField
    var status: Int = 0
    @JvmField
    var mode: String? = DEFAULT_MODE
    @JvmField
    var push_member_id: String? = null
    @JvmField
    var tag_id: String? = null
    @JvmField
    var tag_name: String? = null
    @JvmField
    var title_theme: String? = null
    @JvmField
    var slogan: String? = null
    @JvmField
    var background_url: String? = null
    @JvmField
    var statusbar_color: String? = null
    @JvmField
    var scene: String? = null
    @JvmField
    var welcome_notice: String? = null
    @JvmField
    var member_list: ArrayList<CydaNixMember>? = null

    //自己的房间关系, 0:取消关注，1:关注
    @JvmField
    var relation: Int = 0
    @JvmField
    var live_id: Int = 0
    var request_mic_count: Int = 0
        get() {
            if (field < 0) field = 0
            return field
        }

    @JvmField
    var membersMap: MemberMap<String, CydaNixMember> = MemberMap()

    var ext: MaskRoomExtend? = null
        get() {
            // Created lazily on first read, so reads through this getter never return null.
            if (field == null) {
                field = MaskRoomExtend()
            }
            return field
        }

    var rtc_server: RtcServerBean? = null

    /**
     * 直播间状态为开播装填
     */
    fun isLiving(): Boolean {
        return status == LIVING_STATUS
    }

    /**
     * 根据id判断麦上成员信息
     * @param memberId 用户id
     */
    fun getMicMemberById(memberId: String?): CydaNixMember? {
        val currMember = getMemberById(memberId)
        return if (currMember == null || !currMember.isInMaskMic()) {
            null
        } else {
            currMember
        }
    }

    /**
     * 根据id判断是否在麦上
     * @param memberId 用户id
     */
    fun isInMic(memberId: String?): Boolean {
        return getMicMemberById(memberId) != null
    }

    /**
     * 麦上用户的id获取下标-1代表在麦上并未成功找到相应index
     * @param memberId 用户id
     */
    fun getMicMemberIndex(memberId: String?): Int {
        // The index counts every member in map order, not only those on the mic. With values [X
        // off mic, Y on mic], asking for Y returns 1.
        val members = membersMap.values
        if (StringUtils.isEmpty(memberId) || members.isEmpty()) {
            return -1
        }
        var index = -1
        for (member in members) {
            index++
            if (member.isInMaskMic() && memberId == member.id) {
                return index
            }
        }
        return -1
    }

    /**
     * 根据id获取mapper中的实体信息
     * @param memberId 用户id
     */
    fun getMemberById(memberId: String?): CydaNixMember? {
        return if (StringUtils.isEmpty(memberId) || membersMap.isEmpty()) {
            null
        } else membersMap[memberId]
    }

    /**
     * 根据id获取用户信息下标
     * @param memberId 用户id
     */
    fun getMemberIndex(memberId: String?): Int {
        // Returns the key's position in the map's iteration order. With keys a, b, c, asking for
        // "c" returns 2.
        val keys = membersMap.keys
        if (StringUtils.isEmpty(memberId) || keys.isEmpty()) {
            return -1
        }
        var index = -1
        for (key in keys) {
            index++
            if (memberId == key) {
                return index
            }
        }
        return -1
    }

    /**
     * 获取成员列表
     */
    fun getMembersList(): ArrayList<CydaNixMember> {
        return ArrayList(membersMap.values)
    }

    /**
     * 获取麦上成员列表
     */
    fun getMicMembers(): ArrayList<CydaNixMember>? {
        // Returns null for an empty map, but returns an empty list when members exist and none is
        // on the mic.
        val values = membersMap.values
        if (values.isEmpty()) {
            return null
        }
        val list = ArrayList<CydaNixMember>()
        for (member in values) {
            if (member.isInMaskMic()) {
                list.add(member)
            }
        }
        return list
    }

    // 麦位状态 1 与 2 之间的互相切换
    private fun isSwitchMic(oldState: Int, newState: Int): Boolean {
        // True only for a direct change between mic states 1 and 2 in either direction.
        return ((oldState == 1
                && newState == 2
                ) ||
                (oldState == 2
                        && newState == 1))
    }

    fun checkMode(mode: String?): Boolean {
        return this.mode != null && this.mode == mode
    }

    /**
     * The member id defaults to the current session member, so a call with only a role checks the
     * local user. An unknown member yields false.
     */
    fun checkRole(roleType: Int, memberId: String? = UserManager.getInstance().getCurrentMember()?.id): Boolean {
        val currMember = getMemberById(memberId)
        return currMember?.checkMaskRole(roleType) ?: false
    }

    @JvmField
    var mLeader: CydaNixMember? = null

    fun isPlayerById(memberId: String?) =
        memberId != null && memberId == ext?.music?.member?.id

    fun notifyMemberMicWithStatusChanged(member: CydaNixMember?): Boolean {
        // Returns false for a member with no id, and also when the id is not in membersMap.
        if (StringUtils.isEmpty(member?.id)) {
            return false
        }

        val currMember = getMemberById(member!!.id)

        if (currMember != null) {
            Logger2.d("LiveMaskManager", "notifyMemberMicWithStatusChanged :: currMicState = ${currMember.mic_state}, changedMicState = ${member.mic_state}")
            // 角色 20 为房间主持人
            if (!currMember.checkMaskRole(20) && currMember.mic_state != member.mic_state && !isSwitchMic(currMember.mic_state, member.mic_state)) {
                // 先移除当前用户，然后根据之前麦上成员信息进行排序重排
                val removedMicMember = membersMap.remove(member.id)

                // Rebuilds the order. With map [H host, A on mic, B, C] and B changing state, B is
                // removed, H and A are taken out into a new map, B is added after them, and C
                // follows, giving H, A, B, C.
                if (removedMicMember != null) {
                    val micInMembers = MemberMap<String, CydaNixMember>()
                    for (entry in membersMap.entries) {
                        if (entry.value.checkMaskRole(20) || entry.value.isInMaskMic()) {
                            micInMembers[entry.key] = entry.value
                        }
                    }

                    if (!micInMembers.isEmpty()) {
                        for (entry in micInMembers.entries) {
                            membersMap.remove(entry.key)
                        }
                    }

                    removedMicMember.mic_state = member.mic_state
                    removedMicMember.apply_state = 0

                    // Inserted after the host and on-mic entries and before the remaining members,
                    // which putAll adds next.
                    micInMembers[removedMicMember.id!!] = removedMicMember
                    micInMembers.putAll(membersMap)
                    membersMap = micInMembers
                    return true
                }
            }

            // Also reached when the state is unchanged or is a 1/2 swap. The position stays the
            // same and only the state fields are reset.
            currMember.mic_state = member.mic_state
            currMember.apply_state = 0
            return true
        }

        return false
    }

    fun notifyMemberWithBrand(memberId: String?, brand: MemberBrand?) {
        if (brand != null || memberId == null) {
            val currMember = getMemberById(memberId)
            if (currMember != null) {
                // With no existing brand the given object is attached as it is. Otherwise only
                // decorate and svga_name are copied, and the other fields of the existing brand
                // are kept.
                if (currMember.brand == null) {
                    currMember.brand = brand
                } else {
                    currMember.brand?.decorate = brand?.decorate
                    currMember.brand?.svga_name = brand?.svga_name
                }
                if (memberId != null) {
                    membersMap[memberId] = currMember
                }
            }
        }
    }

    /**
     * Always empties the map first, so a null or empty member_list leaves the room with no
     * members.
     */
    fun parseMembers() {
        membersMap.clear()
        if (member_list.isNullOrEmpty()) {
            return
        }

        val memberList = member_list
        if (memberList != null) {
            for (member in memberList) {
                // Members without an id are skipped. A later entry with the same id replaces the
                // earlier one, and with several role-20 members mLeader ends as the last one.
                val memberId = member.id ?: continue
                if (member.checkMaskRole(20)) {
                    mLeader = member
                }
                membersMap[memberId] = member
            }
        }
    }

    override fun toJson(send: Boolean): String {
        // Serializes through toString, so the payload is whatever the inherited toString produces.
        return toString()
    }

    companion object {

        const val LIVING_STATUS = 1
        const val CLOSED_STATUS = 0
        const val DEFAULT_MODE = "default"
        const val MUSIC_MODE = "music"
        const val KTV_MODE = "ktv"

        const val FOLLOW = 1
        const val CANCEL_FOLLOW = 0
    }
}
