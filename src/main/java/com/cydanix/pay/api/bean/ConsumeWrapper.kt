/*
 * Wrapper whose consume_asset_list holds a nullable list of consumption records.
 */
package com.cydanix.pay.api.bean

import com.daltavia.core.common.bean.BaseBean

class ConsumeWrapper : BaseBean() {

    var consume_asset_list: List<PayConsumeRecord>? = null
}
