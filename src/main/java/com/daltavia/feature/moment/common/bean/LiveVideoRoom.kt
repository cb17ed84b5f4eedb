/*
 * Serializable video-room details for a male side and a female side: ids, ages, avatar strings and
 * location ids. All are nullable except visible, which defaults to -1.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

// 视频房相关
class LiveVideoRoom : BaseBean(), Serializable {

    var female: Int? = null
    var female_age: Int? = null
    var female_avatar_good: String? = null
    var female_location_id: Int? = null
    var is_recommend: Int? = null
    var male: Int? = null
    var male_age: Int? = null
    var male_avatar_good: String? = null
    var male_location_id: Int? = null
    var visible: Int = -1
}
