/*
 * Carries the intimacy relation between self_user and target_user, with score totals, level, level
 * rules and display icon and text. Every field is nullable with a null default, so any of them may
 * be absent.
 */
package com.cydanix.core.common.data.live

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

/**
 * Being a data class, its equality and copy cover every constructor field.
 */
data class CPSpaceCatCPRelation (
    val created_at: Long? = null,
    val has_been_day: Int? = null,
    val intimacy_connect_line: String? = null,
    val intimacy_level: Int? = null,
    val intimacy_relation: Int? = null,
    val intimacy_score: Int? = null,
    val intimacy_score_7days: Int? = null,
    val intimacy_score_icon: String? = null,
    val intimacy_score_text: String? = null,
    val intimacy_score_today: Int? = null,
    val is_close_friend: Boolean? = null,
    val keepsake_gift_id: Int? = null,
    val level_rules: List<Int>? = null,
    val self_user: Member? = null,
    val target_user: Member? = null,
    val updated_at: Int? = null
) : BaseBean()
