/*
 * Holds a nullable gift id and price, both required constructor arguments, and does not extend
 * BaseBean.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep

@Keep
class SingleRoseGift(
        var id: Int?,
        var price: Int?
)
