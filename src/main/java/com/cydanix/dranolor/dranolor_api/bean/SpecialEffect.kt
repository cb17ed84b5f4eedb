/*
 * Carries one nullable MP4 address for a special effect, initially null.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class SpecialEffect: BaseBean() {
    var url_mp4: String? = null
}
