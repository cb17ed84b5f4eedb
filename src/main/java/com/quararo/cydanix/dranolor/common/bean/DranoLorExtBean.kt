/*
 * Collects the optional extension data for a room: each nested bean stays null when absent, while
 * sex_more and the family and PK counters default to 0.
 */
package com.quararo.cydanix.dranolor.common.bean

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.feature.config.bean.PublicLiveCategoryBean
import com.cydanix.feature.common.bean.bean.dranolor.FamilyLeague

class DranoLorExtBean : BaseBean() {
    var cp_pk_progress_info: CpPkProgressInfo? = null
    var family_grade: FamilyGrade? = null
    var game_card: PublicLiveCategoryBean? = null
    var leader: DranoLorMember? = null
    var league: FamilyLeague? = null
    var pk_progress_info: PKProgressInfo? = null
    var request_join_id: Int? = null
    var sex_more = 0
    var sud_info: SudInfo? = null
    var wedding_info: WeddingInfo? = null
    var zego_game_info: DalnoNiaInfo? = null

    /**
     * Gson reads and writes this field under the JSON key nameplates; the default string stays
     * only when the payload omits that key.
     */
    @SerializedName("nameplates")
    var family_nameplates: String? = "家族铭牌"
    var family_rank_day: Int? = 0
    var family_rank_week: Int? = 0
    var family_assets: Long? = 0
    var decorate_level: Int? = 0
    var pk_id: Int? = 0

}
