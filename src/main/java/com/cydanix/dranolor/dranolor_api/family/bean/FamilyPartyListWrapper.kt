/*
 * Holds one page of party rooms with its page number and has_more flag.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.daltavia.core.common.bean.BaseBean

class FamilyPartyListWrapper : BaseBean() {
	var page: Int = 0
	var has_more: Boolean = false
	var list: List<FamilyPartyRoomListBean>? = null
}
