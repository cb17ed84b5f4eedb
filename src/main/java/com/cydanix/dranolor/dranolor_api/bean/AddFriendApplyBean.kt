/*
 * Wraps the received applications as a nullable list of members.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.common.bean.BaseBean

/**
 * 查看邀请加入的收到申请列表
 */
class AddFriendApplyBean() : BaseBean() {
  var list: List<DranoLorMember>? = null
}
