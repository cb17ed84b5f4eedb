/*
 * Holds nullable start and end color strings; @Keep stops code shrinking from removing or renaming
 * them.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@Keep
class ColorListBg : BaseBean() {

    var endColor: String? = null

    var startColor: String? = null
}
