/*
 * Describes payment state: rose counts and prices, the unlock card cost and usable count, the
 * level, the pay type code and the discount settings. Every field is a nullable Int or bean, so an
 * absent value stays null rather than becoming 0.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class PublicLivePayInfo : BaseBean() {
    var rose_count: Int? = null // 当前拥有的玫瑰数量
    var discount_rose: Int? = null // 打折获得的玫瑰数量
    var rose_exchange_unlock_card_price: Int? = null // 兑换解锁卡的玫瑰数量
    var unlock_card_cost_cur_level: Int? = null // 兑换解锁卡的消耗
    var game_level: Int? = null // 游戏等级
    /**
     * Holds a raw Int code, while PayType below lists the codes 1 to 4; a value outside them
     * matches no entry.
     */
    var pay_type: Int? = null // 支付类型
    var experience_card_count: Int? = null
    var rose_setting: RoseSetting? = null // 打折配置
    var unlock_card_can_use_count: Int? = null // 解锁卡可用数量

    enum class PayType(val value: Int) {
        Free(1),
        Rose(2),
        ExperienceCard(3),
        UnlockCard(4)
    }

    /**
     * Nested bean holding two nullable discount level values.
     */
    class RoseSetting : BaseBean() {
        var first_level: Int? = null // 折扣等级
        var second_level: Int? = null // 折扣等级
    }

}
