/*
 * Holds a room's state as decoded by Gson and keeps the member roster in two forms: the ordered
 * member_list and the id-keyed membersMap index. Roster changes go through addMember, removeMember
 * and parseMembersInfo, which rebuild or patch membersMap, and id lookups, mic and audience
 * queries and owner checks read from that map. getMicMembersWithOrder is the only roster query
 * that reads member_list, so it keeps list order. The other methods derive labels and flags from
 * mode, room_type, show_type, status, lock_state and ext, and membersMap stays empty until
 * parseMembers or parseMembersInfo fills it.
 */
package com.quararo.cydanix.dranolor.common.bean

import android.text.TextUtils as StringUtils
import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.core.common.data.skill.SkillMsgBean
import java.util.concurrent.ConcurrentHashMap

open class DranoLorRoom : BaseBean() {
    @JvmField
    var id: String? = null
    var channel_id: String? = null
    @JvmField
    var robot_id: Int? = null
    var access_token: String? = null
    @JvmField
    var rtc_server: RtcServeBean? = null
    var bulletin_board: String? = null
    @JvmField
    var background_url : String? =null
    @JvmField
    var push_member_id: String? = null
    @JvmField
    var push_url: String? = null
    @JvmField
    var live_id:Int = 0
    var show_type: Int? = null // 12:竞技PK， 13:共享屏幕 14:游戏PK 15:cp破冰pk
    @JvmField
    var relation = 0
    @JvmField
    var member_list: ArrayList<DranoLorMember>? = null
    @JvmField
    var mic_areas :List<PublicLiveMicStateInfo>? = null
    @JvmField
    var mode: Int? = null
    @JvmField
    var scene: String? = null
    @JvmField
    var reset_title_toast: String? = null
    @JvmField
    var has_apply_join: Boolean = false //是否已经申请加入
    var rec_game_sw = 0 // 推荐游戏开关
    @JvmField
    var pretty_id: String? = null // 靓号
    @JvmField
    var ext: DranoLorExtBean? = null //扩展字段
    @JvmField
    var statusbar_color: String? = null
    @JvmField
    var slogan:String? = null //房间标语
    @JvmField
    var title_theme:String? = null //主题房名称
    var title_slogan:String? = null //主题房标语
    @JvmField
    var songInfo: SongInfo? = null
    @JvmField
    var tag_name: String? = null // 房间标签名称
    @JvmField
    var tag_id: String? = null // 房间标签ID
    var sud_game_id: Long = 0L // 游戏的 id

    //room_type: 20001:公开厅、30001:家族房
    @JvmField
    var room_type: Int? = null
    @JvmField
    var status: Int = 0
    @JvmField
    var chat_room_id: String? = null
    /**
     * Private, so callers go through the accessors below, whose getter clamps negative values to
     * 0.
     */
    private var request_mic_count: Int = 0
    @JvmField
    var lock_state: Boolean = false//false 未加锁 true:加锁
    var pk_room :DranoLorRoom? =null
    var audio_status:Int? = 0
    /**
     * Gson fills this field from the JSON key join_limit instead of the property name.
     */
    @SerializedName("join_limit")
    @JvmField
    var family_join_limit:Int?= 0

    @SerializedName("avatar_url")
    @JvmField
    var family_avatar_url: String? = null


    private var isCpPkIng: Boolean = false
    private var isInFamilyPKGame: Boolean = false
    /**
     * Id-keyed index over member_list holding the same member objects, so in-place edits show in
     * both views. ConcurrentHashMap rejects null keys and values, which is why every insert goes
     * through id?.let.
     */
    @JvmField
    var membersMap = ConcurrentHashMap<String, DranoLorMember>()




