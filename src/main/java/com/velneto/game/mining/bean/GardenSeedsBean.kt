/*
 * Gson-mapped seed list; each seed carries a lock flag, earnings, ripening seconds and a condition
 * description.
 */
package com.velneto.game.mining.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

data class GardenSeedsBean(
    @JsonField("seeds")
    val seeds: List<GardenSeed>
) : BaseBean() {

    data class GardenSeed(
        @JsonField("id")
        val id: Int,
        @JsonField("name")
        val name: String?,
        @JsonField("icon")
        val icon: String?,
        @JsonField("is_locked")
        val isLocked: Boolean,
        @JsonField("earnings")
        val earnings: GardenGameInfoBean.Earnings? = null,
        @JsonField("ripening_time_s")
        val ripeningTimeS: Long,
        @JsonField("cond_desc")
        val condDesc: String?
    ) : BaseBean() {
        /**
         * Declared in the class body, so this flag starts false, is not a constructor value, and
         * is left out of the data class equals, hashCode and copy.
         */
        var isShowTips: Boolean = false// 是否显示提示
    }
}
