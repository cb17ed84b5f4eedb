/*
 * Holds a friend list: a nullable list of DranoLorMember entries, plus max_num, which defaults to
 * 10 but may be null.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.live.DranoLorMember

import com.daltavia.core.common.bean.BaseBean

class DranoLorFriendListBean : BaseBean() {
    var list: List<DranoLorMember>? = null
    var max_num: Int?=10
}
