/*
 * Holds the match list returned by matchBlindBox; the match screen uses only its first entry.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class BlindBoxMatchEntity: BaseBean(), Serializable {
    val list: List<BlindBoxMatchInfo>? = null
}
