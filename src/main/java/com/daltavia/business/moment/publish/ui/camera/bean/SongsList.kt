/*
 * Holds a song count alongside a nullable list of Song entries.
 */
package com.daltavia.business.moment.publish.ui.camera.bean

import com.daltavia.feature.moment.common.bean.Song
import com.daltavia.core.common.bean.BaseBean

class SongsList : BaseBean() {
    var total = 0
    var songs: ArrayList<Song>? = null
}
