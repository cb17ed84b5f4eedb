/*
 * Pairs a package name with an exit toast string, both nullable.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class PackageRiskBean : BaseBean() {
    var package_name: String? = null
    var exit_toast: String? = null
}
