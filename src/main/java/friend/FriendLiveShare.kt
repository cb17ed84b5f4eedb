package friend

import app.callback.RecommendDialogListener
import app.coroutine2.Globals.AppContext
import app.friend.invite.FriendSharePresenter
import com.cydanix.feature.common.bean.event.RecommendPopData
import com.daltavia.core.common.api.ResponseBaseBean
import route2.Route2

/**
 * "/friend/live/share": shares the member's close-friend invite from a live room. The invite code
 * is loaded first (FriendSharePresenter.getInviteCode); once it arrives the invite goes to the
 * channel the route names in "type" ("weixin", "qq" or "copy_link", as FriendSharePresenter.shareTo
 * takes them).
 */
object FriendLiveShare {

    @JvmStatic
    fun shareAddFriend(route: Route2) {
        val type = route.getString("type") ?: return
        val context = AppContext.instance.currentActivity ?: AppContext.getApplicationContext()
        var presenter: FriendSharePresenter? = null
        presenter = FriendSharePresenter(context, object : RecommendDialogListener {
            override fun notifySecondRecommendDialog(body: ResponseBaseBean<RecommendPopData?>?) {}

            override fun notifyInviteCode(code: String?) {
                presenter?.shareTo(type)
            }
        })
        presenter.getInviteCode(null)
    }
}
