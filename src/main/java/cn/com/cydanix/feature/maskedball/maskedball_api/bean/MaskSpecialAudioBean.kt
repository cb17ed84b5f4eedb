/*
 * Describes one special audio entry with an id, a name_type, a video URL and an emoji string, all
 * nullable.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class MaskSpecialAudioBean : BaseBean(), Serializable {
    var id: String? = null
    var name_type: String? = null
    var video_url: String? = null
    var emoji: String? = null
}
