/*
 * Holds one page of rooms with a type code, the page number, has_more and a separate self room.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.bean.BaseBean

class FamilySquareListWrapper : BaseBean() {
	var type: Int = 0
	var self: DranoLorRoom? = null
	var page: Int = 0
	var has_more: Boolean = false
	var list: List<DranoLorRoom>? = null
}
