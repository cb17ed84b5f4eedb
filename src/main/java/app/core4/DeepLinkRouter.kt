package app.core4

import android.net.Uri
import app.services.ServiceLocator
import app.base2.EventBus
import app.coroutine2.Globals.ToastUtils
import app.event.EmptyEventE
import app.moment.tracking.MomentTracker
import app.router.Router2
import session.UserSession
import app.track.EventTracker
import app.tracking3.TrackEvent
import com.cydanix.core.common.data.live.LiveParamsBean

object DeepLinkRouter {

    /**
     * The url is passed as given, even when null, as the "url" parameter of the /webview route.
     */
    fun openWebView(url: String?) {
        Router2.build3("/webview").addParameter("url", url).execute()
    }

    fun route(link: String?) {
        when {
            // A null link fails every startsWith check and falls to the else branch, where it
            // matches neither key and reaches handleJumpPath as null.
            link?.startsWith("https://") == true || link?.startsWith("http://") == true -> {
                // Tracking runs before navigation, so the click is recorded even if opening the
                // page fails afterwards.
                routeFamilyPage(link)
                openWebView(link)
            }

            link?.startsWith("cydanix://") == true -> {
                routeInternal(link)
            }

            else -> {
                when (link) {
                    "UploadAvatar" -> {
                        Router2.build3("/mine/mine_edit_info").execute()
                    }

                    "PrologueMale" -> {
                        Router2.build3("/member/greet_setting").execute()
                    }

                    else -> {
                        app.deeplink.DeepLinkRouter.handleJumpPath(link)
                    }
                }
            }
        }
    }

    /**
     * Only uri.path is compared, so the scheme and host do not affect the choice; each branch
     * reads its arguments from query parameters.
     */
    fun routeInternal(link: String?) {
        val uri = Uri.parse(link)
        when (uri.path) {
            "/msg/cp_recover_dialog" -> {
                // deadline_s is in seconds, so the clock is divided by 1000. For example,
                // deadline_s=1000 at 1,000,500 ms gives 1000 < 1000, which is false, so the link
                // is not expired. A missing or non-numeric value leaves deadline null, which also
                // counts as not expired.
                val deadline = uri.getQueryParameter("deadline_s")?.toLongOrNull()
                val expired = deadline != null && deadline < System.currentTimeMillis() / 1000
                if (expired) {
                    ToastUtils.showToast("链接已过期")
                } else {
                    Router2.build3("/msg/cp_recover_dialog").addParameter("target_id", uri.getQueryParameter("target_id")).execute()
                }
            }

            "/video_live/play_room" -> {
                // A missing or non-numeric roomId leaves room_id null.
                val roomId = uri.getQueryParameter("roomId")?.toIntOrNull()
                // The join route receives a LiveParamsBean that carries the parsed room id and
                // fixed n_type, come_from and enter_type values.
                Router2.build3("/live/join").addParameter("live_params", LiveParamsBean().apply {
                    room_id = roomId
                    n_type = 1
                    come_from = "cp_invite"
                    enter_type = "cp_invite"
                }).execute()
                // Tracking happens after the join route executes and is skipped when the locator
                // returns no MomentTracker; attachment_id is added only when roomId parsed.
                ServiceLocator.getService(MomentTracker::class.java)?.track(TrackEvent("mutual_click_template").apply {
                    put("\$title", "msg_detail_system")
                    put("\$element_content", "cp_invite")
                    put("mutual_click_is_success", true)
                    put("mutual_object_id", "")
                    roomId?.let { put("attachment_id", it) }
                })
            }

            "/space/cp/main" -> {
                val memberBean = UserSession.instance.currentMember
                // The CP check comes first, so a member without a CP gets the first toast even in
                // young mode.
                if (memberBean.cp?.member == null) {
                    ToastUtils.showToast("您还没有CP")
                } else if (memberBean.is_young == true) {
                    ToastUtils.showToast("未成年人模式下，该功能禁用")
                } else {
                    Router2.build3("/space/cp/main").addParameter("member_id", memberBean.id).addParameter("target_id", memberBean.cp?.member?.id).execute()
                }
            }

            "/relation/bind_guide" -> {
                // Only an EmptyEventE is posted on the EventBus; this branch opens no route.
                EventBus.post(EmptyEventE())
            }

            "/chat/integral/show_rule" -> {
                Router2.build3("/chat/integral/show_rule").execute()
            }

            else -> {
                app.deeplink.DeepLinkRouter.handleJumpPath(link)
            }
        }
    }

    /**
     * The branches are exclusive and ordered, so at most one click is tracked per link. Matching
     * uses contains, so the path may appear anywhere in the string. member_id is taken from the
     * query only for the promotion and examine pages.
     */
    fun routeFamilyPage(it: String?) {
        if (it?.contains("/page/social/view/family/promotion_application") == true) {
            EventTracker.trackMutualClick("msg_detail_system", "xjj_application", Uri.parse(it)?.getQueryParameter("member_id"))
        } else if (it?.contains("page/social/view/family/apply_clan_head/index.html") == true) {
            EventTracker.trackMutualClick("msg_detail_system", "apply_familyhead")
        } else if (it?.contains("page/social/view/family/apply_clan_head/examine/index.html") == true) {
            EventTracker.trackMutualClick("msg_detail_system", "appointment_familyhead", Uri.parse(it)?.getQueryParameter("member_id"))
        }
    }
}
