/*
 * Top-level wrapper holding a nullable list of TopicCategory, each carrying its own TopicItem
 * entries.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class WantToTalkTopicsData : BaseBean(), Serializable {
    var category_items: List<TopicCategory>? = null
}
