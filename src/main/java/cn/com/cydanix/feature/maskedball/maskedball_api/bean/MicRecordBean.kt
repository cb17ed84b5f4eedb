/*
 * Records mic data for one date: a duration that defaults to 0 and two nullable OnMicInfo groups.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class MicRecordBean : BaseBean(), Serializable {
    var date: String? = null
    var broadcasting_duration: Long = 0

    var onmic_add: OnMicInfo? = null
    var onmic_add_gt5min: OnMicInfo? = null

    /**
     * Three intimacy values, each kept as a nullable string rather than a number.
     */
    class OnMicInfo : BaseBean(), Serializable {
        var intimacy_new: String? = null
        var intimacy_fan: String? = null
        var intimacy_outside: String? = null
    }
}
