/*
 * A serializable bean for a team's hot-recommendation state: counters, a button label and
 * mode_status, which Gson maps from string codes to the enum values.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SmallTeamHotRecommend : BaseBean(), Serializable {
    var total_num: Int = 0
    var cur_counter: Int = 0
    var duration: Int = 0
    var time_remaining: Int = 0
    var auth: Int = 0
    var button_content: String? = null
    var mode_status: ModeStatus = ModeStatus.CAN_NOT

    enum class ModeStatus(private val value: Int) {
        @SerializedName("0")
        CAN_NOT(0),
        @SerializedName("1")
        CAN_HOT(1),
        @SerializedName("2")
        FULL(2),
        @SerializedName("3")
        REC_ING(3),
        @SerializedName("4")
        LIMIT(4);

        fun getValue(): Int {
            return value
        }
    }


    /**
     * Plain equality with the current status, which starts as CAN_NOT.
     */
    fun checkModeStatus(status: ModeStatus): Boolean {
        return mode_status == status
    }
}
