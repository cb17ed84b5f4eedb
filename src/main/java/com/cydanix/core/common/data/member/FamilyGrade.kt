/*
 * Family grade figures: current and next-level member counts and experience, plus grade and
 * fighting level.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class FamilyGrade : BaseBean() {
    var cur_member_count: Int? = null
    var up_member_count: Int? = null
    var cur_empirical: Int? = null
    var up_empirical:Int? = null
    var grade: Int? = null /*家族等级*/
    var fighting_level: Int? = null /*家族的战斗力*/
}
