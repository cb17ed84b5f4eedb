/*
 * Holds one family list entry; grade, sex_more, count and has_apply default to zero or false,
 * while the text fields, join_limit and room_id start null.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.daltavia.core.common.bean.BaseBean

class FamilyListItem : BaseBean() {
	var avatar_url: String? = null
	var nameplate: String? = null
	var title_theme: String? = null
	var bulletin_board: String? = null
	var grade: Int = 0
	var sex_more: Int = 0
	var count: Int = 0
	var slogan: String? = null
	var join_limit: Int? = null
	var room_id: Int? = null
	var has_apply: Boolean = false
}
