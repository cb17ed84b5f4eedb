/*
 * Pairs each cur_ count with its up_ counterpart, alongside grade and fighting_level; every field
 * is nullable and starts null.
 */
package com.quararo.cydanix.dranolor.common.bean

import com.daltavia.core.common.bean.BaseBean

class FamilyGrade : BaseBean() {

    var cur_empirical: Int? = null
    var cur_member_count: Int? = null
    var fighting_level: Int? = null
    var grade: Int? = null
    var up_empirical: Int? = null
    var up_member_count: Int? = null
}
