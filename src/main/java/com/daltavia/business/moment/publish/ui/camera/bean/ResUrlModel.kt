/*
 * Carries a resource's two URL strings and an integer version.
 */
package com.daltavia.business.moment.publish.ui.camera.bean

import com.daltavia.core.common.bean.BaseBean

class ResUrlModel : BaseBean() {
    var url: String? = null
    var sdk_url: String? = null
    var version = 0
}