    /**
     * Applies a skill message's buff to the target member, first through membersMap and then to
     * every member_list entry with that id. Skill 5 replaces the whole buff list, and any other
     * skill drops buffs with the new effect_id before appending. Example: buffs [effect 1, effect
     * 2] plus a new effect 2 from skill 3 become [effect 1, new effect 2], while from skill 5 they
     * become [new effect 2].
     */
    fun addBuffData(skillData: SkillMsgBean){
        // No target id means there is no one to buff, so the call does nothing.
        val uid = skillData.target?.id ?: return
        // A missing buff_data is replaced by a default SkillBuffBean, so a buff is still added.
        val newBuffBean = skillData.buff_data ?: SkillBuffBean() //新buff
        // Null here means either the member is unknown or it has no buff list yet; both take the
        // first branch.
        var memberBuffList = membersMap[uid]?.user_buff?.buff_list
        if(memberBuffList == null){
            memberBuffList = arrayListOf<SkillBuffBean>()
            memberBuffList.add(newBuffBean)
            // For an id absent from membersMap these safe calls do nothing and the new list is
            // discarded.
            membersMap[uid]?.user_buff = DranoLorMember.UserSkillBuff()
            membersMap[uid]?.user_buff?.buff_list = memberBuffList
        }else {
            if (skillData.skill_id == 5) {
                memberBuffList.clear()
                memberBuffList.add(newBuffBean)
                membersMap[uid]?.user_buff?.buff_list = memberBuffList
            }
            else{
                // Removal goes through the iterator so the list can shrink while it is being
                // walked.
                val it = memberBuffList.iterator()
                while (it.hasNext()){
                    val buffBean = it.next()
                    if (buffBean.effect_id == newBuffBean.effect_id) it.remove()
                }
                memberBuffList.add(newBuffBean)
                membersMap[uid]?.user_buff?.buff_list = memberBuffList
            }
        }

        // When the map and the list share a member object, this pass sees the list already updated
        // above: skill 5 clears and re-adds, and other skills remove the just-added entry by
        // effect_id before adding it again, so the buff ends up there once.
        val targetUserList = this.member_list?.filter { it.id == skillData.target?.id }
        targetUserList?.forEach {
            val buffList = it.user_buff?.buff_list
            if(buffList == null){
                val buffSet = arrayListOf<SkillBuffBean>()
                buffSet.add(newBuffBean)
                it.user_buff = DranoLorMember.UserSkillBuff()
                it.user_buff?.buff_list = buffSet
            }else{
                if (skillData.skill_id == 5) {
                    buffList.clear()
                    buffList.add(newBuffBean)
                    it.user_buff?.buff_list = buffList

                }
                else{
                    val buffIterator = buffList.iterator()
                    while (buffIterator.hasNext()){
                        val buffBean = buffIterator.next()
                        if (buffBean.effect_id == newBuffBean.effect_id) buffIterator.remove()
                    }
                    buffList.add(newBuffBean)
                    it.user_buff?.buff_list = buffList
                }
            }
        }

    }

    /**
     * Returns true when the roster changed: an unknown id is appended, and a known member whose
     * isCalling is true is replaced at the same index. Any other case, including a null member,
     * returns false and leaves the roster as it is.
     */
    fun addMember(member: DranoLorMember?): Boolean {
        val existingMember = getMemberById(member?.id)
        if (existingMember == null && member != null) {
            this.member_list?.add(member)
            // Rebuilds the index so getMemberById finds the new member at once.
            parseMembers()
            return true
        } else if (existingMember?.isCalling == true) { //成员正在呼叫中
            val index = this.member_list?.indexOf(existingMember) ?: -1
            if (index != -1) {
                if (member != null) {
                    this.member_list?.set(index, member)
                }
                parseMembers()
                return true
            }
        }
        return false
    }

    /**
     * Unknown or empty ids do nothing; otherwise the member leaves the list and the index is
     * rebuilt.
     */
    fun removeMember(userId: String?) {
        val existingMember = getMemberById(userId)
        if (existingMember != null) {
            this.member_list?.remove(existingMember)
            parseMembers()
        }
    }

