/*
 * Picks the background image URL for the current live room, using the room state and the remote
 * module config, with fixed URLs as fallbacks. getDecorateBackground handles modes 50, 22 and 30
 * through resource lists in the config. In any other case it uses the room's own background_url,
 * and defers to getRoomBackground when that value is nullish.
 */
package room.background

import app.config6.ConfigManager
import app.live.room.DranoLorState
import app.text.isNullish

object RoomBackground {


    /**
     *  获取原始房间背景
     */
    fun getRoomBackground(): String {
        val liveRoom = DranoLorState.instance.liveRoom
        val mode = liveRoom?.mode
        // Only mode 21 reads room_background_two. Every other mode, including the case with no
        // room at all, reads room_background. A missing config or field gives the built-in URL.
        val bgUrl = if (mode != null && mode == 21) {
            ConfigManager.moduleConfigPrefRaw.get()?.live_room_setting?.room_background_two
                ?: "https://img.example/upload/files/202209/202209241657592295642.png"
        } else {
            ConfigManager.moduleConfigPrefRaw.get()?.live_room_setting?.room_background
                ?: "https://img.example/upload/files/202209/2022091716521029816757.png"
        }
        return bgUrl
    }

    /**
     *  获取装修处理后背景
     */
    fun getDecorateBackground(): String {
        val state = DranoLorState.instance
        if (state.liveRoom?.mode == 50) {//cp房间特殊处理
            // A room without ext or decorate_level is treated as level 0.
            val decorateLevel = state.liveRoom?.ext?.decorate_level ?: 0
            val resource =
                ConfigManager.moduleConfigPrefRaw.get()?.tt_res_config?.cp_sweet_decorate_resource_list?.firstOrNull { it.decorate_level == decorateLevel }
            return resource?.background_url
                ?: "https://img.example/upload/files/202309/202309261856506897371.webp"
        } else if (state.liveRoom?.mode == 22 && state.liveRoom?.isInWhiteRoom == true) {//白名单房间特殊处理
            val resource =
                ConfigManager.moduleConfigPrefRaw.get()?.tt_res_config?.white_room_decorate_resource_list?.firstOrNull { it.show_type == state.liveRoom?.show_type }
            if (resource?.background_url?.isNotEmpty() == true) {
                return resource?.background_url ?: ""
            }
        } else if (state.liveRoom?.mode == 30) {
            val resource =
                ConfigManager.moduleConfigPrefRaw.get()?.tt_res_config?.ktv_room_bg_resource_list?.firstOrNull { it.show_type == state.liveRoom?.show_type }
            return resource?.background_url
                ?: "https://img.example/upload/files/202501/2025010914255273120445.png"
        }
        // A nullish room URL defers to the original background chosen by getRoomBackground.
        if (state.liveRoom?.background_url.isNullish()) return getRoomBackground()
        return state.liveRoom?.background_url ?: ""
    }
}
