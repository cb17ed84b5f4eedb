package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.common.bean.BaseBean

import java.util.ArrayList

/**
 * 房间成员列表
 */
class DranoLorManagerMemberListBean : BaseBean() {
    /**
     * The JSON key is "members", while DranoLorMemberListBean reads "list"; the two beans are
     * not interchangeable.
     */
    var members: ArrayList<DranoLorMember>? = null
}
