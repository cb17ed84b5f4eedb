/*
 * Groups three nullable template lists: image_list of MomentTreeTemplate, text_list of
 * MomentTextTemplate and ai_template_list of MomentAiTemplate, each null until assigned.
 */
package com.daltavia.business.moment.publish.bean

import com.cydanix.core.common.data.moment.MomentAiTemplate
import com.daltavia.core.common.bean.BaseBean

class MomentTemplateList : BaseBean() {
    var image_list: List<MomentTreeTemplate>? = null
    var text_list: List<MomentTextTemplate>? = null
    var ai_template_list: List<MomentAiTemplate>? = null
}
