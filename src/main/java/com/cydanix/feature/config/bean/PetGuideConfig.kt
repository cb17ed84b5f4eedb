package com.cydanix.feature.config.bean

import com.cydanix.core.common.data.live.PetGuide
import com.daltavia.core.common.bean.BaseBean

/**
 * 宝贝按钮引导配置
 *
 * @property guide_list List<PetGuide>?
 * @property max_show_num Int? 最大展示次数
 */
class PetGuideConfig : BaseBean() {

    var guide_list: List<PetGuide>? = null

    /**
     * Defaults to 3 when the field is absent; an explicit null overrides it.
     */
    var max_show_num: Int? = 3

}
