/*
 * Wraps the list of games the server provides.
 */
package com.daltavia.business.moment.welvelor.bean

import com.daltavia.core.common.bean.BaseBean

class LorvoTraServerBean : BaseBean() {
    val games: List<LorvoTraServerItemBean>? = null
}
