/*
 * Holds one member's profile as a mutable bean, mostly nullable or defaulted fields, plus a few
 * members that derive display values from them. The derived members read the raw fields on every
 * call and cache nothing, so their results track whatever was last assigned. Channel checks look
 * for the CHANNEL_* codes inside channels. Sex flags compare the sex code. Avatar and id getters
 * fall back from one field to another. The intimacy label comes from intimacy_relation, and the
 * honor-star flag compares a deadline with the current clock.
 */
package com.cydanix.core.common.data.member

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@SuppressLint("UnknownNullness")
@Keep
open class Member : BaseBean() {
    var active_at: String? = null
    var age = 0
    var age_str: String? = null
    var album: FriendsCircle? = null
    /**
     * Starts at -1, unlike the other scores here, which start at 0.
     */
    var anchor_credit_score: Int = -1
    var anchor_role = 0
    /**
     * Nullable, but a new instance holds 0 rather than null.
     */
    var apply_at: Long? = 0L
    var apply_friend_status: Int? = null
    var audio_sign: AudioSign? = null

    /**
     * 是否开通美女通关绑定
     * 1 已开通
     * 0 未开通
     */
    var auth_show = 0
    var avatar: String? = null
    var avatar_status: Int = 0
    var avatar_url: String? = null
    var be_with_you: TagType? = null
    var birthday: String? = null
    var token: String? = null

    var can_create_room = false
    var can_speak = false
    var card_type = 0
    var carry_award: CarryAward? = null
    var cartoon_avatar_bg: String? = null
    var cert_status = 0
    /**
     * Channel codes read by isAnchor, isPresenter, isGroupMember and isGroupLeader. When this is
     * null, all four report false.
     */
    var channels: IntArray? = null

    /**
     * 匹配结果: 如 雨夜陪伴女神
     */
    var character: CharacterTestResult? = null
    var coin: Int? = null

    /**
     * 资料完成度 40,60,80
     */
    var completion = 0
    var constellation: String? = null
    var cp: CpInfo? = null
    var created_at: String? = null
    var credit_level: Int = 0
    var credit_score: Int = 0

    /**
     * 当前状态
     */
    var current_state: CurrentState? = null
    var drop_item: DropItem? = null
    var education: String? = null
    var education_name: String? = null

    /**
     * 仅仅在聊天对象的content里面包含,聊天头顶需要显示
     */
    var family: Family? = null
    var family_role: Int? = null

    //轻视频
    var float_id: String? = null

    /**
     * 0,不能关注
     * 1,完全关注
     * 2,主播关注
     */
    var follow_type: Int? = null
    var friends_circle: FriendsCircle? = null
    var global_sm_leader: Int = 0

    /**
     * 单位cm
     */
    var height = 0
    var hometown: MemberLocation? = null
    var id: String? = null
    var identity: String? = null

    /**
     * 是否是 interest 标签 List
     */
    var interest: TagType? = null

    /**
     * 兴趣标签
     */
    var interest_cards: ICardBean? = null

    /**
     * tt 关系列表
     */
    var intimacy_cards: List<TtCardBean>? = null
    var intimacy_relation: Int? = null
    var intimacy_score: Long? = null
    @Transient
    var intimacy_shown_text: String? = null
        get() {
            return when (intimacy_relation) {
                1 -> {
                    "CP"
                }
                2 -> {
                    "闺蜜"
                }
                3 -> {
                    "铁铁"
                }
                4 -> {
                    "知己"
                }
                else -> {
                    ""
                }
            }
        }
    var invite_code: String? = null
    var ip_area: String? = null
    var isHost = false
    var isOwner: Boolean? = null
    var isSelected = false
    var is_ai = false
    var is_chat_leader = 0
    var is_friend: Boolean? = null
    var is_league_leader = false
    var is_liked = false
    var is_logout = false
    var is_matchmaker = false
    /**
     * Int flag that is read as a boolean by is_meng_new_b.
     */
    var is_meng_new = 0
    var is_new = false
    var is_phone_valid = false
    var is_room_owner: Boolean? = null
    var is_young: Boolean? = null
    var ktv_sing_role = 0
    var label_name: String? = null

    /**
     * 所属战队信息
     */
    var league: League? = null
    var location: MemberLocation? = null
    var love: Love? = null
    var love_for_you: TagType? = null
    var md_wealth: Long = 0L
    var medal: Medal? = null
    var member_guardian: MemberGuard? = null
    var member_id: String? = null
    var member_rank: Int = 0
    var member_role: Int = 0

    /**
     * 最新朋友圈
     */
    var moment: NewMoment? = null
    var moment_count = 0
    var monologue: String? = null

    /**
     * 独白状态
     */
    var monologue_status = 0
    var my_interests: TagType? = null
    var nickname: String? = null

    /**
     * 呢称状态
     */
    var nickname_status = 0
    var online: OnlineStatus? = null
    var phone: String? = null
    var phone_md5: String? = null
    var photos: List<MomentPhoto>? = null
    var pk_tag: String? = null
    var pledge: String? = null

    /**
     * 违誓状态
     */
    var pledge_status = 0
    var pretty_id: String? = null
    var profession: String? = null
    var real_status = 0
    var real_unbundle = false
    var receive = false
    var reg_local_avatar_path: String? = null
    var register_at: String? = null
    var role: Int? = null
    var room: LiveStatus? = null

    /**
     * 房间号标签
     * return "名人": 白, "财富": 金, "贵族": 紫, "Team战队": 蓝
     */
    var room_tag: RoomTag? = null
    var rose_count = 0
    var salary: String? = null
    var salary_name: String? = null

