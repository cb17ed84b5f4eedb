/*
 * Holds two display flags, both false unless set otherwise.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class MountConfig : BaseBean() {
    var show_mount_mall: Boolean = false

    var show_self_dress_up: Boolean = false
}
