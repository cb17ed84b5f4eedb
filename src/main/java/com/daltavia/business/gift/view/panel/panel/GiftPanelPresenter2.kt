/*
 * Declares what a gift panel asks of its presenter: loading state, banners, guard info, gift and
 * balance refresh, sending, member lookup, sub-panel switching and release.
 */
package com.daltavia.business.gift.view.panel.panel

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import app.roommode.BoxType

interface GiftPanelPresenter2 {

    fun release()

    fun setLoading(loading: Boolean)

    fun requestBanner(presenterId: String)

    fun requestGuardInfo(targetId: String)

    fun refreshGiftList()

    fun refreshBalance()

    fun sendGiftToServer(gift: Gift?)

    fun loadBanners(scenes: String?)

    /**
     * The result arrives through callback, which may receive null.
     */
    fun queryMember(id: String?, callback: ((Member?) -> Unit))

    fun switchSubPanel(boxType: BoxType)
}
