/*
 * Pairs a song with a song list entry, plus a boolean flag isCheck that starts false.
 */
package com.cydanix.dranolor.dranolor_api.bean.music

import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.daltavia.core.common.bean.BaseBean

class SharedMusic : BaseBean() {
    var song_info: SongInfo? = null
    var song_menu_info: SongListInfo? = null

    var isCheck = false
}
