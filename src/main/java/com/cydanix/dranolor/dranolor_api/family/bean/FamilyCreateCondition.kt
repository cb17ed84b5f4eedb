/*
 * Groups the requirements tied to creating a family: a description text, seven nested condition
 * objects and a FamilyLeague, all null until set. Each nested class has its own is_pass flag,
 * which starts false, so an unfilled condition reads as not passed. Most also carry a desc text,
 * and several pair a current value with a needed one.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.cydanix.feature.common.bean.bean.dranolor.FamilyLeague
import com.daltavia.core.common.bean.BaseBean

class FamilyCreateCondition : BaseBean() {
    var descriptions: String? = null
    var cond_pay: CondPay? = null
    var cond_risk: CondRisk? = null
    var cond_join: CondJoin? = null
    var cond_grade: CondGrade? = null
    var cond_live: CondLive? = null
    var cond_garden: CondGarden? = null
    var cond_game: CondGame? = null
    var league: FamilyLeague? = null

    class CondRisk : BaseBean() {
        var is_pass = false
        var desc: String? = null
    }

    /**
     * Pairs need_rose with total_rose and, unlike the other six conditions, has no desc field.
     */
    class CondPay : BaseBean() {
        var need_rose = 0
        var total_rose = 0
        var is_pass = false
    }

    class CondJoin : BaseBean() {
        var is_pass = false
        var desc: String? = null
    }

    /**
     * Holds only the current grade; no needed grade is stored beside it.
     */
    class CondGrade : BaseBean() {
        var cur_grade = 0
        var is_pass = false
        var desc: String? = null
    }

    class CondLive : BaseBean() {
        var desc: String? = null
        var need_val = 0
        var cur_val = 0
        var is_pass = false
    }

    class CondGarden : BaseBean() {
        var desc: String? = null
        var money = 0
        var is_pass = false
    }

    class CondGame : BaseBean() {
        var desc: String? = null
        var need_ct_val = 0
        var cur_ct_val = 0
        var is_pass = false
    }
}
