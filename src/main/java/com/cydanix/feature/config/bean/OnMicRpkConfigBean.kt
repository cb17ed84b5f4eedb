/*
 * Holds integer defaults for on-mic reward rules: new-user thresholds in days and minutes, each
 * paired with integral rewards, and ld invite timings in seconds.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class OnMicRpkConfigBean : BaseBean() {
    var new_user_limit_day: Int = 7
    var new_user_first_extra_reward_minute: Int = 15
    var new_user_second_extra_reward_minute: Int = 30
    var new_user_first_extra_reward_integral: Int = 50
    var new_user_second_extra_reward_integral: Int = 150
    var new_user_become_cp_reward_integral: Int = 1000
    var new_user_first_day_dlg_minute: Int = 15
    var new_user_first_day_dlg_amount_integral: Int = 5200
    /**
     * In seconds, 900 is fifteen minutes and 90 is a minute and a half.
     */
    var ld_invite_dlg_start_second: Int = 900
    var ld_invite_dlg_close_interval_second: Int = 90
    var ld_invite_dlg_integral: Int = 100
    var ld_invite_tomorrow_on_mic_minute: Int = 30
    var ld_invite_tomorrow_on_mic_reward_integral: Int = 300
}