    /**
     * Patches the stored member in place, so membersMap needs no rebuild. A member that leaves the
     * mic is moved to the end of member_list, which changes its position in
     * getMicMembersWithOrder. Only non-null mic_state and camera_state values are copied.
     */
    fun updateMember(member: DranoLorMember?) {
        val existingMember = getMemberById(member?.id)
        // This check runs before any state is copied below, so it compares the stored member's
        // earlier state with the incoming one.
        if (existingMember != null && existingMember.isInMic() && member?.isInMic() == false) {
            this.member_list?.remove(existingMember)
            this.member_list?.add(existingMember)
        }
        if (member?.mic_state != null) {
            member?.mic_state?.let { existingMember?.mic_state = it }
        }
        if (member?.camera_state != null) {
            member?.camera_state?.let { existingMember?.camera_state = it }
        }
    }
    /**
     * Same as updateMember without the camera_state copy.
     */
    fun updateMemberMicState(member: DranoLorMember?) {
        val existingMember = getMemberById(member?.id)
        if (existingMember != null && existingMember.isInMic() && member?.isInMic() == false) {
            this.member_list?.remove(existingMember)
            this.member_list?.add(existingMember)
        }
        if (member?.mic_state != null) {
            member?.mic_state?.let { existingMember?.mic_state = it }
        }
    }

    /**
     * Copies only camera_state and never reorders member_list.
     */
    fun updateMemberCameraState(member: DranoLorMember?) {
        val existingMember = getMemberById(member?.id)
        if (member?.camera_state != null) {
            member?.camera_state?.let { existingMember?.camera_state = it }
        }
    }

    /**
     * Rebuilds the index from scratch: members without an id are left out, and for duplicate ids
     * the later entry in member_list wins.
     */
    fun parseMembers() {
        membersMap.clear()
        if (this.member_list.isNullOrEmpty()) return
        member_list?.forEach { member ->
            member.id?.let { membersMap[it] = member }
        }
    }

    /**
     * With isInitialized true, the incoming list becomes the roster and is fully re-indexed after
     * taking camera_state and is_mic_ready from the members already known. With false, only map
     * entries for ids already present are replaced, and member_list is untouched, so the list and
     * the map may then hold different objects for one id. A null or empty list does nothing.
     */
    fun parseMembersInfo(members: ArrayList<DranoLorMember>?, isInitialized: Boolean) {
        if (members.isNullOrEmpty()) return
        if (isInitialized) {

            // These two fields are carried over from the previous objects, so a full refresh does
            // not reset them.
            members.forEach {memberInfo->
                val info = getMemberById(memberInfo.id)
                if(info != null){
                    memberInfo.camera_state = info.camera_state
                    memberInfo.is_mic_ready = info.is_mic_ready
                }
            }

            // The old list object is emptied before it is replaced, so anyone still holding it
            // sees an empty list.
            this.member_list?.clear()
            this.member_list = members
            membersMap.clear()
        }
        val iterator = members.iterator()
        while (iterator.hasNext()) {
            val member = iterator.next()
            if (isInitialized) {
                member.id?.let { membersMap[it] = member }

            } else {
                member.id?.let {
                    if (membersMap.containsKey(it)) {
                        membersMap[it] = member
                    }
                }
            }
        }
    }

    /**
     * Null when the index is empty, otherwise a list that may be empty. The order follows map
     * iteration, not room order.
     */
    fun getMicMembers(): ArrayList<DranoLorMember>? {
        return if (membersMap.values.isEmpty()) null else {
            val inMicMembers = arrayListOf<DranoLorMember>()
            membersMap.values.forEach {
                if (it.isInMic()) {
                    inMicMembers.add(it)
                }
            }
            inMicMembers
        }
    }
    /**
     * Reads member_list, so members without an id appear here but never in the map-based queries.
     */
    fun getMicMembersWithOrder(): ArrayList<DranoLorMember>? {
        return if (this.member_list.isNullOrEmpty()) null else {
            val inMicMembers = arrayListOf<DranoLorMember>()
            this.member_list?.forEach {
                if (it.isInMic()) {
                    inMicMembers.add(it)
                }
            }
            inMicMembers
        }
    }

