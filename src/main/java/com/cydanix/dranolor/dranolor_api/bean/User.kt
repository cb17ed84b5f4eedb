/*
 * Holds a user's age, avatar URL, ids and nickname; each is nullable but must be passed.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

data class User(
    var age : Int?,
    var avatar_url : String?,
    var id: String?,
    var member_id: Int?,
    var nickname: String?
): BaseBean()
