/*
 * Carries one ranking entry read through Gson, which maps each annotated property to the
 * snake_case JSON key named in its annotation. Each entry pairs two members with their score and
 * relation data.
 */
package com.fennevik.rank_list.bean

import com.google.gson.annotations.SerializedName as JsonField

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

data class RankItemBean(
    @JsonField("first_user")
    var firstUser: Member? = null,
    @JsonField("second_user")
    var secondUser: Member? = null,
    @JsonField("adding_score")
    var addingScore: Long = 0,
    @JsonField("rank")
    var rank: Int? = null,
    @JsonField("intimacy_score_icon")
    var intimacyScoreIcon: String? = null,
    @JsonField("intimacy_connect_line")
    var intimacyConnectLine: String? = null,
    @JsonField("intimacy_relation")
    var intimacyRelation: Int? = null,
    @JsonField("level_up_score")
    var levelUpScore: Long? = null,
    var headerData: HeaderItemBean? = null,
    var itemViewType: Int = ITEM_TYPE_NORMAL
) : BaseBean() {

    /**
     * These are the values for itemViewType. A new entry is normal unless it is set to the header
     * type.
     */
    companion object {
        const val ITEM_TYPE_HEADER = 0
        const val ITEM_TYPE_NORMAL = 1
    }

}
