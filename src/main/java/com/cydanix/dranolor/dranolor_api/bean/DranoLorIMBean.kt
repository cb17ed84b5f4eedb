/*
 * Carries the payload of one instant message as a flat set of optional fields shared by many
 * message kinds, with nested beans for rooms, family tasks, game stats and wealth levels. Every
 * field starts at zero, false or null. IMInfo.roomExt parses IMInfo's own content string as a
 * RoomExt each time it is read.
 */
package com.cydanix.dranolor.dranolor_api.bean

import app.util.JsonUtils as JsonConverter

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.GameMatchExtras
import com.cydanix.core.common.data.member.BenefitDescBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.CpPkProgressInfo
import com.cydanix.feature.common.bean.bean.dranolor.CpPkResultInfo
import com.daltavia.core.common.bean.BaseBean

class DranoLorIMBean : BaseBean() {

    /**
     * This Long field is separate from the Int apply_id below, and nothing in this class keeps the
     * two equal.
     */
    var applyId: Long = 0

    var member: Member? = null

    var apply_id: Int = 0

    var wealth_lv_info: WealthLvInfo? = null

    var invite_host: Member? = null
    var find_female: Boolean = false

    var gift: Gift? = null

    var content: String? = null
    var content_show: String? = null

    var apply_type: Int = 0

    var game_icon: String? = null

    var game_info: GameMatchRoomPushInfo? = null

    var equity_list: List<BenefitDescBean>? = null

    var status: Int = 0

    var join_info: GameMatchExtras? = null

    var invite_target: Member? = null

    var cooldown_end_at: Long = 0L

    var invite_join: InviteJoinRoom? = null // 跳转麦序房间

    var jump_room: EasyRoom? = null // 跳转到语音房

    var game_show: GameShowBean? = null

    var test_name: String? = null

    var intimate_room: IMInfo? = null

    var mentor_type: String? = null

    var target: Member? = null

    var task: FamilyTask? = null // 家族任务

    var recommend_count: Int = 0

    var show_integral: Int = 0

    var msgType: String? = null

    var total_num: Int = 0


    var data: HandHoldWssData? = null

    var request_ty: Int = 0

    var cp_pk_progress: CpPkProgressInfo? = null

    var cp_pk_result_info: CpPkResultInfo? = null

    // 唯一msgid
    var uniq_msg_id: String? = null

    /**
     * References a family task; task_id and task_status both start at 0.
     */
    class FamilyTask : BaseBean() {
        var task_id: Int = 0

        var task_status: Int = 0

    }

    class IMInfo : BaseBean() {
        var age: Int = 0
        var body: String? = null
        var title: String? = null
        var sex: Int = 0
        var logo_url: String? = null

        var intent_type: String? = null

        // content 为 RoomExt 的 JSON
        val roomExt: RoomExt?
            get() {
                // Parsed again from content on every read with no caching, so a change to content
                // shows at the next read.
                return JsonConverter.fromJson(content, RoomExt::class.java)
            }

        var content: String? = null
        var scene: String? = null

        var sender_id: Int? = null
        var recv_id: Int? = null
        var type: String? = null

        /**
         * Any nonzero sex counts as female: 1 and 2 both return true, and only 0 returns false.
         */
        fun isFemale(): Boolean {
            return sex != 0
        }
    }

    class InviteJoinRoom : BaseBean() {

        /**
         * Starts at 0 rather than null, so an unset room id reads as 0.
         */
        var room_id: Int? = 0 // 麦序房间id

    }

    class GameShowBean : BaseBean() {
        var win_rate = 0f // 胜率
        var name: String? = null
        var game_bg_url: String? = null
        var total_num = 0 // 总场次
        /**
         * The setter is private and unused in this class, so other code can read game_ty but not
         * assign it.
         */
        var game_ty = 0 // 游戏ty
            private set
    }

    class EasyRoom : BaseBean() {
        var mode = 0
        /**
         * Nullable but starts at 0, so an unset id reads as 0, not null.
         */
        var id: Int? = 0

        var room_type = 0

        var sud_game_id: Long = 0 // 游戏id
    }

    /**
     * Shape of the JSON string held in IMInfo.content; every field starts null.
     */
    class RoomExt : BaseBean() {
        var room_id: Int? = null
        var nickname: String? = null
        var sender_uid: String? = null
        var password: String? = null
        var sender_avatar: String? = null
        var scene_type: String? = null
        var room_type: Int? = null
        var token: String? = null
    }

    class WealthLvInfo : BaseBean() {

        /**
         * Level and class start at 0, not null, even though both are nullable.
         */
        var wealth_lv: Int? = 0

        var wealth_class: Int? = 0

        var content: String? = null
    }
}
