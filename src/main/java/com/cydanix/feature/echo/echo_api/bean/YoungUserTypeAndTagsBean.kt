/*
 * Holds five nullable lists, one per category, all sharing the nested Data shape.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class YoungUserTypeAndTagsBean : BaseBean(), Serializable {
    var matching: List<Data>? = null
    var mate: List<Data>? = null
    var chat: List<Data>? = null
    var treehole: List<Data>? = null
    var love: List<Data>? = null

    /**
     * Shared entry shape of url, content and nickname; it is not Serializable, unlike the outer
     * class.
     */
    class Data : BaseBean() {
        var url: String? = null
        var content: String? = null
        var nickname: String? = null
    }


}
