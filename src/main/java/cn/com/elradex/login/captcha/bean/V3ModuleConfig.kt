/*
 * Holds a flat set of mutable values as a BaseBean, with a nested MomentSubject that groups two
 * SubjectDesc title and description pairs. Every property has a default, so an instance built
 * without data yields zeros, empty strings, an empty list or nulls rather than failing.
 */
package cn.com.elradex.login.captcha.bean

import com.daltavia.core.common.bean.BaseBean
import java.util.ArrayList

class V3ModuleConfig : BaseBean() {
    var new_someone_nearby_switch: Int = 0
    var app_icon_unread_count_time: String? = null
    var moment_subject: MomentSubject? = null
    var boost_setting: String? = null
    var send_gift_alert_show_threshold: String? = null
    /**
     * Starts as an empty list rather than null, so callers can iterate it without a null check.
     */
    var chat_filter: ArrayList<String> = ArrayList()
    var msg_digest: String? = null

    var voice_room_close_flag: Int = 0
    var regisger_default_age_male: String? = ""
    var regisger_default_age_female: String? = ""

    var seven_friend_on: Boolean = false

    var small_team_gift_bubble_msg: String? = null

    var new_message_system_switch: Int = 0

    //弹窗间隔
    var voice_room_pop_interval: Long = 0L

    var voice_room_pop_show: Long = 0L

    /**
     * Defaults to 10, unlike the other Int fields here, which default to 0 or 1.
     */
    var total_vaild_rounds: Int = 10

    var hot_update: Int = 0

    /**
     * Defaults to 1, while most Int switches in this class default to 0.
     */
    var switch_female_bind_phone: Int = 1

    var blind_date_entrance_tips: String? = ""
    var blind_date_newhandler_tips_title: String? = ""
    var blind_date_newhandler_tips_content: String? = ""


    var dialog_tip: String? = ""

    /**
     * Both subject and me may be null, and so may the title and desc inside each of them.
     */
    class MomentSubject : BaseBean() {
        var subject: SubjectDesc? = null
        var me: SubjectDesc? = null

        class SubjectDesc : BaseBean() {
            var title: String? = null
            var desc: String? = null
        }
    }

    var join_team_dialog_time: Int = 0
    var modular_configuration: String? = null
    var back_wechat_one_click_login: String = ""
    /**
     * Defaults to the string "1", unlike the nearby String fields, which default to empty.
     */
    var android_auth_flow_rate: String = "1"
    var start_guard_rose_count: String = ""
    var strengthen_guard_rose_count: String = ""

}
