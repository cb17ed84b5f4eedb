/*
 * Describes a family's grade, its fighting level, and current versus required experience and
 * member counts for the next upgrade.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

data class FamilyGrade(
    var grade: Int? = null,
    var cur_empirical: Int? = null, // 当前经验
    var up_empirical: Int? = null, // 升级所需经验
    var fighting_level: Int? = null, // 战力等级
    var cur_member_count: Int? = null,  // 当前成员数
    var up_member_count: Int? = null // 升级所需成员数
) : BaseBean()
