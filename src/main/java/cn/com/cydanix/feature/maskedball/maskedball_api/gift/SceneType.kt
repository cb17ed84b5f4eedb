package cn.com.cydanix.feature.maskedball.maskedball_api.gift

import com.daltavia.core.common.bean.member.Member
import com.daltavia.service.gift.bean.panel.type.GiftAppSource
import com.daltavia.service.gift.bean.panel.type.GiftScene

/** The room's gift controller: the gift panel it opens to send a gift to a member. */
interface SceneType {
    fun getGiftPanel(): GiftPanel?

    interface GiftPanel {
        fun send(member: Member, sceneType: GiftScene, appSource: GiftAppSource)
    }
}
