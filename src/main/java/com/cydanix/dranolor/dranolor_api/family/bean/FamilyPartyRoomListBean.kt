/*
 * Describes one party room: its id, status, title, avatar, type, live count, Ext data and a
 * mutable list of online avatar strings, all null until set.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.cydanix.core.common.data.live.Ext
import com.daltavia.core.common.bean.BaseBean

class FamilyPartyRoomListBean : BaseBean() {
	// 房间id
	var id: Int? = null
	
	// 房间状态
	var status: Int? = null
	
	// 房间标题
	var title_theme: String? = null
	var avatar_url: String? = null
	var room_type: Int? = null
	var live_count: Int? = null
	var ext: Ext? = null
	var online_avatar_list: MutableList<String>? = null
}
