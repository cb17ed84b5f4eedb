package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 房间内召集配置
 *
 * @property levels List<String>?
 * @property modes_hpjy List<HpjyModeBean>?
 * @property levels_hpjy List<String>?
 */
class RoomConveneConfigBean : BaseBean() {
    var levels: List<String>? = null
    /**
     * Both hpjy lists are separate from levels and may be null on their own.
     */
    var modes_hpjy: List<HpjyModeBean>? = null
    var levels_hpjy: List<String>? = null
}
