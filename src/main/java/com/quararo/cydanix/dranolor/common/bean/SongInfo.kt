/*
 * Describes a song together with its player Member and its Uploader; isAdded and status are
 * non-null, and the other fields are nullable.
 */
package com.quararo.cydanix.dranolor.common.bean

import com.daltavia.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class SongInfo : BaseBean() {
    var avatar: String? = null
    var category: String? = null
    var category_id: Int? = null
    var isAdded = false
    var name: String? = null
    var player: Member? = null
    var singer: String? = null
    var song_id: Int? = null
    var source: String? = null
    var status = 0
    var uploader: Uploader? = null
    var url: String? = null
    var size: Int? = 0
    /**
     * isCheck and isPlaying are nullable Booleans that default to false, so null is a third state
     * that callers must handle apart from false.
     */
    var isCheck:Boolean? = false
    var isPlaying:Boolean? = false
}
