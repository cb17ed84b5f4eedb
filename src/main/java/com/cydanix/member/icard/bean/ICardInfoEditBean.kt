/*
 * Carries editable card details: free text, lists of chosen option strings, a picture list and a
 * nullable card id, all null by default.
 */
package com.cydanix.member.icard.bean

import com.daltavia.core.common.bean.BaseBean

class ICardInfoEditBean : BaseBean() {
    var desc: String? = null
    var nickname: String? = null
    var fixed_style: ArrayList<String>? = null
    var fixed_use_goal: ArrayList<String>? = null
    var fixed_grading: ArrayList<String>? = null
    /**
     * fixed_area holds a single string, unlike the other fixed_ fields, which are lists.
     */
    var fixed_area: String? = null
    var fixed_theme: ArrayList<String>? = null
    var fixed_role: ArrayList<String>? = null
    var fixed_route: ArrayList<String>? = null
    var pictures: ArrayList<Picture>? = null
    var card_id: Int? = null
}
