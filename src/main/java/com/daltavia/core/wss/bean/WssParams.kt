/*
 * Holds two room identifiers as strings, and both start null.
 */
package com.daltavia.core.wss.bean

import com.daltavia.core.common.bean.BaseBean

class WssParams : BaseBean() {
    var other_room_id: String? = null
    var room_id: String? = null
}
