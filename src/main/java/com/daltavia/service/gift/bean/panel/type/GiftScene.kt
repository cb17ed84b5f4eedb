package com.daltavia.service.gift.bean.panel.type

/** Where a gift is sent from. */
enum class GiftScene {
    MaskedParty
}
