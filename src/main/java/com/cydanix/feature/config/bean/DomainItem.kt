/*
 * The switch defaults to on; backups is a nullable string list, null until set.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class DomainItem : BaseBean() {

    var switch = true

    var backups: List<String>? = null
}
