/*
 * Pairs a room list with a count; the list has no default and must be passed, though it may be
 * null, while count defaults to zero.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class PublicLiveRoomListBean(
	var count: Int? = 0,
	var list: ArrayList<PublicRoomListData>?
) : BaseBean()
