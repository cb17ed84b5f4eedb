/*
 * Extended family data whose fty code is read by three predicates to classify the family kind.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class FamilyExtInfo : BaseBean() {
    var fty: Int = 0 //家族类型  0：运营型，1：普通自创型，2：勋章自创型
    var family_grade: FamilyGrade? = null
    var nameplates: String? = null /*家族的勋章字符串*/
    var family_rank_day: Int? = 0 /*家族日流水排名*/
    var family_rank_week: Int? = 0/*家族周流水排名*/
    var family_assets: Int? = 0 /*家族资产*/


    fun isOperationsFamily(): Boolean {
        return fty == 0
    }

    /**
     * Codes 1 and 2 both count; any code outside 0 to 2 makes all three predicates false.
     */
    fun isSelfCreateFamily(): Boolean {
        return fty == 1 || fty == 2
    }

    fun isMarkSelfCreateFamily(): Boolean {
        return fty == 2
    }
}
