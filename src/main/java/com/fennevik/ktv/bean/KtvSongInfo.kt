/*
 * Carries a song's ids and lyric token, all nullable, plus a total score that starts at zero.
 */
package com.fennevik.ktv.bean

import com.daltavia.core.common.bean.BaseBean

class KtvSongInfo : BaseBean() {
    var id: String? = null
    var song_id: String? = null
    var unique_id: String? = null
    var lrc_token: String? = null
    var total_score: Long = 0
}
