/*
 * Callback contract with one method per template kind, text, tree and AI, each receiving the
 * chosen template object.
 */
package moment

import com.cydanix.core.common.data.moment.MomentAiTemplate
import com.daltavia.business.moment.publish.bean.MomentTextTemplate
import com.daltavia.business.moment.publish.bean.MomentTreeTemplate

interface MomentTemplateListener {
    fun onTextTemplate(template: MomentTextTemplate)
    fun onTreeTemplate(tree: MomentTreeTemplate)
    fun onAiTemplate(aiTemplate: MomentAiTemplate)
}
