/*
 * Holds settings for the Tryst2 activity, which are timers, switches and counters with defaults
 * set in code.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class Tryst2ActivityConfig : BaseBean() {
    var bubble_texts: MutableList<String>? = null
    var auto_show_password_dialog: Boolean = false
    var countdown: Int = 0
    var enable_female_input_before_3: Boolean = false

    var switch: Boolean = false

    var jump_to_other_live_room_switch: Boolean = false

    var speak_duration: Int = 30

    var light_duration: Int = 30

    var free_light_num: Int = 1

    var to_3rd_min_duration: Int = 90

    /**
     * 10 * 60 gives 600, the same as level3_state2_seconds.
     */
    var level3_max_seconds: Long = 10 * 60

    /**
     * The 180 default is lower than the 600 set for state 2.
     */
    var level3_state1_seconds: Long = 180

    var level3_state2_seconds: Long = 600

    /**
     * Nullable, so a parsed null can replace the 0 default.
     */
    var cp_bell_add_scores: Int? = 0

    var skip_mic_check: Boolean = true

    var red_envelope_delay_reward: Int? = null

}
