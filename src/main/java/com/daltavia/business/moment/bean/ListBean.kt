/*
 * Holds one room entry's id, type, status, theme and count; lock_state defaults to false.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class ListBean(
    var ext: Ext?,
    var id: Int?,
    var room_type: Int?,
    var status: Int?,
    var title_theme: String?,
    var live_count: Int?,
    var lock_state: Boolean? = false,/*上锁*/
    var mode: Int? = null
) : BaseBean()
