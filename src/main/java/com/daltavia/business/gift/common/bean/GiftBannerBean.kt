/*
 * Banner entry holding an image URL, display order, name and skip URL.
 */
package com.daltavia.business.gift.common.bean

import com.daltavia.core.common.bean.BaseBean

class GiftBannerBean : BaseBean() {

    var img_url: String? = null

    var order: Int = 0

    var name: String? = null

    var skip_url: String? = null
}
