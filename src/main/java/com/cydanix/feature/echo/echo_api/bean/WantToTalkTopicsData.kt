package com.cydanix.feature.echo.echo_api.bean

import core.base.common.data.bean.BaseBean
import java.io.Serializable

class WantToTalkTopicsData : BaseBean(), Serializable {
    /**
     * Categories may be null rather than an empty list.
     */
    var category_items: List<TopicCategory>? = null
}
