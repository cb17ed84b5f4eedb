/*
 * Holds five nullable URL strings, one per name prefix, with no logic here choosing between them.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABAppStoreConfig : BaseBean() {
    var foru_url: String? = null
    var jihui_url: String? = null
    var maida_url: String? = null
    var tianu_url: String? = null
    var cydanix_url: String? = null
}
