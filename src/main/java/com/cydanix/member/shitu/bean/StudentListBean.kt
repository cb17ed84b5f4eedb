/*
 * Describes one seat by its seat_type, the student in it (which may be null) and an optional
 * unlock_condition text.
 */
package com.cydanix.member.shitu.bean

import com.cydanix.core.common.data.member.ShituInfoWrapper
import com.daltavia.core.common.bean.BaseBean

class StudentListBean : BaseBean() {

    var seat_type: Int = 0
    var student: ShituInfoWrapper? = null
    var unlock_condition: String? = null

}
