/*
 * Holds one read-only flag for the local HTML configuration switch; it starts as true.
 */
package com.cydanix.core.common.data.config

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

/**本地HTML配置适配是否开启*/
@Keep
class ClientLocalHtmlConfigBean : BaseBean() {
    val switch = true
}
