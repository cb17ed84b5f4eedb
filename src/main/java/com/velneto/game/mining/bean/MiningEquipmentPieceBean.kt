/*
 * Holds one entry of mining-game equipment pieces as a quality and a count, and maps the quality
 * to a drawable.
 */
package com.velneto.game.mining.bean

import com.daltavia.core.common.bean.BaseBean
import resources.DrawableRes

/**
 * @Description 挖矿小游戏-装备碎片返回
 */
data class MiningEquipmentPieceBean(
    val quality: Int = 0,
    val num: Int = 0
) : BaseBean() {

    /**
     * Both fields default to 0, so an entry missing either value fails this check. Zero or
     * negative values fail it too.
     */
    fun isDataValid(): Boolean {
        return num > 0 && quality > 0
    }

    /**
     * For example, quality 3 returns equipment_piece_quality_3, while quality 0 or 6 falls through
     * to the quality 1 icon.
     */
    fun getEquipmentIcon(): Int {
        // Quality 1 and unknown qualities share the same icon
        return when (quality) {
            2 -> DrawableRes.equipment_piece_quality_2
            3 -> DrawableRes.equipment_piece_quality_3
            4 -> DrawableRes.equipment_piece_quality_4
            5 -> DrawableRes.equipment_piece_quality_5
            else -> DrawableRes.equipment_piece_quality_1
        }
    }
}
