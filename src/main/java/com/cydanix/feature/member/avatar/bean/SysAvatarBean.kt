package com.cydanix.feature.member.avatar.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

/**
 * 系统头像列表.
 */
@Keep
class SysAvatarBean : BaseBean() {
    /**
     * 名人
     */
    var celebrity: List<String>? = emptyList()

    /**
     * 动漫
     */
    var comic: List<String>? = emptyList()

    /**
     * 萌娃
     */
    var sprout: List<String>? = emptyList()
}