    /**
     * 相同标签数量
     */
    var sameTagsNum = 0

    /**
     * 用户单位时间内的总“定贴积分”
     */
    var score = 0L

    /**
     * 计算分数映射：用来显示神曲守护排行榜
     */
    var score_guard = 0L

    /**
     * 计算分数映射：用来显示便签排行榜
     */
    var score_note = 0L

    /**
     * 计算分数映射：用来显示神曲点歌排行榜
     */
    var score_song = 0L
    var sex = 0
    var sharing_balance: Long = 0L
    var show_customer_entrance: Boolean = false
    var status = 0

    /**
     * 是否欢迎、定制视频开关
     */
    var tag = 0

    /**
     * 标签名
     */
    var tag_names: ArrayList<String>? = null

    /**
     * 标签列表
     */
    var tags: ArrayList<InterestTag>? = null
    var title: MemberTitleItem? = null
    var tittle: String? = null
    var tt_uid: String? = null
    var upload_video: UploadVideo? = null

    /**
     * 是否限制调用IQiyi API,true限制 false 不限制
     */
    var up_limited: Boolean = false
    var vip = false
    var visitor_count = 0
    var want_your_heart: TagType? = null
    var wealth_info: WealthInfo? = null
    var week_contribution = 0

    var byebye_gift_count = 0L
    var intimacy_id: String? = null // 亲密关系ID（解除CP时用）
    var black_type: String? = null // 拉黑方向：received / yours / none
    var relation: Int? = null // 好友关系：0 非好友，1 已申请，2 对方申请，3 闺蜜
    var is_close_friend_vip: Boolean? = null
    var new_feed_count: Int? = null
    var chat_greeting: String? = null
    /**
     * Starts as a non-null instance, and member_tags below starts as an empty list, so callers
     * need no null check unless null is assigned later.
     */
    var brand = Brand()
    var member_tags: MutableList<MemberTag> = ArrayList()
    var trueman_status = 0
    var has_invited: Boolean? = false
    var show_recommend_tip_flag: Boolean? = false
    var check_close_friend_sum: Int? = 0
    var same_friends: Int? = 0
    var video_on: Int? = 0

    var hall_type: Int? = 0
    var avatar_check: Boolean? = false
    var avatar_open: Boolean? = true
    var damage_value: Int? = 0
    /**
     * The getter returns the stored value unchanged. The value is read in seconds by isHonorStar.
     */
    var honor_star_deadline: Long? = 0L
        get() {
            return field
        }
    /**
     * Computed on every read, and any assigned value is ignored. The current time is turned into
     * seconds (currentTimeMillis / 1000) and subtracted from honor_star_deadline, with null
     * counted as 0. Example: a deadline 600 s ahead gives leftTime 600, which is true. A past or
     * null deadline gives false. The result can flip as time passes without any field changing.
     */
    var isHonorStar: Boolean = false
        get() {
            val goal = honor_star_deadline
            val leftTime = (goal ?: 0L) - System.currentTimeMillis() / 1000
            return leftTime > 0
        }
    var byebye_gift_cost_type: String = ""

    var gift_num: Int? = 1
    var request_id: Int? = 0
    var interim_role: Int = -1
    var rank: Int? = 0

    /**
     * 0 男
     * 1 女
     */
    val isFemale: Boolean
        get() = sex != 0

    /**
     * True for any value above zero. Zero or negative values give false.
     */
    fun is_meng_new_b(): Boolean {
        return is_meng_new > 0
    }

    /**
     * The comparison with true turns a null channels array into false instead of an exception.
     */
    fun isAnchor(): Boolean {
        return channels?.contains(CHANNEL_ANCHOR) == true
    }

    /**
     * isFemale is sex != 0, so every nonzero code counts as female, while isFemaleAnchor needs
     * exactly 1. Example: sex = 2 gives isMale false, isFemale true and isFemaleAnchor false.
     */
    val isMale: Boolean
        get() = sex == 0

    fun isPresenter(): Boolean {
        return channels?.contains(CHANNEL_PRESENTER) == true
    }

    /**
     * 女主播
     */
    val isFemaleAnchor: Boolean
        get() = sex == 1 && anchor_role > 0

    /**
     * 是否为群聊员工
     */
    val isGroupMember: Boolean
        get() = channels?.contains(CHANNEL_GROUPER) == true

    /**
     * K 友头像
     */
    val realAvatar: String?
        get() = if (avatar.isNullOrEmpty()) avatar_url else avatar

    /**
     * 是否为组长
     */
    val isGroupLeader: Boolean
        get() = channels?.contains(CHANNEL_LEADER) == true
    /**
     * Uses pretty_id unless it is null, empty or "0", and then falls back to member_id. Example:
     * pretty_id "0" with member_id "123" gives "123". realAvatar follows the same pattern, using
     * avatar_url when avatar is null or empty.
     */
    val show_member_id: String?
        get() = if (pretty_id.isNullOrEmpty() || pretty_id == "0") member_id else pretty_id

    /**
     * Any non-null tt_uid, even an empty one, gives "tt". Only null gives "yd".
     */
    fun sceneType(): String {
        return if (tt_uid == null) "yd" else "tt"
    }

    /**
     * Channel codes looked up in channels by the membership checks above.
     */
    companion object {

        const val CHANNEL_ANCHOR = 1
        const val CHANNEL_GROUPER = 3
        const val CHANNEL_LEADER = 4
        const val CHANNEL_PRESENTER = 5
    }
}
