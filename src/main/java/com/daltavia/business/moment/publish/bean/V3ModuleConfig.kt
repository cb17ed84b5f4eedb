/*
 * Nests a MomentPublishConfig whose single text_count starts at 0; the outer reference itself may
 * be null.
 */
package com.daltavia.business.moment.publish.bean

import com.daltavia.core.common.bean.BaseBean

class V3ModuleConfig : BaseBean() {
    var moment_publish_config: MomentPublishConfig? = null

    class MomentPublishConfig : BaseBean() {
        var text_count = 0
    }
}
