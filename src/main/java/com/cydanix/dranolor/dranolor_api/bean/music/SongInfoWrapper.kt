/*
 * Wraps one nullable song in a field named song_info.
 */
package com.cydanix.dranolor.dranolor_api.bean.music

import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.daltavia.core.common.bean.BaseBean

class SongInfoWrapper : BaseBean() {
    var song_info: SongInfo? = null
}