    /**
     * Null when mic_areas is null or no seat holds this uid.
     */
    fun getMicStateInfoByMemberId(uid:String?): PublicLiveMicStateInfo?{
        return this.mic_areas?.firstOrNull{uid == it.uid}
    }
    fun getMicStateInfoByMicNim(uid:Int): PublicLiveMicStateInfo?{
        return this.mic_areas?.firstOrNull{uid == it.mic_num}
    }
    /**
     * Resolves a seat number to its uid and then to a member; a seat with an empty uid yields
     * null.
     */
    fun getMicMemberByMicNum(micNum: Int): DranoLorMember? {
        val micStateInfo =  this.mic_areas?.firstOrNull{micNum == it.mic_num}
        return if(StringUtils.isEmpty(micStateInfo?.uid)) null else getMemberById(micStateInfo?.uid)
    }

    /**
     * Null unless the member is known and currently on the mic.
     */
    fun getMicMemberById(userId: String?):  DranoLorMember? {
        val existingMember = getMemberById(userId)
        return if (existingMember == null) null else {
            if (existingMember.isInMic()) {
                existingMember
            } else {
                null
            }
        }
    }

    /**
     * The complement of getMicMembers: members of the index that are not on the mic, with the same
     * null rule.
     */
    fun getAudienceMembers(): ArrayList<DranoLorMember>? {
        return if (membersMap.values.isEmpty()) null else {
            val audienceMembers = arrayListOf<DranoLorMember>()
            membersMap.values.forEach {
                if (!it.isInMic()) {
                    audienceMembers.add(it)
                }
            }
            audienceMembers
        }
    }

    /**
     * An empty id or an empty index short-circuits to null before the map is read.
     */
    fun getMemberById(userId: String?): DranoLorMember? {
        return if (StringUtils.isEmpty(userId) || membersMap.isEmpty()) null else membersMap[userId]
    }

    /**
     * Any mode not listed, including null, falls back to "public_audio".
     */
    fun getLiveTitle() =
        when (mode) {
            ROOM_MODE_P6_BLACK_ROOM -> "public_audio"
            ROOM_MODE_TWO -> "TrystDouble"  // 两人房
            ROOM_MODE_THREE -> "AudioTrystTriadic"
            ROOM_MODE_MAKE_FRIENDS -> "MakeFriends9" //交友房
            ROOM_MODE_FIND_CP -> "ActivityTryst2CP" //找cp房
            ROOM_MODE_LEAGUE_HALL,ROOM_MODE_LEAGUE_HALL_MEET -> "league_room" //联赛包厢
            else -> "public_audio"
        }

    /**
     * For public room types the label follows mode, and the black-room and fallback cases add a
     * lock suffix, so mode 20 with lock_state true gives "public_audio_lock". For other room types
     * only the friend and private modes have labels, and everything else is an empty string.
     */
    fun getSensorRoomType() =
        if (isPublicLiveRoomType()) {
            when (mode) {
                ROOM_MODE_P6_BLACK_ROOM -> {
                    if(lock_state) "public_audio_lock" else "public_audio"
                }
                ROOM_MODE_TWO -> "TrystDouble"  // 两人房
                ROOM_MODE_THREE -> "AudioTrystTriadic"
                ROOM_MODE_MAKE_FRIENDS -> "MakeFriends9" //交友房
                ROOM_MODE_FIND_CP -> "ActivityTryst2CP" //找cp房
                ROOM_MODE_LEAGUE_HALL,ROOM_MODE_LEAGUE_HALL_MEET -> "league_room" //联赛包厢
                ROOM_MODE_CP_OFFICIAL -> "CPSweetHouse" // 官方cp房
                else -> {
                    if(lock_state) "public_audio_lock" else "public_audio"
                }
            }
        } else {
            when (mode) {
                ROOM_MODE_FRIEND -> "friend_room_public"
                ROOM_MODE_PRIVATE -> "friend_room_privite" // 私聊房
                else -> ""
            }
        }

