/*
 * Groups a protocol title with its ordered content pieces; version starts at -1 rather than null.
 */
package com.elradex.login.common.bean

import com.daltavia.core.common.bean.BaseBean

class PrivacyProtocolInfoBean : BaseBean() {

    var title: String? = null

    var content: List<PrivacyProtocolContentBean>? = null

    var version: Int = -1
}
