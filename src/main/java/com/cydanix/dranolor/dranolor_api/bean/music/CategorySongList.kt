/*
 * Wraps a mutable, nullable ArrayList of songs for one category response.
 */
package com.cydanix.dranolor.dranolor_api.bean.music

import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.daltavia.core.common.bean.BaseBean

class CategorySongList : BaseBean() {
    var list: ArrayList<SongInfo>? = null
}
