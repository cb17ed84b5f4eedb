/*
 * Pairs a nullable gift id with a nullable price, both passed to the constructor.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep

@Keep
class MaskGiftConfig(
    var gift_id: Int?,
    var price: Int?
)
