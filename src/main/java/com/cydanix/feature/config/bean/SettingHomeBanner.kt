/*
 * Holds two nullable Int show values for home banner items, both defaulting to 0.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@Keep
class SettingHomeBanner : BaseBean() {
    var show_recommend_match_video: Int? = 0
    var show_anti_fraud_banner: Int? = 0
}
