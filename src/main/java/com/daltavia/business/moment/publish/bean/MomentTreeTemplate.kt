/*
 * Holds one image template with an icon image string, an image string, a tab id, a title and a
 * type, all nullable and null by default.
 */
package com.daltavia.business.moment.publish.bean

import com.daltavia.core.common.bean.BaseBean

class MomentTreeTemplate : BaseBean() {
    var icon_image_template: String? = null
    var image_template: String? = null
    var tab_id: Int? = null
    var template_title: String? = null
    var type: Int? = null
}
