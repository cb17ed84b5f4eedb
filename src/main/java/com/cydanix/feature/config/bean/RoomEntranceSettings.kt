/*
 * Settings for two room entrances, each a nullable EntranceEntry with its own switches, plus outer
 * Android and SVGA switches defaulting to false.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class RoomEntranceSettings : BaseBean() {
    var entrance_tryst2: EntranceEntry? = null
    var entrance_grabsong: EntranceEntry? = null
    var switch_android: Boolean = false
    var switch_svga: Boolean = false

    class EntranceEntry : BaseBean() {
        /**
         * Nullable switches, so null stays distinct from false.
         */
        var switch_android: Boolean? = null
        var switch_android_v2: Boolean? = null
        var switch_v2:Boolean? = null

        var background: String? = null
        var mode: Int = 0
        /**
         * name is a Boolean here, not a String.
         */
        var name: Boolean = false
        var switch: Boolean? = null
    }
}
