/*
 * Attaches an emoticon and status and relation codes, both defaulting to 0, to a user.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class UserExt : BaseBean() {
    var emoticon: Emoticon? = null
    var status: Int? = 0
    var relation: Int? = 0
}
