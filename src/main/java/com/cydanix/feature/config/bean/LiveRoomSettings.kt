/*
 * Background image addresses for several room types, plus a nested music switch that may be null.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class LiveRoomSettings : BaseBean() {
    var room_background: String? = null // 专场房背景
    var room_background_two: String? = null // 专场房背景2
    var wedding_room_background: String? = null // 婚礼房
    var birthday_room_background: String? = null // 生日会背景
    var room_background_grab_sing: String? = null // ipk房背景
    var room_music_switch: MusicSwitch? = null

    /**
     * Its android_switch_new flag is false unless set.
     */
    class MusicSwitch : BaseBean() {
        var android_switch_new: Boolean = false// 新的android设备机型中控开关
    }
}
