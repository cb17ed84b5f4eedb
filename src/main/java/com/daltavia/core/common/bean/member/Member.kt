/*
 * Profile of one user, covering identity, demographics, review states of avatar and nickname,
 * location and hometown, photos and latest moment, interest tags, emotional tag groups, character
 * test result, room tag and live-room state. Every field is a public @JvmField, so Java code reads
 * and writes them directly. @Keep stops the class from being removed or renamed when the app is
 * minified. Numeric codes default to 0 and object fields to null, so a missing value looks the
 * same as those defaults. The only logic is deriving gender flags from sex and a scene tag from
 * tt_uid.
 */
package com.daltavia.core.common.bean.member

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@Keep
open class Member : BaseBean() {

    @JvmField
    var id: String? = null

    @JvmField
    var monologue_status = 0

    @JvmField
    var height = 0
    @JvmField
    var age = 0
    @JvmField
    var tag: Int = 0 // whether have um tag
    @JvmField
    var is_chat_leader = 0
    @JvmField
    var age_str: String? = null
    @JvmField
    var card_type: Int = 0 // 卡片类型:1 高德微博广场, 2, 直播间头像,3 高德用户详情页
    @JvmField
    var cartoon_avatar_bg: String? = null
    @JvmField
    var global_sm_leader: Int = 0
    @JvmField
    var birthday: String? = null
    @JvmField
    var constellation: String? = null
    @JvmField
    var md_wealth: Long = 0L // 男性总财富
    @JvmField
    var vip: Boolean = false // vip status
    @JvmField
    var online: OnlineStatus? = null // online_status
    @JvmField
    var token: String? = null
    @JvmField
    var member_rank = 0
    @JvmField
    var rose_count = 0
    /**
     * Location and hometown share the MemberLocation type, so both carry coordinates, names and
     * ids.
     */
    @JvmField
    var location: MemberLocation? = null
    @JvmField
    var is_matchmaker = false
    @JvmField
    var isHost = false

    @JvmField
    var created_at: String? = null
    @JvmField
    var visitor_count: Int = 0
    @JvmField
    var nickname: String? = null
    @JvmField
    var sex: Int = 0 // 0：男生；1：女生；
    @JvmField
    var status = 0 //  0：启用；1：禁用；
    @JvmField
    var moment_count: Int = 0
    @JvmField
    var phone: String? = null
    @JvmField
    var photos: List<MomentPhoto>? = null

    @JvmField
    var member_id: String? = null

    @JvmField
    var avatar: String? = null
    @JvmField
    var avatar_url: String? = null
    @JvmField
    var tt_uid: String? = null // 对应私有库的 daltavia id
    @JvmField
    var avatar_status: Int = 0 // 0：未审核；1：审核通过；2：审核失败；3：审核中；4：审核未通过，重新审核中
    @JvmField
    var can_speak = false
    @JvmField
    var member_role: Int = 0 // 0：不是会员；1：半年会员；2：年会员；
    @JvmField
    var nickname_status: Int = 0 // 0：未审核；1：审核通过；2：审核失败；3：审核中；4：审核未通过，重新审核中
    @JvmField
    var trueman_status: Int = 0
    @JvmField
    var cert_status: Int = 0
    @JvmField
    var completion: Int = 0
    @JvmField
    var is_phone_valid // 是否手机认证
            = false
    @JvmField
    var profession // 职业
            : String? = null
    @JvmField
    var hometown: MemberLocation? = null
    @JvmField
    var moment: NewMoment? = null
    @JvmField
    var friends_circle: FriendsCircle? = null
    @JvmField
    var tags: List<InterestTag>? = null // 爱好
    @JvmField
    var love: Love? = null
    @JvmField
    var active_at: String? = null // 活跃时间字符串
    @JvmField
    var auth_show = 0 // 0: 默认展示排序， 2：认证优先排序
    @JvmField
    var sameTagsNum: Int = 0 // 与自己相同标签的个数
    @JvmField
    var is_new: Boolean = false // 本地自己设置该字段
    @JvmField
    var isSelected: Boolean = false // 本地自己加的字段，用于在选中状态

    //#新人标签
    // 0：没审核 / 审核不通过 / 未发布，不展示；  1：有审核，需展示'新人上架'标签
    @JvmField
    var real_status = 0
    @JvmField
    var label_name: String? = null  //自定义标签文案
    @JvmField
    var is_liked // 列表头像点赞数据，优化弹窗，优先读此
            = false

    @JvmField
    var pledge_status = 0

    // MARK: 情感诉求
    @JvmField
    var love_for_you: TagType? = null
    @JvmField
    var want_your_heart: TagType? = null
    @JvmField
    var my_interests: TagType? = null
    @JvmField
    var be_with_you: TagType? = null // member_badge 标签显示
    /**
     * Nullable although it defaults to true, so callers must handle null as well as false.
     */
    @JvmField
    var avatar_open: Boolean? = true // 是否展示头像，默认展示

    //  成员身份 0:普通 1:审核 2:后台 3:管理员 4:官方 5:超管, 后面只列出 mds 普通用户以上的角色，普通用户不给获取
    @JvmField
    var identity: String? = null
    @JvmField
    var character: CharacterTestResult? = null

    //房间标签
    @JvmField
    var room_tag: RoomTag? = null
    /**
     * Live-room state for this member; its status and scene_type codes are kept as received.
     */
    @JvmField
    var room: LiveStatus? = null


    /**
     * Only sex == 0 counts as male, and isFemale is its exact negation, so any other value, for
     * example 2, reads as female.
     */
    val isMale: Boolean
        get() = sex == 0

    val isFemale: Boolean
        get() = sex != 0

    /**
     * The scene tag depends only on whether tt_uid is null: null gives "yd", and any non-null
     * value, even an empty one, gives "tt".
     */
    fun sceneType(): String {
        return if (tt_uid == null) "yd" else "tt"
    }


}
