/*
 * Wraps the list of wedding effect resources, each with an id and a url.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class WeddingEffectConfig : BaseBean() {
    var resource_list: List<WeddingEffectRes>? = null
}
