/*
 * Carries a family's grade, experience, fighting level and member counts as mutable nullable
 * integers.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

/**
 * Every field defaults to null, so an empty constructor call is valid and all six start as null.
 */
data class FamilyGrade(var grade: Int? = null,
                       var cur_empirical: Int? = null,
                       var up_empirical: Int? = null,
                       var fighting_level: Int? = null,
                       var cur_member_count: Int? = null,
                       var up_member_count: Int? = null) : BaseBean()
