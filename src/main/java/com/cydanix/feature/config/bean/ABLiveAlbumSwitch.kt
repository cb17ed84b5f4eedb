/*
 * Holds one nullable album flag that defaults to true, not null.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABLiveAlbumSwitch : BaseBean() {
    // 直播相册开关
    var is_switch: Boolean? = true
}
