/*
 * Push id with an extra string, both null until set.
 */
package com.daltavia.business.login.bean

import com.daltavia.core.common.bean.BaseBean

class PushIdUpload : BaseBean() {
    var push_id: String? = null
    var extra: String? = null
}
