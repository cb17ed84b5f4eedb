/*
 * Holds two DranoLorMember lists and an impunity_times count, which defaults to 0.
 */
package com.cydanix.dranolor.dranolor_api.pk.bean

import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.common.bean.BaseBean

class PKLeagueFriendsCPBean : BaseBean() {
    var close_friend_list: List<DranoLorMember>? = null
    var cp_list: List<DranoLorMember>? = null
    var impunity_times: Int? = 0
}
