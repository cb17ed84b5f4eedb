/*
 * Holds one text template: a tab id, title, template text and type, all nullable and null by
 * default.
 */
package com.daltavia.business.moment.publish.bean

import com.daltavia.core.common.bean.BaseBean

class MomentTextTemplate : BaseBean() {
    var tab_id: Int? = null
    var template_title: String? = null
    var text_template: String? = null
    var type: Int? = null
}
