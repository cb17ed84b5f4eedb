package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 随机用户头像包装类
 * @property make_cps_avatar_list 头像列表
 * @property motorcade_avatar_list_tag1 车队头像列表1
 * @property motorcade_avatar_list_tag2 车队头像列表2
 */
class EchoRandomAvatarsWrapper : BaseBean() {
    /**
     * Each of the three lists may be null on its own; check each list separately.
     */
    var make_cps_avatar_list: List<String>? = null
    var motorcade_avatar_list_tag1: List<String>? = null
    var motorcade_avatar_list_tag2: List<String>? = null
}
