package com.daltavia.service.gift.bean.panel.type

/** Which of the two apps the gift's receiver uses. */
enum class GiftAppSource {
    CYDANIX,
    DALTAVIA
}
