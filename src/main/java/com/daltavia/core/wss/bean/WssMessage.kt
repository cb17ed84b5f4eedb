/*
 * Pairs a nullable string type tag with an untyped data payload.
 */
package com.daltavia.core.wss.bean

import com.daltavia.core.common.bean.BaseBean

class WssMessage : BaseBean() {
    var type: String? = null
    var data: Any? = null
}
