/*
 * Callback through which AiTemplateAiAdapter reports a tapped template to its owner.
 */
package com.daltavia.photo.album.adapter

import com.cydanix.core.common.data.moment.MomentAiTemplate

interface OnTemplateSelectListener {

    fun onTemplateSelected(template: MomentAiTemplate?)

}
