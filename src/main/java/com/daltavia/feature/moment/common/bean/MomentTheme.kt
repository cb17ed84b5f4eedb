/*
 * Describes one theme entry: a type defaulting to 1, a local image resource id, a remote image,
 * title, description and id.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class MomentTheme : BaseBean() {

    var type = 1
    var imgRes: Int = 0
    var title: String? = null
    var desc: String? = null
    var id: String? = null
    var img: String? = null

    companion object {

        private const val serialVersionUID = 1L
    }
}
