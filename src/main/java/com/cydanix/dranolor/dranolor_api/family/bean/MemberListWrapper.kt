/*
 * Wraps a nullable list of DranoLorMember, so a null list stays distinct from an empty one.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.common.bean.BaseBean

class MemberListWrapper : BaseBean() {

    var list: List<DranoLorMember>? = null

}
