/*
 * Groups TopicItem entries under a category with nullable id, name and title; WantToTalkTopicsData
 * lists these categories.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class TopicCategory : BaseBean(), Serializable {
    var id: Int? = null
    var items: List<TopicItem>? = null
    var name: String? = null
    var title: String? = null
}
