/*
 * Holds a nullable download URL, an md5 string and a nested PetGuideConfig, all defaulting to
 * null.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * app.current.config里面的spine动画
 */
class CalneRexConfig : BaseBean() {
    var download_url: String? = null
    var md5: String? = null
    var pet_guide_config: PetGuideConfig? = null
}