    //是否正在播放音乐
    fun isPlayingMusic(): Boolean {
        return songInfo != null
    }

    /**
     * A missing id and an id of 0 both count as no game.
     */
    fun isPlayingSudGame(): Boolean {
        val sudGameId = ext?.sud_info?.sud_game_id
        return !(sudGameId == null || sudGameId == 0L)
    }

    /**
     * True whenever ext.zego_game_info.game_id is a non-empty string.
     */
    fun isPlayingDalnoNia(): Boolean {
        val dalnoNiaId = ext?.zego_game_info?.game_id
        return !StringUtils.isEmpty(dalnoNiaId)
    }

    //是否正在玩游戏
    fun isPlayingGame(): Boolean {
        return isPlayingSudGame() || isPlayingDalnoNia()
    }

    //是否机器人房间
    fun isAiScene(): Boolean {
        // Any non-null robot_id counts, including 0.
        return robot_id != null
    }


    //是否公开厅
    fun isPublicLiveRoomType(): Boolean {
        // Matches exactly the four ROOM_TYPE_* values; a null room_type is false.
        return (room_type == 20001 || room_type ==30001 || room_type == 40001 || room_type == 50001)
    }

    //是否是家族房间
    fun isFamilyRoom() = mode == ROOM_MODE_MAKE_FRIENDS &&room_type == ROOM_TYPE_FAMILY

    //是否是联赛包厢房间
    fun isLeagueRoom() = mode == ROOM_MODE_LEAGUE_HALL ||mode == ROOM_MODE_LEAGUE_HALL_MEET

    //是否是游戏房间
    fun isGameRoom() = ext?.game_card?.tag_type_id == -1

    /**
     * The owner comes from ext.leader and counts as present only when it is in membersMap.
     */
    fun checkOwnerIsInRoom(): Boolean {
        return getMemberById(getRoomOwner()?.id) !=null
    }

    fun getRoomOwner(): DranoLorMember? {
        return ext?.leader
    }

    fun isShareScreenMode(): Boolean {
        return show_type == SHOW_TYPE_SHARE_SCREEN
    }

    fun setRequest_mic_count(request_mic_count: Int) {
        this.request_mic_count = request_mic_count
    }
    /**
     * A negative count is stored back as 0, so later reads also return 0; the setter itself
     * accepts any value.
     */
    fun getRequest_mic_count(): Int {
        if (request_mic_count < 0) {
            request_mic_count = 0
        }
        return request_mic_count
    }

    /**
     * A null mode never matches, even when the argument is also null.
     */
    fun checkMode(mode: Int?): Boolean {
        return this.mode != null && this.mode == mode
    }

    /**
     * Checked only while show_type is the CP PK type; compares uid with the first two entries of
     * each CP info list.
     */
    fun checkSelfIsCpPking(uid: String?): Boolean {
        if (isCpPkIng()) {
            if (ext?.cp_pk_progress_info?.cp_info_1?.getOrNull(0)?.id == uid) {
                return true
            }
            if (ext?.cp_pk_progress_info?.cp_info_1?.getOrNull(1)?.id == uid) {
                return true
            }
            if (ext?.cp_pk_progress_info?.cp_info_2?.getOrNull(0)?.id == uid) {
                return true
            }
            if (ext?.cp_pk_progress_info?.cp_info_2?.getOrNull(1)?.id == uid) {
                return true
            }
        }
        return false
    }

    /**
     * An empty or missing leader id never matches, even for an empty userId.
     */
    fun checkIsOwner(userId: String?): Boolean {
        return if (!StringUtils.isEmpty(ext?.leader?.id) && ext?.leader?.id == userId)
            true else false
    }

