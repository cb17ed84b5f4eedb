/*
 * Profile of a friend with a numeric sex code and flags for online and steal state.
 */
package com.cydanix.feature.common.bean.bean

import com.cydanix.core.common.data.member.WealthInfo
import com.daltavia.core.common.bean.BaseBean

class TtFriendUserInfo : BaseBean() {

    var id: String? = null
    var avatar_url: String? = null
    var nickname: String? = null
    var age: Int = 0
    var sex: Int = 0
    var age_str: String? = null
        get() {
            return age.toString()
        }
    var online = false

    var had_steal = false

    var wealth_info: WealthInfo? = null

    /**
     * A sex code of 0 means male, so the default of 0 counts as male.
     */
    fun isMale() = sex == 0
}
