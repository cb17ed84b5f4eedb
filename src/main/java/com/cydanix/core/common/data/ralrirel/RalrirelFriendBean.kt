/*
 * Describes one intimate relation between two users: its type, score breakdown, ring gifts,
 * keepsake, escort protection and both users. getRelationName turns the numeric code in
 * intimacy_relation into a display label.
 */
package com.cydanix.core.common.data.ralrirel

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.keepsake.KeepsakeRes
import com.daltavia.core.common.bean.BaseBean

import java.util.ArrayList

class RalrirelFriendBean : BaseBean() {

    var cert_auth_icon: String? = null
    var history_highest_score: Int = 0
    var cp_week_rank: Int = 0//  cp结盟榜第几名，没上榜为0
    var hand_hold_status: Int = 0//  手牵手状态 1-开始点亮 2-点亮中 3-暂停点亮并通知邻居 0-非手牵手模式

    var protect_expire_at: Long = 0L//  护航到期时间，若该时间大于现在时间，则展示保护中角标 0-未保护
    var unlock_money: Long = 0L//  解锁护航价格
    var isUnLockItem = false

    /**
     * 铁铁内容
     */
    var history_highest_icon: String = ""//  历史最高分数所在等级图标
    /**
     * Nullable although it defaults to 0, so readers must handle null.
     */
    var intimacy_level: Int? = 0//  铁铁等级
    var intimacy_score_left: Int = 0//  双方同时在麦上时长
    var intimacy_score_left_text: String = ""//  基础时长分数文本
    var intimacy_score_right: Int = 0//  双方的小玩法得分之和(木头人等)
    var intimacy_score_right_text: String = ""//  小玩法分数文本
    var keepsake: KeepsakeRes? = null//  聘礼信息
    var mark_num: Int = 0//  多少人关注了我的聘礼
    var intimacy_score: Int? = 0
    var intimacy_score_total: Int? = 0
    var self_user: User? = null

    var intimacy_score_icon: String = ""//  分数图标
    var intimacy_score_text: String = ""

    var has_been_day: Int? = 0//  牵手了多少天
    var on_live_mins: Int? = 0//  在麦上时长（分钟）
    var on_live_one_round_mins: Int? = 0//  只亮一轮麦时长（分钟）
    var rings: ArrayList<Gift>? = null//  结盟指环信息
    /**
     * Separate from intimacy_relation; only intimacy_relation drives getRelationName.
     */
    var relation_type: Int? = 0//  亲密关系类型

    var created_at: Long? = 0L
    var updated_at: Long? = 0L

    private val relationName: String = ""

    /**
     * 关系形容词
     */
    var intimacy_relation: Int = 0//  亲密关系类型：1-CP 2-闺蜜 3-铁铁 4-知己

    var user: User? = null
    /**
     * Maps intimacy_relation 1 to 4 onto the labels CP, 闺蜜, 铁铁 and 知己; any other value, including
     * the default 0, yields an empty string, so callers get a blank label rather than an error.
     */
    fun getRelationName(): String {
        when (intimacy_relation) {
            1 -> {
                return "CP"
            }
            2 -> {
                return "闺蜜"
            }
            3 -> {
                return "铁铁"
            }
            4 -> {
                return "知己"
            }
            else -> {
                return ""
            }
        }
    }

    /**
     * As a data class, its equality and copy cover all seven properties, isOwner included.
     */
    data class User (
        var age: Int? = null,
        var avatar_url: String? = null,
        var created_at: String? = null,
        var id: String? = null,
        var nickname: String? = null,
        var sex: Int? = null,
        var isOwner:Boolean = false
    ) : BaseBean()
}
