/*
 * Holds a named event with string parameters; both fields may be null.
 */
package com.daltavia.feature.webview.bean

import com.daltavia.core.common.bean.BaseBean

class EventData : BaseBean() {

    var event: String? = null

    var params: Map<String, String>? = null
}
