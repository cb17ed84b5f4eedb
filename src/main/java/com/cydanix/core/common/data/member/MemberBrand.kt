/*
 * Brand decoration data for a member, with an enum marking which source it came from.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class MemberBrand : BaseBean() {
    var avatar: String? = null
    /**
     * Reads never return null, because a missing value comes back as an empty string.
     */
    val decorate: String? = null
        get() {
            return field ?: ""
        }
    var name: String? = null
    var nickname: String? = null
    var guardian_angel = false
    var source: Source? = null
    var svga_name: String? = null
    var member_id: String?=null

    enum class Source {
        GUARDIAN, SWEETHEART
    }
}
