/*
 * Mutable song record with an Uploader, a player Member and several flags. Defaults are mixed:
 * status is 0 and isAdded is false, but size, isCheck and isPlaying are nullable even though they
 * start at 0 or false, so readers must still allow null.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class SongInfo : BaseBean() {

    var category: String? = null

    var category_id: Int? = null

    var name: String? = null

    var singer: String? = null

    var source: String? = null

    var song_id: Int? = null

    var status: Int = 0

    var uploader: Uploader? = null

    var url: String? = null

    // 是否是房间歌曲
    var is_room_song: Boolean = false

    var player:Member? = null

    var isAdded:Boolean = false

    var size:Int? = 0

    var isCheck:Boolean? = false

    var isPlaying:Boolean? = false

    var avatar:String? = null
}
