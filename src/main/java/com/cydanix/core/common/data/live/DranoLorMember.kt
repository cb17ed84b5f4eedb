/*
 * Models one live-room member on top of Member. It adds mic, camera, role, family, buff and
 * game-team state, which callers read through small predicate methods. Role checks compare role
 * against the ROLE_ constants, but isEmcee and isSuperManager read interim_role instead. New
 * instances come from copyCoreInfo, which clones a few identity fields plus mic_state, or from
 * fromMember, which lifts a plain Member. updateBrand and updateUserBuff overwrite only when the
 * incoming value carries content, so an empty update keeps what is already stored.
 */
package com.cydanix.core.common.data.live

import app.text.isNullish
import com.cydanix.core.common.data.member.Brand
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.daltavia.core.common.bean.BaseBean
import java.util.ArrayList

/**
 * @Dec ： 直播间成员数据
 */
open class DranoLorMember : Member() {

    /**
     * Wraps the buff list. updateUserBuff accepts it only when buff_list holds at least one entry.
     */
    class UserSkillBuff : BaseBean() {
        var buff_list: ArrayList<SkillBuffBean>? = null
    }

    /**
     * Family details, all nullable. isFamilyRoomHost does not read family_role from this object;
     * it reads the family_role on the member itself.
     */
    class BelongFamily : BaseBean() {
        var family_name: String? = null
        var family_role: Int? = null
        var family_role_name: String? = null
        var fighting_level: Int? = null
        var nameplates: String? = null
    }

    var belong_family: BelongFamily? = null

    var current_score: Int? = null //麦序 数字标
    var showScore: String? = null //麦序 动态显示
    //1-开麦，2-闭麦，3-默认
    @JvmField
    var mic_state: Int = MIC_DEFAULT
    //在cue
    @JvmField
    var hasInvited: Boolean? = false
    //拒绝了你
    @JvmField
    var hasRejectInvited: Boolean? = false
    //打电话中
    @JvmField
    var isCalling: Boolean? = false
    @JvmField
    var is_mic_ready: Boolean? = null
    var is_hidden: Boolean = false
    var current_lift_count: Int? = null// 当前工资数，本期升值进度
    var show_buttons: Int = 0 // 按位：第0位可创建车队，第1位可切换车队模式
    /**
     * Reads bit 1 of show_buttons. For example, 2 (binary 10) makes this true and canCreateFleet
     * false, 3 makes both true, and 0 makes both false.
     */
    val canChangeFleetMode: Boolean
        get() = (show_buttons shr 1 and 1) == 1
    /**
     * Bit 0 alone decides this, so any odd show_buttons value, such as 1 or 5, enables fleet
     * creation whatever the higher bits hold.
     */
    val canCreateFleet: Boolean
        get() = (show_buttons shr 0 and 1) == 1
    /**
     * Starts at 0, below the 1 to 6 seat range in the comment, until a value is assigned.
     */
    @JvmField
    var mic_num: Int? = 0 // 麦序号 1-6
    @JvmField
    var is_online: Boolean? = false
    var user_buff: UserSkillBuff? = null //人物身上的卡
    var skill_id = -1 // 视频房才使用

    /**
     * Builds a new member with only id, nickname, role, mic_state and both avatar fields copied.
     * Every other field, including camera_state, belong_family and the buffs, keeps the value a
     * fresh DranoLorMember starts with.
     */
    fun copyCoreInfo(): DranoLorMember {
        val fLiveMember = DranoLorMember()
        fLiveMember.id = this.id
        fLiveMember.nickname = this.nickname
        fLiveMember.role = this.role
        fLiveMember.mic_state = this.mic_state
        fLiveMember.avatar = this.avatar
        fLiveMember.avatar_url = this.avatar_url
        return fLiveMember
    }

    /*------------------- 以下是普通 UI 的角色判断入口 -------------------*/
    fun isRoomManager(): Boolean = this.role == ROLE_MANAGER
    /**
     * Role 30, owner who is also a guest, counts as owner, so both 20 and 30 return true; a
     * manager at 10 does not.
     */
    fun isRoomOwner(): Boolean = this.role == ROLE_OWNER || this.role == ROLE_DOUBLE
    /**
     * Combines isRoomManager and isRoomOwner: true for 10, 20 and 30, and false for 0, 1, 100 and
     * null.
     */
    fun isRoomOwnerOrManager(): Boolean = this.role == ROLE_MANAGER || this.role == ROLE_OWNER || this.role == ROLE_DOUBLE
    /**
     * A null role counts as audience just like 0, while roles 1 and 100 pass neither this check
     * nor the owner and manager checks.
     */
    fun isAudience(): Boolean = this.role == ROLE_DEFAULT || this.role == null

    /*------------------- 以下是 特殊 UI ------------------*/
    // 是否是 普通 UI 家族厅 房主
    fun isFamilyRoomHost(): Boolean = this.family_role == FAMILY_ROLE_HOST

    /**
     * Emcee and super-manager status come from interim_role, not role, so a member with role 0 is
     * still emcee when interim_role is 1.
     */
    fun isEmcee(): Boolean = this.interim_role == ROLE_EMCEE
    fun isSuperManager(): Boolean = this.interim_role == ROLE_SUPER_MANAGER

