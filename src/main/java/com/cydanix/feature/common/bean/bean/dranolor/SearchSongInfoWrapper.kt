/*
 * Carries two separate nullable SongInfo lists, room_song_infos and song_infos, with no link kept
 * between them.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

class SearchSongInfoWrapper : BaseBean() {

    var room_song_infos: List<SongInfo>? = null

    var song_infos: List<SongInfo>? = null
}
