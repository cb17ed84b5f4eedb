/*
 * Holds one relation between two users and derives display values from it. It is dissolved when
 * dissolved_at is positive. The badge prefers a non-empty intimacy_score_text and otherwise uses
 * the name for the relation type.
 */
package com.cydanix.member.api.bean

import com.daltavia.core.common.bean.BaseBean
import relation.RelationTypeNames

class FacilitateRelationBean : BaseBean() {
    var id: Int = 0
    var min_user: FacilitateRelationUser? = null
    var max_user: FacilitateRelationUser? = null
    var intimacy_score_text: String? = null
    var intimacy_level: Int = 0
    var created_at: Long = 0
    var dissolved_at: Long = 0
    var intimacy_relation: Int = 0
    var reward_amount: Int = 0
    var background_key: String = ""

    fun getRelationTypeName(): String {
        return RelationTypeNames.nameOf(intimacy_relation)
    }

    fun isDissolved(): Boolean {
        return dissolved_at > 0
    }

    fun getDissolveDisplayTime(): Long {
        // It falls back to created_at when the relation is not dissolved.
        return if (dissolved_at > 0) dissolved_at else created_at
    }

    fun getBadgeText(): String {
        return intimacy_score_text?.takeIf { it.isNotEmpty() } ?: getRelationTypeName()
    }
}
