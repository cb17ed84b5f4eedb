/*
 * Holds comment id, member id, nickname and content strings, which start empty and are never null.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class FirstMomentComment : BaseBean() {
    var id: String = ""
    var member_id: String = ""
    var nickname: String = ""
    var content: String = ""
}
