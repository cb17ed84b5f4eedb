/*
 * Holds a member's profile as mutable properties for guard data; every field is non-null and
 * starts at zero or an empty string, so an unset value reads the same as an empty one.
 */
package com.cydanix.core.common.data.guard

import com.daltavia.core.common.bean.BaseBean

class GuardMemberBean : BaseBean() {
    var age: Int = 0
    var age_str: String = ""
    var application_id: Int = 0
    var avatar: String = ""
    var avatar_status: Int = 0
    var invite_code: String = ""
    var member_id: String = ""
    var id: String = ""
    var unique_id: String = ""
    var created_at: Long = 0L
    var channel_id: Int = 0
    var nickname: String = ""
    var birthday: String = ""
    var nickname_status: Int = 0
    var constellation: String = ""
    var status: Int = 0
    var token: String = ""
    var pledge_status: Int = 0
}