    /**
     * mic_state starts at MIC_DEFAULT (3), so a new member is neither open nor off, and isInMic is
     * false, until a 1 or 2 is assigned.
     */
    fun isMicOpen(): Boolean = this.mic_state == MIC_OPEN
    fun isMicOff(): Boolean = this.mic_state == MIC_OFF
    // 是否开播 从 开麦 -> 禁麦 ｜ 禁麦 -> 开麦
    fun isInMic(): Boolean = mic_state == MIC_OPEN || mic_state == MIC_OFF
    /**
     * Compares mic_state with any raw value, so checkMicStatus(MIC_OFF) gives the same answer as
     * isMicOff().
     */
    fun checkMicStatus(status: Int): Boolean = this.mic_state == status
    /**
     * A null role yields false. For example, role 20 with checkRoomRole(20) is true, but role null
     * with checkRoomRole(0) is false, although isAudience() is true for that member.
     */
    fun checkRoomRole(role: Int) = this.role?.let { return@let it == role } ?: false

    /**进入游戏组队玩家**/
    @JvmField
    var game_nickname: String? = null // 组队昵称

    //玩德州用字段
    var attack_mode = 0 //是否可以模式切换
    var can_call_players = false // 炸金花今日设置是否可点亮
    @JvmField
    var uid: String? = null
    @JvmField
    var shadow_member_id: String? = null //组队匹配对方ID
    // relation (0普通 1亲密搭档 2战斗搭档 3公会好友 4一起战斗过的搭档) is Member's field of the same JSON name.
    var hurt_val: Int = 0 // 是当前用户的胜率
    @JvmField
    var apply_state: Int = 0 // 为1-申请中 为2-申请通过
    var skill_url: String? = null

    @JvmField
    var camera_state = CAMERA_NONE
    var response: Boolean = false // 圆桌专用
    @JvmField
    var show_sub_tags: String? = null
    @JvmField
    var intimacy: String? = null
    /**
     * Keeps the current brand unless the incoming one is non-null and isNullish() reports its
     * svga_name as not nullish. This method therefore cannot set brand to null.
     */
    fun updateBrand(brand_info: Brand?) {
        if (brand_info != null && !brand_info.svga_name.isNullish()) {
            this.brand = brand_info
        }
    }

    /**
     * Replaces user_buff only when the new buff_list has entries. A null buff or an empty list
     * leaves the previous buffs in place, so this method cannot clear them.
     */
    fun updateUserBuff(buff: UserSkillBuff?) {//更新用户卡
        if (buff != null && !buff.buff_list.isNullOrEmpty()) {
            this.user_buff = buff
        }
    }

    /**
     * True only for CAMERA_OPEN (10), so both CAMERA_NONE (0) and CAMERA_CLOSE (11) read as
     * closed.
     */
    fun isCameraOpen(): Boolean {
        return this.camera_state == CAMERA_OPEN
    }

