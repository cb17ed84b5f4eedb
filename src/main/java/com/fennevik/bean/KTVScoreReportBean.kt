/*
 * Nullable fields describing one KTV score report: room, positions, song, score, running total and
 * unique id.
 */
package com.fennevik.bean

import com.daltavia.core.common.bean.BaseBean

class KTVScoreReportBean : BaseBean() {
    var room_id: Int? = null
    var position: Int? = null
    var last_position: Int? = null
    var song_id: String? = null
    var scores: Int? = null
    var scores_total: Int? = null
    var unique_id: Int? = null
}
