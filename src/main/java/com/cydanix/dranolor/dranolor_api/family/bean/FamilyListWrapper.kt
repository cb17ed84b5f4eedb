/*
 * Holds a single DranoLorRoom in mine beside a separate list of them, both nullable.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.bean.BaseBean

class FamilyListWrapper : BaseBean() {
	var mine: DranoLorRoom? = null
	var list: List<DranoLorRoom>? = null
}
