/*
 * Holds one category of interest tags: its numeric type id, its display name and its list of tags.
 */
package com.cydanix.member.edit.bean

import com.daltavia.core.common.bean.member.InterestTag

import com.daltavia.core.common.bean.BaseBean

class InterestTagCategory : BaseBean() {
    var tag_type_id: Int = 0
    var tag_type_name: String? = null
    var tags: ArrayList<InterestTag>? = null
}
