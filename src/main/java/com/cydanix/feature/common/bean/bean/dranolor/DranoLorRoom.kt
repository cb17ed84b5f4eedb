/*
 * Holds one live room's state as a Gson-mapped bean, and answers questions about its members, mic
 * seats and kind. member_list is the ordered source of members. membersMap is an id index built
 * from it by parseMembers, and most lookups go through getMemberById. So membersMap stays empty,
 * and lookups return null, until parseMembers or parseMembersInfo(…, true) has run. Room-kind
 * checks compare mode, room_type and show_type against the companion constants. The game checks
 * also look up the active AppConfiguration's game list by sud_game_id.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.core.common.data.skill.SkillMsgBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.common.bean.BaseBean
import app.config6.ConfigManager
import com.google.gson.annotations.SerializedName as JsonField
import app.text.isNullish
import java.util.concurrent.ConcurrentHashMap

open class DranoLorRoom : BaseBean() {
    var access_token: String? = null
    @JvmField var background_url: String? = null
    var bulletin_board: String? = null
    var channel_id: String? = null
    @JvmField var chat_room_id: String? = null
    var deadline: Long? = null
    @JvmField var live_id = 0
    @JvmField var id: String? = null
    @JvmField var mode: Int? = null // 10 交友房 11 私密房 20 p6黑房 21 两人斩情 22 交友局
    var pk_room: DranoLorRoom? = null
    @JvmField var pretty_id: String? = null
    @JvmField var push_url: String? = null
    @JvmField var push_member_id: String? = null
    /**
     * The getter clamps a negative stored count to 0 and writes the 0 back, so a count decremented
     * to -1 reads, and then stays, 0.
     */
    var request_mic_count: Int = 0
        get() {
            if (field < 0) field = 0
            return field
        }

    @JvmField var reset_title_toast: String? = null

    var show_type: Int? = null
    @JvmField var scene: String? = null
    @JvmField var slogan: String? = null
    @JvmField var status = 0 // 房间状态 0 关播 1 直播中
    var status_show: String? = null // 房间状态显示
    @JvmField var statusbar_color: String? = null
    @JvmField var tag_id: String? = null
    @JvmField var tag_name: String? = null
    var title_slogan: String? = null
    @JvmField var title_theme: String? = null
    @JvmField var songInfo: SongInfo? = null
    @JvmField var switch_time: Long? = null
    /**
     * Read by getMicStateInfoByMicNim, getMicStateInfoByMemberId and checkMemberIsInMicArea, which
     * match seats by mic_num or uid.
     */
    @JvmField var mic_areas: List<PublicLiveMicStateInfo>? = null // 麦位信息
    var online_avatar_list: List<String?>? = null // 在线头像
    var sud_game_id: Long = 0
    var audio_status: Int? = 0
    @JvmField var lock_state = false
    @JvmField var robot_id: Int? = null
    var room_status = 0
    @JvmField var room_type: Int? = null // 房间业务类型 30001=家族房 || 30002=联盟房 || 20001=公共房(cp房/嘉宾房/相亲房...) || 40001= 官方CP房 || 50001 = 厅
    var rec_game_sw: Int = 0
    @JvmField var ext: DranoLorExtBean? = null
    /**
     * Holds the same objects as member_list after parseMembers, so a change made through one is
     * seen through the other. micMembers and getAudienceMembers iterate its values, so their order
     * is hash order, not list order.
     */
    @JvmField var membersMap: ConcurrentHashMap<String, DranoLorMember> = ConcurrentHashMap<String, DranoLorMember>()
    @JvmField var rtc_server: RtcServeBean? = null
    @JvmField var has_apply_join = false // 是否申请加入过家族
    @JvmField var relation = 0// 房主跟自己的关注关系 1是关注 0是没关注
    /**
     * Its order drives micMembersWithOrder, and updateMember moves members who leave the mic to
     * its end.
     */
    @JvmField var member_list: ArrayList<DranoLorMember>? = null // 房间成员列表
    @JvmField var owner: DranoLorMember? = null // 房主
    // Where the room was entered from (the soulmate-search tracking reads these)
    @JvmField var room_trace: String? = null
    @JvmField var room_trace_from_id: String? = null
    @JvmField var room_trace_from_module: String? = null

    /**
     * Gson reads the JSON key join_limit into family_join_limit.
     */
    @JsonField("join_limit")
    @JvmField var family_join_limit: Int? = 0 // 家族房间 加入家族的限制

    /**
     * Gson reads the JSON key avatar_url into family_avatar_url.
     */
    @JsonField("avatar_url")
    @JvmField var family_avatar_url: String? = null // 家族房间 头像

    /**
     * A missing ext or game_card makes the chain null, which is not equal to -1, so the result is
     * false.
     */
    fun isGameRoom(): Boolean {
        val gameCard = this.ext?.game_card
        return gameCard?.tag_type_id == -1
    }

    /**
     * rec_game_sw 最低位为 1 时表示开启
     */
    fun isRecGameOpen(): Boolean {
        // The infix and binds tighter than ==, so this is (rec_game_sw and 1) == 1, for example 3
        // (binary 11) gives open and 2 (binary 10) gives closed.
        return rec_game_sw and 1 == 1
    }

    private var isInKtvWhiteList = false // 是否是ktv白名单

    fun isInKtvWhiteList(): Boolean {
        // True only when status_show is exactly "ktv".
        return status_show == "ktv"
    }

    fun setInKtvWhiteList(inKtvWhiteList: Boolean) {
        isInKtvWhiteList = inKtvWhiteList
    }

    /**
     * 为技能目标成员添加 buff：skill_id 为 5 时先清空已有 buff，否则替换相同 effect_id 的 buff
     */
    fun addBuffData(skillData: SkillMsgBean) {
        // Without a target id nothing changes; a missing buff_data is replaced by an empty
        // SkillBuffBean.
        val targetId = skillData.target?.id ?: return
        val buffData = skillData.buff_data ?: SkillBuffBean()
        val buffList = membersMap[targetId]?.user_buff?.buff_list
        // If the target is not in membersMap, every ?. call here does nothing, so only the
        // member_list pass below can apply the buff.
        if (buffList == null) {
            val list = ArrayList<SkillBuffBean>()
            list.add(buffData)
            membersMap[targetId]?.user_buff = DranoLorMember.UserSkillBuff()
            membersMap[targetId]?.user_buff?.buff_list = list
        } else if (skillData.skill_id != 5) {
            // Removal goes through the iterator so the list is not changed under a running loop.
            // For example, buffs with effects A and B plus a new B buff leave A followed by the
            // new B.
            val iterator = buffList.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().effect_id == buffData.effect_id) {
                    iterator.remove()
                }
            }
            buffList.add(buffData)
            membersMap[targetId]?.user_buff?.buff_list = buffList
        } else {
            // Skill 5 wipes every existing buff, whatever its effect_id, before adding the new
            // one.
            buffList.clear()
            buffList.add(buffData)
            membersMap[targetId]?.user_buff?.buff_list = buffList
        }

        // The same rule is applied to member_list entries with the target id, since they can be
        // objects other than the map's. When they are the same object, this pass finds the buff
        // just added, removes it by effect_id and adds it back, so the result is unchanged.
        member_list?.filter { it.id == skillData.target?.id }?.forEach { member ->
            val memberBuffList = member.user_buff?.buff_list
            if (memberBuffList == null) {
                val list = ArrayList<SkillBuffBean>()
                list.add(buffData)
                member.user_buff = DranoLorMember.UserSkillBuff()
                member.user_buff?.buff_list = list
            } else if (skillData.skill_id != 5) {
                val iterator = memberBuffList.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().effect_id == buffData.effect_id) {
                        iterator.remove()
                    }
                }
                memberBuffList.add(buffData)
                member.user_buff?.buff_list = memberBuffList
            } else {
                memberBuffList.clear()
                memberBuffList.add(buffData)
                member.user_buff?.buff_list = memberBuffList
            }
        }
    }

    /**
     * 按成员列表顺序获取在麦成员
     */
    val micMembersWithOrder: ArrayList<DranoLorMember>?
        get() {
            // Returns null for a null or empty member_list, but an empty list when members exist
            // and none is on the mic.
            if (member_list.isNullOrEmpty()) {
                return null
            }
            val list = ArrayList<DranoLorMember>()
            member_list?.filterTo(list) { it.isInMic() }
            return list
        }

    /**
     * 获取已在麦位的主播成员
     */

    val micMembers: ArrayList<DranoLorMember>?
        get() {
            // Uses map iteration order; use micMembersWithOrder when member_list order matters.
            val collection = membersMap.values
            if (collection.isEmpty()) {
                return null
            }
            return collection.filterTo(ArrayList()) { it.isInMic() }
        }


    /**
     * A member counts only if indexed in membersMap and isInMic reports true.
     */
    fun getMicMemberById(memberId: String?): DranoLorMember? {
        val id = getMemberById(memberId)
        return if (id?.isInMic() == true) {
            id
        } else {
            null
        }
    }


    fun getMemberById(memberId: String?): DranoLorMember? {
        // Skips the lookup when memberId is nullish or the index is empty.
        if (!memberId.isNullish() && !membersMap.isEmpty()) {
            return membersMap[memberId]
        }
        return null
    }

    fun getMicMemberByMicNum(num: Int): DranoLorMember? {
        // Two steps: find the seat by mic_num in mic_areas, then resolve that seat's uid through
        // membersMap. It is null if either step finds nothing.
        return getMemberById(getMicStateInfoByMicNim(num)?.uid)
    }

    fun getMicStateInfoByMicNim(num: Int): PublicLiveMicStateInfo? {
        // Returns the first seat whose mic_num matches.
        return mic_areas?.find { it.mic_num == num }
    }

    /**
     * 获取观众列表
     */

    fun getAudienceMembers(): ArrayList<DranoLorMember>? {
        val collection = membersMap.values
        if (collection.isEmpty()) {
            return null
        }
        // The complement of micMembers over the same map, so the two results split membersMap
        // between them.
        return collection.filterTo(ArrayList()) { !it.isInMic() }
    }

    fun getMicStateInfoByMemberId(uid: String?): PublicLiveMicStateInfo? {
        // A null uid matches the first seat whose uid is also null.
        return mic_areas?.find { uid == it.uid }
    }

    /**
     * 根据成员列表重建成员索引
     */

    fun parseMembers() {
        // Clearing first drops members no longer in the list. Members with a null id are skipped,
        // and a later entry with a repeated id overwrites the earlier one.
        membersMap.clear()
        if (member_list.isNullOrEmpty()) {
            return
        }
        member_list?.forEach { member -> member.id?.let { membersMap[it] = member } }
    }


    /**
     * Only the indexed local object is updated; the incoming member is never stored. If its id is
     * not indexed, nothing changes.
     */
    fun updateMember(member: DranoLorMember?) {
        val localMember: DranoLorMember? = getMemberById(member?.id)
        // When a local on-mic member arrives off-mic, it moves to the end of member_list. This
        // check runs before mic_state is copied, so it compares the old local state with the new
        // incoming state.
        if (localMember?.isInMic() == true && member != null && !member.isInMic()) {
            member_list?.remove(localMember)
            member_list?.add(localMember)
        }
        // Only non-null states are copied, so a partial update keeps the existing values.
        member?.mic_state?.let { localMember?.mic_state = it }
        member?.camera_state?.let { localMember?.camera_state = it }
    }

    fun updateMemberMicState(member: DranoLorMember?) {
        val oldMember: DranoLorMember? = getMemberById(member?.id)
        // Same reordering as updateMember, but only mic_state is copied afterwards.
        if (oldMember?.isInMic() == true && member != null && !member.isInMic()) {
            member_list?.remove(oldMember)
            member_list?.add(oldMember)
        }
        member?.mic_state?.let { oldMember?.mic_state = it }
    }

    fun updateMemberCameraState(member: DranoLorMember?) {
        val oldMember: DranoLorMember? = getMemberById(member?.id)
        // Copies camera_state only and never reorders member_list.
        member?.camera_state?.let { oldMember?.camera_state = it }
    }


    fun removeMember(uid: String?) {
        val member: DranoLorMember? = getMemberById(uid)

        if (member != null) {
            // If member_list is null, nothing is removed, and parseMembers then leaves membersMap
            // empty.
            member_list?.remove(member)
            parseMembers()
        }
    }

    fun addMember(joinMember: DranoLorMember?): Boolean {
        val oldMember: DranoLorMember? = getMemberById(joinMember?.id)
        // A new id is appended and the index is rebuilt, returning true; a null member_list still
        // returns true here.
        if (oldMember == null && joinMember != null) {
            member_list?.add(joinMember)
            parseMembers()
            return true
        } else {
            // An existing member is replaced only while isCalling is true, keeping its position in
            // the list. Otherwise, or when it is not found in member_list, the result is false.
            if (oldMember?.isCalling == true) {
                val index = member_list?.indexOf(oldMember) ?: -1
                if (index != -1) {
                    if (joinMember != null) {
                        member_list?.set(index, joinMember)
                    }
                    parseMembers()
                    return true
                }
            }
        }
        return false
    }

    /**
     * 合并成员信息；isMergeMember 为 true 时替换成员列表，并保留本地成员的摄像头状态和麦位就绪状态
     *
     * @param members
     */
    fun parseMembersInfo(members: ArrayList<DranoLorMember>?, isMergeMember: Boolean) {
        // A null or empty list is ignored, so it never clears the current members.
        if (members.isNullOrEmpty()) {
            return
        }
        if (isMergeMember) {
            // The incoming objects replace the local ones, so camera_state and is_mic_ready are
            // carried over from matching local members first.
            for (member: DranoLorMember in members) {
                val localMember = getMemberById(member.id)
                if (localMember != null) {
                    member.camera_state = localMember.camera_state
                    member.is_mic_ready = localMember.is_mic_ready
                }
            }
            // The old list is cleared before member_list takes the caller's list. Any other holder
            // of the old list sees it empty, and later adds or removes here change the caller's
            // list.
            member_list?.clear()
            member_list = members
            membersMap.clear()
        }

        members.forEach {
            val id = it.id
            if (id != null) {
                if (isMergeMember) {
                    membersMap[id] = it
                } else {
                    // Without merging, only ids already indexed are replaced in the map; new ids
                    // are ignored and member_list is left as it is.
                    val containsKey = membersMap.containsKey(id)
                    if (containsKey) {
                        membersMap[id] = it
                    }
                }
            }

        }
    }

    fun getRoomOwner(): DranoLorMember? {
        // The owner comes from ext.leader, not from the owner field.
        return ext?.leader
    }

    val roomOwner: DranoLorMember?
        @JvmName("roomOwnerOf") get() = getRoomOwner()

    fun isPlayingMusic(): Boolean {
        return songInfo != null
    }


    fun isLiving(): Boolean {
        return status == LIVING_STATUS
    }

    fun checkMode(mode: Int?): Boolean {
        // False whenever the room's mode is null, even for checkMode(null).
        return this.mode != null && this.mode == mode
    }

    fun isFamilyRoom(): Boolean {
        // Needs both mode 22 and room_type 30001.
        return mode == ROOM_MODE_MAKE_FRIENDS && room_type == ROOM_TYPE_FAMILY
    }

    fun isAiScene(): Boolean {
        return robot_id != null
    }

    /**
     * 是否属于公共房(房间业务类型 20001=公共房)
     */
    fun isBelongPublicLiveRoom(): Boolean {
        return room_type == ROOM_TYPE_PUBLIC
    }

    /**
     * 是否属于公共房类型(房间业务类型 30001=家族房 || 30002=联盟房 || 20001=公共房 || 40001=官方CP房 || 50001=厅)
     */
    fun isPublicLiveRoomType(): Boolean {
        val roomType: Int? = room_type
        // Covers room types 20001, 30001, 30002, 40001 and 50001.
        return roomType == ROOM_TYPE_PUBLIC || roomType == ROOM_TYPE_FAMILY || roomType == ROOM_TYPE_LEAGUE || roomType == ROOM_TYPE_CP_OFFICIAL
                || roomType == ROOM_TYPE_SYSTEM
    }

    /**
     * 是否属于联盟房类型(房间业务类型 30002=联盟房)
     */
    fun isBelongLeagueRoomType(): Boolean {
        return room_type == ROOM_TYPE_LEAGUE
    }

    /**
     * 是否属于家族房类型(房间业务类型 30001=家族房)
     */
    fun isBelongFamilyRoomType(): Boolean {
        return room_type == ROOM_TYPE_FAMILY
    }

    val sensorRoomType: String
        get() {
            // Public types map by mode, and unlisted modes fall back on lock_state. For example,
            // mode 27 gives "public_audio", or "public_audio_lock" when locked. Other room types
            // only name modes 10 and 11, and everything else yields an empty string.
            return if (isPublicLiveRoomType()) {
                when (mode) {
                    ROOM_MODE_TWO -> "TrystDouble"
                    ROOM_MODE_THREE -> "AudioTrystTriadic"
                    ROOM_MODE_FIND_CP -> "ActivityTryst2CP"
                    ROOM_MODE_MAKE_FRIENDS -> "MakeFriends9"
                    ROOM_MODE_HALL_NEW -> "tribe_hall"
                    ROOM_MODE_LEAGUE_HALL, ROOM_MODE_LEAGUE_HALL_MEET -> "league_room"
                    ROOM_MODE_KTV_PARTY -> "music_room"
                    ROOM_MODE_CP_OFFICIAL -> "CPSweetHouse"
                    else -> if (lock_state) "public_audio_lock" else "public_audio"
                }
            } else {
                when (mode) {
                    ROOM_MODE_FRIEND -> "friend_room_public"
                    ROOM_MODE_PRIVATE -> "friend_room_privite"
                    else -> ""
                }
            }
        }

    fun checkSelfIsCpPking(mMemberId: String?): Boolean {
        // Only while show_type is 15. Each side's first two cp_info entries are checked, and
        // getOrNull keeps short lists in bounds.
        if (!isCpPkIng()) return false

        // A missing entry or id compares equal to a null mMemberId, so a null mMemberId returns
        // true whenever any of these four slots is absent.
        if (ext?.cp_pk_progress_info?.cp_info_1?.getOrNull(0)?.id == mMemberId) return true
        if (ext?.cp_pk_progress_info?.cp_info_1?.getOrNull(1)?.id == mMemberId) return true
        if (ext?.cp_pk_progress_info?.cp_info_2?.getOrNull(0)?.id == mMemberId) return true
        return ext?.cp_pk_progress_info?.cp_info_2?.getOrNull(1)?.id == mMemberId
    }

    fun isCpPkIng(): Boolean {
        // Derived from show_type alone.
        return show_type == SHOW_TYPE_CP_PK
    }

    private var isCpPkIng = false

    fun setCpPkIng(cpPkIng: Boolean) {
        isCpPkIng = cpPkIng
    }

    fun isPlayingGame(): Boolean {
        // 是否正在玩 sud、zego 或 tt 游戏
        return isPlayingSudGame() || isPlayingDalnoNia() || isPlayingTTGame()
    }


    /**
     * 是否正在玩 sud 游戏
     */
    fun isPlayingSudGame(): Boolean {
        // Needs a non-null, nonzero sud_game_id.
        return ext?.sud_info?.sud_game_id != null && ext?.sud_info?.sud_game_id != 0L
    }

    /**
     * 是否正在玩 zego 游戏
     */
    fun isPlayingDalnoNia(): Boolean {
        // A zero id becomes "0" and is still looked up. The active configuration is read on every
        // call.
        val gameId = ext?.sud_info?.sud_game_id?.toString()
        if (gameId.isNullOrEmpty()) return false
        val configuration: AppConfiguration? = ConfigManager.getActiveConfigPref().get()
        // Takes the first game_list entry whose game_id equals the id text. A missing
        // configuration, list or entry gives false.
        val game = configuration?.live_game_config?.game_list?.find { it.game_id == gameId }
        return !game?.zego_game_id.isNullOrEmpty()
    }

    /**
     * 是否正在玩 tt 游戏
     */
    fun isPlayingTTGame(): Boolean {
        val gameId = ext?.sud_info?.sud_game_id?.toString()
        if (gameId.isNullOrEmpty()) return false
        val configuration: AppConfiguration? = ConfigManager.getActiveConfigPref().get()
        val game = configuration?.live_game_config?.game_list?.find { it.game_id == gameId }
        // Same lookup as isPlayingDalnoNia, but tests tt_game_id.
        return !game?.tt_game_id.isNullOrEmpty()
    }

    /**
     * 是否玩的是mesh-game
     */
    fun isPlayingQuaneLia(): Boolean {
        val gameId = ext?.sud_info?.sud_game_id?.toString()
        if (gameId.isNullOrEmpty()) return false
        val configuration: AppConfiguration? = ConfigManager.getActiveConfigPref().get()
        val game = configuration?.live_game_config?.game_list?.find { it.game_id == gameId }
        // Same lookup again, testing mesh_game_id.
        return !game?.mesh_game_id.isNullOrEmpty()
    }

    /**
     * p6 房且游戏类型为 GAME_TYPE_HPJY 或 GAME_TYPE_WZ 时展示游戏信息
     */
    fun isNeedShowGameInfo(): Boolean {
        // For example, mode 20 with game_ty -3 gives true, while any other mode gives false
        // whatever the game type.
        if (mode == ROOM_MODE_P6_BLACK_ROOM) {
            return when (ext?.game_card?.game_ty) {
                GAME_TYPE_HPJY, GAME_TYPE_WZ -> {
                    true
                }

                else -> {
                    false
                }
            }
        }
        return false
    }

    fun isShareScreenMode(): Boolean {
        // 13 equals SHOW_TYPE_SHARE_SCREEN.
        return show_type == 13
    }


    /**
     * 是否在家族PK游戏中
     *
     * @return
     */

    private var isInFamilyPKGame = false

    fun isInFamilyPKGame(): Boolean {
        // Needs a nonzero sud_game_id and show_type 14, which equals SHOW_TYPE_GAME_PKING.
        return ext?.sud_info?.sud_game_id != null
                && ext?.sud_info?.sud_game_id != 0L
                && show_type == 14
    }

    fun setInFamilyPKGame(inFamilyPKGame: Boolean) {
        isInFamilyPKGame = inFamilyPKGame
    }

    fun checkMemberIsInMicArea(targetId: String?): Boolean {
        // A null mic_areas gives false, while a null targetId matches a seat with a null uid.
        return mic_areas?.any { it.uid == targetId } ?: false
    }

    /**
     * True for show_type 20 to 23. A new list is built on every read.
     */
    val isInWhiteRoom: Boolean
        get() = listOf(
            SHOW_TYPE_WHITE_ROOM_SELF_STUDY,
            SHOW_TYPE_WHITE_ROOM_SLEEPLESS,
            SHOW_TYPE_WHITE_ROOM_SLACK_OFF,
            SHOW_TYPE_WHITE_ROOM_CHEER_UP
        ).contains(show_type)

    fun checkOwnerIsInRoom(): Boolean {
        // The leader counts as present only if their id is indexed in membersMap.
        return getMemberById(ext?.leader?.id) != null
    }

    fun checkIsOwner(memberId: String?): Boolean {
        val ownerId = ext?.leader?.id
        // A nullish leader id never matches, so a missing leader gives false even for a null
        // memberId.
        return !ownerId.isNullish() && ownerId == memberId
    }

    fun checkIsEmcee(memberId: String?): Boolean {
        // Only the wedding hall mode (27) can have an emcee; every other mode returns false.
        if (isWeddingHall()) {
            val selfMember = getMemberById(memberId)
            return selfMember?.isEmcee() == true
        }
        return false
    }

    fun checkIsBridegroomOrBridge(memberId: String?): Boolean {
        // There is no mode check here. A null memberId matches a missing bridegroom or bride id,
        // so with no wedding_info it returns true.
        val bridegroom: String? = ext?.wedding_info?.bridegroom?.id
        if (bridegroom == memberId) {
            return true
        }
        val bride: String? = ext?.wedding_info?.bride?.id
        return bride == memberId
    }

    fun getLiveTitle(): String {
        // Unlike sensorRoomType, this ignores room_type and lock_state and has no KTV or official
        // CP case, so mode 30 gives "public_audio" here but "music_room" there.
        when (mode) {
            ROOM_MODE_TWO -> return "TrystDouble"
            ROOM_MODE_THREE -> return "AudioTrystTriadic"
            ROOM_MODE_FIND_CP -> return "ActivityTryst2CP"
            ROOM_MODE_MAKE_FRIENDS -> return "MakeFriends9"
            ROOM_MODE_HALL_NEW -> return "tribe_hall"
            ROOM_MODE_LEAGUE_HALL, ROOM_MODE_LEAGUE_HALL_MEET -> return "league_room"
            else -> return "public_audio"
        }
    }

    fun isWeddingHall(): Boolean {
        return mode == ROOM_MODE_LEAGUE_HALL_WEDDING
    }

    fun isBirthdayHall(): Boolean {
        return mode == ROOM_MODE_LEAGUE_HALL_BIRTHDAY
    }

    fun isHallRoom(): Boolean {
        return mode == ROOM_MODE_HALL_NEW
    }

    fun isLeagueRoom(): Boolean {
        // Wedding (27) and birthday (29) hall modes are not counted.
        return (mode == ROOM_MODE_LEAGUE_HALL_MEET
                || mode == ROOM_MODE_LEAGUE_HALL)
    }

    companion object {
        const val SHOW_TYPE_TRAINING = 11 // 体验房
        const val SHOW_TYPE_SHARE_SCREEN = 13 // 分享屏幕
        const val SHOW_TYPE_GAME_PKING = 14 // PK 游戏中
        const val SHOW_TYPE_CP_PK = 15 // cp pk
        const val SHOW_TYPE_PRETEND_CP = 16 // 假装cp
        const val SHOW_TYPE_FLEET = 18 // 舰队
        const val SHOW_TYPE_FLEETING = 19 // 舰队代发房
        const val SHOW_TYPE_WHITE_ROOM_SELF_STUDY = 20 // white room 自习室
        const val SHOW_TYPE_WHITE_ROOM_SLEEPLESS = 21 // white room 通宵房
        const val SHOW_TYPE_WHITE_ROOM_SLACK_OFF = 22 // white room 摸鱼房
        const val SHOW_TYPE_WHITE_ROOM_CHEER_UP = 23 // white room 加油房
        const val SHOW_TYPE_KTV = 10
        const val SHOW_TYPE_KTV_SINGLE = 24
        const val SHOW_TYPE_KTV_TWO = 25
        const val SHOW_TYPE_KTV_FOUR = 26
        const val SHOW_TYPE_KTV_HAPPY = 27
        const val SHOW_TYPE_GAME_MATCHING = 17 // 等待匹配玩家... => 游戏匹配中

        // 游戏类型，对应 game_card.game_ty
        const val GAME_TYPE_HPJY = -3
        const val GAME_TYPE_WZ = -4
        const val GAME_TYPE_KLLT = -5
        /**
         * isLiving compares status against this.
         */
        const val LIVING_STATUS = 1 // 房间正在直播状态

        const val CLOSED_STATUS = 0 // 房间状态：已关播
        const val FOLLOW = 1 // 关注

        const val CANCEL_FOLLOW = 0 // 取消关注
        const val ROOM_MODE_FRIEND = 10
        const val ROOM_MODE_PRIVATE = 11
        const val ROOM_MODE_P6_BLACK_ROOM = 20
        const val ROOM_MODE_TWO = 21 //  两人斩情

        const val ROOM_MODE_MAKE_FRIENDS = 22 // 交友9宫格模式
        const val ROOM_MODE_GRAB_SING = 23
        const val ROOM_MODE_THREE = 24
        const val ROOM_MODE_KTV_PARTY = 30
        const val ROOM_MODE_FIND_CP = 100  // cp房
        const val ROOM_TYPE_FAMILY = 30001 // 房间业务类型 家族房
        const val ROOM_TYPE_PUBLIC = 20001 // 房间业务类型 公共房(cp房/嘉宾房/相亲房...)
        const val ROOM_TYPE_LEAGUE = 30002 // 联盟房
        const val ROOM_TYPE_CP_OFFICIAL = 40001 // 官方CP房
        const val ROOM_TYPE_SYSTEM = 50001 // 厅类型房间
        const val ROOM_MODE_LEAGUE_HALL = 25
        const val ROOM_MODE_LEAGUE_HALL_MEET = 26
        const val ROOM_MODE_LEAGUE_HALL_WEDDING = 27
        const val ROOM_MODE_LEAGUE_HALL_BIRTHDAY = 29
        const val ROOM_MODE_HALL_NEW = 28 // tribe_hall => 部落大厅
        const val ROOM_MODE_SYSTEM_GAME = 1000 // 系统预留，游戏房间
        const val ROOM_MODE_CP_OFFICIAL = 50 // 官方CP房

        /**
         * A mutable list shared through the companion, so a change made by any caller is seen by
         * every other.
         */
        val supportModes: ArrayList<Int?> = arrayListOf(
            ROOM_MODE_P6_BLACK_ROOM,
            ROOM_MODE_TWO,
            ROOM_MODE_THREE,
            ROOM_MODE_MAKE_FRIENDS,
            ROOM_MODE_KTV_PARTY
        )
    }
}
