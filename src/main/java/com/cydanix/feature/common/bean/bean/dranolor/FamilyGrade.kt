/*
 * Family level data pairing current and required values, e.g. cur_empirical against up_empirical
 * and cur_member_count against up_member_count; every field is nullable.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

/**
 * 家族等级信息
 */
class FamilyGrade : BaseBean() {

    var grade: Int? = null // 家族等级
    var cur_empirical: Int? = null // 当前经验值
    var up_empirical: Int? = null // 升级所需经验值
    var cur_member_count: Int? = null // 已有成员数
    var up_member_count: Int? = null // 等级可容纳成员数
    var fighting_level: Int? = null// 战斗力
}
