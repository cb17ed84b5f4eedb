/*
 * Maps a gift's desc string to one of four tab categories and fixes the order in which those tabs
 * are shown.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.gift.Gift

/**
 * 礼物列表Tab类型
 */
enum class GiftCategory {
    /** 普通礼物 */
    NORMAL_GIFT,

    FACE_VALUE,

    /** 魔法礼物 */
    MAGIC,

    COLLECT_CARD;

    companion object {
        /** Tab 显示顺序 */
        val displayOrder = listOf(NORMAL_GIFT, FACE_VALUE, MAGIC, COLLECT_CARD)

        /**
         * 根据 Gift.desc 字段判断礼物所属分类
         * - "pet_magic_value" → MAGIC
         * - "pet_face_value"  → FACE_VALUE
         * - "normal_gift"     → NORMAL_GIFT
         * - "collect_card"    → COLLECT_CARD
         */
        fun fromGift(gift: com.cydanix.core.common.data.gift.Gift): GiftCategory? {
            // Matching is exact and case-sensitive. Any other desc returns null, so a caller must
            // handle gifts that fit no tab.
            return when (gift.desc) {
                "normal_gift" -> NORMAL_GIFT
                "pet_face_value" -> FACE_VALUE
                "pet_magic_value" -> MAGIC
                "collect_card" -> COLLECT_CARD
                else -> null
            }
        }
    }
}
