package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.bean.AskFirstPayBean

/**
 * A gift callback bound to one member and first pay info; the room is read through dranoLorRoom
 * each time a gift is picked.
 */
class GiftReceivedHandler(private val component: CaptainCardComponent, private val member: DranoLorMember, private val info: AskFirstPayBean.AskFirstPayInfo, private val dranoLorRoom: () -> DranoLorRoom) : (Gift) -> Unit {
    override operator fun invoke(gift: Gift) {
        CaptainCardComponent.onGiftSelected(component, member, gift, info, dranoLorRoom)
    }
}
