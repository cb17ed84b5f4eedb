/*
 * Decides whether a moment card shows the live badge: the card must be in recommend or
 * close-friend mode, and the author must be living and not the current user. hideLiveView removes
 * the view from layout and does nothing when the view is null.
 */
package app.moment.im

import android.view.View
import com.daltavia.business.moment.view.MomentCardView.MomentCardMode as MomentCardModel
import com.daltavia.core.uikit.view.UiKitLiveVideoSvgView
import com.daltavia.feature.moment.common.bean.Moment
import session.UserSession

/**
 * 朋友圈卡片直播状态辅助工具
 *
 * - LiveView 可见性判断与控制
 * - 直播状态判断
 */
object MomentVisibilityHelper {

    /**
     * 判断 moment 的发布者是否正在直播且不是当前用户
     */
    fun isLiveMomentFromOther(moment: Moment?): Boolean {
        // A null moment or null member yields false.
        return moment?.member?.let { member ->
            member.memberIsLiving && member.id != UserSession.getMemberId()
        } ?: false
    }

    /**
     * 判断推荐/闺蜜动态卡片是否应显示 LiveView
     */
    fun shouldShowLiveBadge(cardModel: MomentCardModel?, moment: Moment?): Boolean {
        val isCorrectType =
            cardModel == MomentCardModel.RECOMMEND_MOMENT || cardModel == MomentCardModel.CLOSE_FRIEND_MOMENT
        return isCorrectType && isLiveMomentFromOther(moment)
    }

    /**
     * 隐藏 LiveView
     */
    fun hideLiveView(liveView: UiKitLiveVideoSvgView?) {
        liveView?.visibility = View.GONE
    }
}
