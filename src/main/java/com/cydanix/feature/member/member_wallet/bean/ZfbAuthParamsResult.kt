/*
 * Holds an optional register_url and out_register_id, both null by default.
 */
package com.cydanix.feature.member.member_wallet.bean

import com.daltavia.core.common.bean.BaseBean

class ZfbAuthParamsResult : BaseBean() {

    var register_url: String? = null
    var out_register_id: String? = null
}
