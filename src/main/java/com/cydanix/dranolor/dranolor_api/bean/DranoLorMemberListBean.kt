/*
 * Wraps a room member list under the key "list"; it starts null, not empty.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.common.bean.BaseBean

import java.util.ArrayList

/**
 * 房间成员列表
 */
class DranoLorMemberListBean : BaseBean() {
    var list: ArrayList<DranoLorMember>? = null
}
