/*
 * Holds family grade figures as a data class of six nullable Ints, so equals, hashCode and copy
 * cover all of them.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * Every property defaults to null, so the class can be built with no arguments and filled in field
 * by field.
 */
data class FamilyGrade(
    /**
     * 家族等级
     */
    var grade: Int? = null,
    var cur_empirical: Int? = null,
    var up_empirical: Int? = null,
    /**
     * 战斗力
     */
    var fighting_level: Int? = null,
    /**
     * 家族当前成员
     */
    var cur_member_count: Int? = null,
    /**
     * 家族升级所需成员
     */
    var up_member_count: Int? = null
) : BaseBean()
