/*
 * Holds a tab name and whether it is selected, unselected by default.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.daltavia.core.common.bean.BaseBean

class FamilyTabItem : BaseBean() {
	var tab_selected = false
	var name: String? = null
}
