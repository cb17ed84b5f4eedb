/*
 * Holds two lists of background items, bought and mall; either may be null.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class PublicLiveBackgroundResult : BaseBean() {
    var buy_item_list: ArrayList<DranoLorBackgroundItemBean>? = null
    var mall_item_list: ArrayList<DranoLorBackgroundItemBean>? = null
}
