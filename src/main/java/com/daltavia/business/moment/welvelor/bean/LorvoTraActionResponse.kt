/*
 * Wraps the lobby room returned by a room action.
 */
package com.daltavia.business.moment.welvelor.bean

import com.daltavia.core.common.bean.BaseBean

class LorvoTraActionResponse : BaseBean() {
    var room: LorvoTraItemBean? = null
}
