/*
 * Holds recent moods, a most_mood text and id, and label ids typed as MoodBean items; all start
 * null.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean
import com.daltavia.feature.moment.common.bean.MoodBean

class MomentRecentMoodWrapper : BaseBean() {
    var mood_list: List<MoodBean>? = null
    var most_mood_text: String? = null
    var most_mood_id: Int? = null
    var label_ids: List<MoodBean>? = null
}
