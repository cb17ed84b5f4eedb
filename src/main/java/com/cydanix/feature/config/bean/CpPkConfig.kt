/*
 * Holds one nullable text describing the fail punishment, null by default.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class CpPkConfig : BaseBean() {

    var fail_punishment_desc: String? = null

}