    companion object {
        private val TAG: String = DranoLorMember::class.java.simpleName

        /**
         * Values for sex. fromMember falls back to MALE when the source member or its sex is null.
         */
        const val MALE = 0
        const val FEMALE = 1

        /**
         * Values for mic_state. isInMic counts only 1 and 2, so 3 means the member is not on mic.
         */
        const val MIC_OPEN = 1
        const val MIC_OFF = 2
        const val MIC_DEFAULT = 3

        // 0-未申请，1-申请中，2-申请通过
        const val APPLY_DEFAULT = 0
        const val APPLY_ING = 1

        // 成员角色（0-听众，10-管理员，1-嘉宾，20-房主，100-超管，30-房主兼嘉宾）
        const val ROLE_DEFAULT = 0
        const val ROLE_EMCEE = 1
        const val ROLE_MANAGER = 10
        const val ROLE_OWNER = 20
        const val ROLE_DOUBLE = 30//房主兼嘉宾
        const val ROLE_SUPER_MANAGER = 100//超管

        const val FAMILY_ROLE_HOST = 5

        //用户个人信息的上视频状态 0 未上视频, 10 开摄像头, 11 关闭摄像头
        const val CAMERA_NONE = 0
        const val CAMERA_OPEN = 10
        const val CAMERA_CLOSE = 11

        /**
         * A null member still yields a DranoLorMember: nullable fields stay null and non-null
         * fields fall back to 0, false or MALE. Live-room fields such as mic_state, role and
         * camera_state are not carried over and start at their defaults.
         */
        fun fromMember(member: Member?): DranoLorMember {
            val fLiveMember = DranoLorMember()
            fLiveMember.id = member?.id
            fLiveMember.member_id = member?.member_id
            fLiveMember.tt_uid = member?.tt_uid
            fLiveMember.token = member?.token
            fLiveMember.nickname = member?.nickname
            fLiveMember.nickname_status = member?.nickname_status ?: 0
            fLiveMember.avatar = member?.avatar
            // With no source brand, the brand of the fresh instance is kept instead of being
            // overwritten with null.
            fLiveMember.brand = member?.brand ?: fLiveMember.brand
            fLiveMember.md_wealth = member?.md_wealth ?: 0
            fLiveMember.avatar_status = member?.avatar_status ?: 0
            fLiveMember.trueman_status = member?.trueman_status ?: 0
            fLiveMember.real_status = member?.real_status ?: 0
            fLiveMember.age = member?.age ?: 0
            fLiveMember.age_str = member?.age_str
            fLiveMember.sex = member?.sex ?: MALE
            fLiveMember.is_liked = member?.is_liked ?: false
            fLiveMember.height = member?.height ?: 0
            fLiveMember.birthday = member?.birthday
            fLiveMember.vip = member?.vip ?: false
            fLiveMember.active_at = member?.active_at
            fLiveMember.created_at = member?.created_at
            fLiveMember.location = member?.location
            fLiveMember.hometown = member?.hometown
            fLiveMember.is_matchmaker = member?.is_matchmaker ?: false
            fLiveMember.cert_status = member?.cert_status ?: 0
            fLiveMember.status = member?.status ?: 0
            fLiveMember.online = member?.online
            fLiveMember.constellation = member?.constellation
            fLiveMember.profession = member?.profession
            fLiveMember.identity = member?.identity
            fLiveMember.is_new = member?.is_new ?: false
            fLiveMember.love = member?.love
            fLiveMember.pledge_status = member?.pledge_status ?: 0
            fLiveMember.friends_circle = member?.friends_circle
            fLiveMember.album = member?.album
            fLiveMember.love_for_you = member?.love_for_you
            fLiveMember.want_your_heart = member?.want_your_heart
            fLiveMember.be_with_you = member?.be_with_you
            fLiveMember.my_interests = member?.my_interests
            fLiveMember.interest = member?.interest
            fLiveMember.is_chat_leader = member?.is_chat_leader ?: 0
            fLiveMember.global_sm_leader = member?.global_sm_leader ?: 0
            fLiveMember.member_role = member?.member_role ?: 0
            fLiveMember.card_type = member?.card_type ?: 0
            fLiveMember.cartoon_avatar_bg = member?.cartoon_avatar_bg
            fLiveMember.can_speak = member?.can_speak ?: false
            fLiveMember.tag = member?.tag ?: 0
            fLiveMember.auth_show = member?.auth_show ?: 0
            fLiveMember.room = member?.room
            fLiveMember.completion = member?.completion ?: 0
            fLiveMember.character = member?.character
            fLiveMember.label_name = member?.label_name
            fLiveMember.room_tag = member?.room_tag
            fLiveMember.isSelected = member?.isSelected ?: false
            fLiveMember.isHost = member?.isHost ?: false
            fLiveMember.sameTagsNum = member?.sameTagsNum ?: 0
            fLiveMember.phone = member?.phone
            fLiveMember.avatar_url = member?.avatar_url
            fLiveMember.is_phone_valid = member?.is_phone_valid ?: false
            fLiveMember.tags = member?.tags
            fLiveMember.rose_count = member?.rose_count ?: 0
            fLiveMember.visitor_count = member?.visitor_count ?: 0
            fLiveMember.member_rank = member?.member_rank ?: 0
            fLiveMember.monologue_status = member?.monologue_status ?: 0
            fLiveMember.monologue = member?.monologue
            fLiveMember.moment_count = member?.moment_count ?: 0
            fLiveMember.photos = member?.photos
            fLiveMember.moment = member?.moment
            fLiveMember.avatar_open = member?.avatar_open
            fLiveMember.avatar_check = member?.avatar_check
            fLiveMember.apply_friend_status = member?.apply_friend_status
            fLiveMember.is_friend = member?.is_friend
            fLiveMember.invite_code = member?.invite_code
            fLiveMember.salary = member?.salary
            fLiveMember.education = member?.education
            fLiveMember.coin = member?.coin
            fLiveMember.education_name = member?.education_name
            fLiveMember.salary_name = member?.salary_name
            fLiveMember.audio_sign = member?.audio_sign
            fLiveMember.upload_video = member?.upload_video
            fLiveMember.intimacy_cards = member?.intimacy_cards
            fLiveMember.current_state = member?.current_state
            fLiveMember.video_on = member?.video_on
            fLiveMember.member_guardian = member?.member_guardian
            fLiveMember.is_young = member?.is_young
            fLiveMember.interest_cards = member?.interest_cards
            fLiveMember.same_friends = member?.same_friends
            fLiveMember.show_recommend_tip_flag = member?.show_recommend_tip_flag
            fLiveMember.check_close_friend_sum = member?.check_close_friend_sum
            fLiveMember.has_invited = member?.has_invited
            fLiveMember.follow_type = member?.follow_type
            fLiveMember.intimacy_score = member?.intimacy_score
            fLiveMember.ip_area = member?.ip_area
            fLiveMember.wealth_info = member?.wealth_info
            fLiveMember.isOwner = member?.isOwner
            fLiveMember.intimacy_relation = member?.intimacy_relation
            return fLiveMember
        }
    }
}