    fun checkIsBridegroomOrBridge(userId: String?): Boolean {
        return ext?.wedding_info?.Bridegroom?.id == userId || ext?.wedding_info?.Bride?.id == userId
    }
    fun checkIsEmcee(userId: String?): Boolean {
        return isWeddingHall() && getMemberById(userId)?.isEmcee() == true
    }

    /**
     * Tests bit 0 of rec_game_sw, so 3 gives true and 2 gives false.
     */
    fun isRecGameOpen() = rec_game_sw and 1 == 1

    fun isLiving() = status == 1

    fun isCpPkIng()  = show_type == SHOW_TYPE_CP_PK
    fun setCpPkIng(isCpPkIng: Boolean) {
        this.isCpPkIng = isCpPkIng
    }

    /**
     * Requires both a running sud game and the game PK show type.
     */
    fun isInFamilyPKGame() = isPlayingSudGame() && show_type == SHOW_TYPE_GAME_PKING

    fun setInFamilyPKGame(inFamilyPKGame: Boolean) {
        isInFamilyPKGame = inFamilyPKGame
    }

    /**
     * Only the black-room mode with a game card of type WZ or HPJY shows game info.
     */
    fun isNeedShowGameInfo() = mode == ROOM_MODE_P6_BLACK_ROOM &&
                (ext?.game_card?.game_ty == GAME_TYPE_WZ || ext?.game_card?.game_ty == GAME_TYPE_HPJY)
    fun isWeddingHall() = mode == ROOM_MODE_LEAGUE_HALL_WEDDING

    companion object {
        const val ROOM_MODE_FRIEND = 10            //交友房
        const val ROOM_MODE_PRIVATE = 11
        const val ROOM_MODE_P6_BLACK_ROOM = 20
        const val ROOM_MODE_TWO = 21
        const val ROOM_MODE_THREE = 24
        const val ROOM_MODE_MAKE_FRIENDS = 22
        const val ROOM_MODE_LEAGUE_HALL = 25            //联赛 包厢
        const val ROOM_MODE_LEAGUE_HALL_MEET = 26      //联赛 包厢见面会房间
        const val ROOM_MODE_LEAGUE_HALL_WEDDING = 27    //联赛 婚礼大厅
        const val ROOM_MODE_CP_OFFICIAL = 50 //官方cp房
        const val ROOM_MODE_FIND_CP = 100 //找cp房
        const val ROOM_MODE_GRAB_SING = 23 //抢唱
        const val ROOM_MODE_SYSTEM_GAME = 1000 //系统游戏


        const val GAME_TYPE_WZ = -4
        const val GAME_TYPE_HPJY = -3
        const val GAME_TYPE_KLLT = -5

        const val ROOM_TYPE_PUBLIC = 20001 //公开厅
        const val ROOM_TYPE_FAMILY = 30001 //家族
        const val ROOM_TYPE_CP_OFFICIAL = 40001 //cp官方房间
        const val ROOM_TYPE_SYSTEM = 50001 //官方游戏系统房间


        //共享屏幕
        const val SHOW_TYPE_SHARE_SCREEN = 13

        // cp 破冰
        const val SHOW_TYPE_CP_PK = 15

        // 游戏 PK
        const val SHOW_TYPE_GAME_PKING = 14

        // 训练模式
        const val SHOW_TYPE_TRAINING = 11
        // 房间竞技PK
        const val SHOW_TYPE_PK = 12
        // KTV模式
        const val SHOW_TYPE_KTV = 10

        const val CANCEL_FOLLOW = 0
        const val FOLLOW = 1

        const val LIVING_STATUS = 1//直播中
        const val CLOSED_STATUS = 0//已关闭

        /**
         * getSupportModes returns this same mutable list, so a caller's changes affect every
         * caller.
         */
        private val supportModes = arrayListOf(ROOM_MODE_P6_BLACK_ROOM,ROOM_MODE_TWO,ROOM_MODE_THREE,ROOM_MODE_MAKE_FRIENDS)

        fun getSupportModes() = supportModes


    }
}
