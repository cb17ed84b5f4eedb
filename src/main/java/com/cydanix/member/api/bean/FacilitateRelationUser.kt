/*
 * Holds one user's profile fields; the adapter reads only avatar_url and nickname.
 */
package com.cydanix.member.api.bean

import com.daltavia.core.common.bean.BaseBean

class FacilitateRelationUser : BaseBean() {
    var id: String = ""
    var member_id: Int = 0
    var sex: Int = 0
    var avatar_url: String = ""
    var nickname: String = ""
    var age: Int = 0
}
