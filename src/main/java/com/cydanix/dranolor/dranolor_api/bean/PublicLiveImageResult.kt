/*
 * Carries an image url and key as nullable strings, both null until set.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class PublicLiveImageResult : BaseBean() {
    var url: String? = null
    var key: String? = null
}
