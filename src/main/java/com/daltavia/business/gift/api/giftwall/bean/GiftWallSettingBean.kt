/*
 * Holds how many days the gift wall stays visible; zero means no limit.
 */
package com.daltavia.business.gift.api.giftwall.bean

import com.daltavia.core.common.bean.BaseBean

class GiftWallSettingBean : BaseBean() {
    var show_gift_wall_days: Int = 0
}
