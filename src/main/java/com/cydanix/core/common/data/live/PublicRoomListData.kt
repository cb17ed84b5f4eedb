/*
 * Describes one public room. Most fields are nullable, show_type defaults to -1 and lock_state to
 * false.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class PublicRoomListData(
    var ext: Ext?,
    var id: Int?,
    var mode: Int?,
    var show_type: Int = -1,
    var room_type: Int?,
    var status: Int?,
    var title_theme: String?,
    var live_count: Int?,
    var lock_state: Boolean? = false,
    var background_url: String? = null,
    var online_avatar_list: MutableList<String>? = null,
) : BaseBean() {
    /**
     * These two values are declared in the class body, so they stay out of the data-class equals,
     * hashCode, copy and toString; marking them transient also keeps Java serialization from
     * writing them.
     */
    @Transient
    var batchRecomId: String? = null

    @Transient
    var batchPage: Int = 0
}
