package report

import app.analytics.EventDispatcher
import app.roommode.BoxType
import app.roommode.PartyPageType
import app.tracking3.TrackEvent
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.business.gift.common.bean.GiftBannerBean
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.member.Member
import gift.tracking.GiftTracker

/**
 * Reports of the gift panel's sends: the analytics event of a sent gift ("gift_sent_success", as
 * the other send screens report it) and the panel's send-success trace.
 */
object GiftSendReporter {

    fun report(
        send: GiftSend?,
        gift: Gift?,
        sceneId: String?,
        target: Member?,
        mode: BoxType?,
        sceneType: PartyPageType?,
        fromPage: String?,
    ) {
        val event = TrackEvent("gift_sent_success")
            .put("gift_name", (send?.gift ?: gift)?.name)
            .put("gift_price", (send?.gift ?: gift)?.price ?: 0)
            .put("gift_count", gift?.count ?: 1)
            .put("situation_type", sceneType?.value)
            .put("target_user_id", send?.target?.id ?: target?.id)
            .put("room_id", sceneId)
            .put("gift_sub_type", mode?.value)
            .put("from_page", fromPage)
        EventDispatcher.track(event)
    }

    fun trackGiftSendSuccess(
        pageUrl: String,
        gift: Gift?,
        receiver: String?,
        sceneName: String?,
        sceneId: String?,
        panelName: String?,
        roomMode: String?,
        pageName: String?,
    ) {
        GiftTracker.trackEvent(
            pageUrl, gift, receiver, sceneName, null, sceneId, panelName, null, pageName,
        ) { it["roomMode"] = roomMode ?: "" }
    }

    // The gift panel's banners: a banner page shown (its link and label), a banner clicked, and the
    // first-charge banner shown.
    fun report(url: String?, label: String) {
        EventDispatcher.track(TrackEvent("gift_banner_show").put("banner_url", url).put("banner_name", label))
    }

    fun trackBannerClick(banner: GiftBannerBean?, label: String) {
        EventDispatcher.track(
            TrackEvent("gift_banner_click").put("banner_url", banner?.skip_url).put("banner_name", label)
        )
    }

    fun trackFirstChargeBannerShown() {
        EventDispatcher.track(TrackEvent("gift_first_charge_banner_show"))
    }

    // The gift panel's member strip: the target's avatar or its count tapped (both remove it).
    fun reportAvatarClick(member: Member?) {
        EventDispatcher.track(TrackEvent("gift_member_avatar_click").put("target_user_id", member?.id))
    }

    fun reportCountClick(member: Member?) {
        EventDispatcher.track(TrackEvent("gift_member_count_click").put("target_user_id", member?.id))
    }
}
