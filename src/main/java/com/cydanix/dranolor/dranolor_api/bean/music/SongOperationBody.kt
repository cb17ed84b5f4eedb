/*
 * Body for a song list operation naming the list, song ids, room and an operation code.
 */
package com.cydanix.dranolor.dranolor_api.bean.music

import com.daltavia.core.common.bean.BaseBean

class SongOperationBody : BaseBean() {
    // 歌单id
    var category_id: Int? = null

    // 歌曲列表（歌曲id）
    var song_id: ArrayList<Int>? = null

    // 房间id
    var room_id: Int? = null

    /*
    * 操作code
    * */
    var ope: Int? = null
}
