package com.cydanix.app

import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.cpgift.NavManager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import com.daltavia.feature.moment.friend.ui.adapter.InviteCloseFriendListAdapter.CloseFriendListViewHolder
import com.daltavia.feature.moment.friend.ui.adapter.InviteFollowFriendListAdapter.FollowFriendListViewHolder
import com.daltavia.base.push.push.getui.DaltaviaGTService
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.daltavia.feature.moment.friend.ui.dialog.BottomMenuDialog
import com.daltavia.feature.moment.friend.ui.dialog.ReceiveRecommendApplyDialog
import com.daltavia.core.uikit.DialogController.DialogQueueManager
import com.daltavia.feature.moment.friend.ui.dialog.RecommendFriendToOtherDialog
import com.igexin.sdk.message.GTTransmitMessage
import com.daltavia.feature.moment.friend.ui.fragment.FollowFriendListFragment
import com.daltavia.feature.moment.friend.ui.fragment.FragmentCloseFriendInvite
import com.daltavia.feature.moment.friend.ui.fragment.MyCloseFriendListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.FriendApplies
import standin.server.Relations

/**
 * On the invite-close-friends page's first tab ("我的密友") a member sees his close friends,
 * asks to end the 闺蜜 relation he holds with dave (the server keeps the apply to end it) and
 * unbinds carl (the server no longer keeps them friends, the row goes). Then, on the page opened at its third tab (enter_index 2, "被关注"), a
 * member sees who follows him and follows one back; the server keeps the follow and the row shows
 * the pair as mutual. The page's copy-code button copies his invite and counts a share toward the
 * share reward task (member-asset/v1/share_reward_task). Last, the push that ann agreed to his
 * application, tapped, opens the page with the popup that offers ann to his other close friends: he
 * picks dave and recommends her (the server keeps the recommendation). bob's recommendation of carl, which
 * comes over the socket while that popup is open, waits in the dialog queue (also through leaving the app
 * and coming back) and shows once it closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class CloseFriendInviteJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun followBackFromFollowersTab() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135015"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135016", nickname = "bob", sex = 2)
            bob.following.add(me)
            val carl = server.accounts.register("13500135017", nickname = "carl", sex = 1)
            val dave = server.accounts.register("13500135018", nickname = "dave", sex = 1)
            val ann = server.accounts.register("13500135019", nickname = "ann", sex = 2)
            server.invites.closeFriends.add(carl to me)
            server.invites.closeFriends.add(me to dave)
            server.relations.bonds.add(Relations.Bond(me, dave, 2, Relations.Keepsake(301, "同心锁", 200), score = 120))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The invite page on its first tab, "我的密友": his two close friends.
            Router.build("/moment/close_friend/invite").execute()
            val friends = AppLauncher.view<RecyclerView>(waitFor<MyCloseFriendListFragment>(activity), "recyclerView")
            waitUntil("two friends") { friends.childCount == 2 }
            AppLauncher.drawFrames(activity.window.decorView)
            fun friendRow(name: String) = (0 until friends.childCount).map { friends.getChildViewHolder(friends.getChildAt(it)) as CloseFriendListViewHolder }
                .first { it.nicknameView.text.toString() == name }
            assertEquals("120", AppLauncher.shownText(friendRow("dave").scoreView))

            // dave: the row's menu, "解除闺蜜关系", then "申请解除" in the dialog.
            fun menuItem(text: String): TextView {
                val menu = AppLauncher.view<LinearLayout>(waitFor<BottomMenuDialog>(activity), "menuLayout")
                AppLauncher.drawFrames(menu.rootView)
                return (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.first { it.text.toString() == text }
            }
            AppLauncher.tap(friendRow("dave").actionView!!)
            AppLauncher.tap(menuItem("解除闺蜜关系"))
            val endDialog = waitFor<UiKitTextHintDialogFragment>(activity)
            AppLauncher.tap(AppLauncher.view<TextView>(endDialog, "firstText"))
            waitUntil("apply to end kept") { server.relations.invitations.any { it.from == me && it.to == dave && it.status == 4 } }
            assertEquals(1, server.relations.bonds.size)

            // carl: "解除密友", confirmed; the server unbinds them and the row goes.
            Thread.sleep(1100)
            waitUntil("dialog gone") { AppLauncher.find<UiKitTextHintDialogFragment>(activity) == null }
            AppLauncher.tap(friendRow("carl").actionView!!)
            AppLauncher.tap(menuItem("解除密友"))
            val unbindDialog = waitFor<UiKitTextHintDialogFragment>(activity)
            assertEquals("解除密友", AppLauncher.shownText(AppLauncher.view(unbindDialog, "firstText")))
            AppLauncher.tap(AppLauncher.view<TextView>(unbindDialog, "firstText"))
            waitUntil("carl unbound") { !server.invites.areCloseFriends(me, carl) }
            waitUntil("one friend left") { friends.childCount == 1 }
            assertEquals("dave", AppLauncher.shownText((friends.getChildViewHolder(friends.getChildAt(0)) as CloseFriendListViewHolder).nicknameView))

            // The copy-code button: his invite goes to the clipboard and counts as a share toward the share reward task.
            val invitePage = waitFor<FragmentCloseFriendInvite>(activity)
            AppLauncher.tap(AppLauncher.view<View>(invitePage, "headerLayout"))
            waitUntil("share counted") { server.shareRewards.of(me) == 1 }
            val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
            assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("邀请码"))
            NavManager.popBackStack()
            waitUntil("page closed") { AppLauncher.find<FragmentCloseFriendInvite>(activity) == null }

            // The invite page (as the member page's invite entry opens it) on its followers tab.
            Router.build("/moment/close_friend/invite").addParameter("enter_index", 2).execute()
            AppLauncher.waitFor<FragmentCloseFriendInvite>(activity)
            var followers: FollowFriendListFragment? = null
            waitUntil("followers tab") {
                AppLauncher.find<FollowFriendListFragment>(activity)?.takeIf { it.isResumed && it.userVisibleHint }.also { followers = it } != null
            }
            val list = AppLauncher.view<RecyclerView>(followers!!, "recyclerView")
            waitUntil("bob listed") { list.childCount == 1 }
            val row = list.findViewHolderForAdapterPosition(0) as FollowFriendListViewHolder
            AppLauncher.drawFrames(activity.window.decorView)
            assertEquals("bob", AppLauncher.shownText(row.name))
            Thread.sleep(1100)
            AppLauncher.tap(row.followText)

            waitUntil("follow kept") { bob in me.following }
            waitUntil("shown as mutual") {
                val shown = list.findViewHolderForAdapterPosition(0) as FollowFriendListViewHolder?
                shown != null && shown.statusIcon.visibility == View.VISIBLE && shown.followText.visibility == View.GONE
            }
            AppLauncher.visibleArea((list.findViewHolderForAdapterPosition(0) as FollowFriendListViewHolder).statusIcon)
            NavManager.popBackStack()
            waitUntil("followers page closed") { AppLauncher.find<FragmentCloseFriendInvite>(activity) == null }

            // ann agrees to the application he sent her (on her phone: the server keeps them close
            // friends). The push that says so, tapped, opens the invite page with the popup of that
            // application: ann to recommend to his other close friend, dave. He picks dave and
            // recommends her; the server keeps the recommendation.
            val apply = FriendApplies.Apply(me, ann, status = 1)
            server.friendApplies.applies.add(apply)
            server.invites.closeFriends.add(ann to me)
            controller.pause()
            val app = RuntimeEnvironment.getApplication()
            Robolectric.setupService(DaltaviaGTService::class.java).onReceiveMessageData(app, GTTransmitMessage().apply {
                messageId = "m2"; taskId = "t2"
                payload = """{"type":"system_msg","intentType":"recom_friend_request_accepted","content":"${apply.id}","title":"ann同意了你的密友申请","desc":"去看看","notify_id":"79"}""".toByteArray()
            })
            val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            waitUntil("notification shown") { notifications.getNotification(79) != null }
            // Animator durations off, as on a test device: the home's endless bounce would redraw
            // the whole screen each frame once the app is back in front.
            ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
            controller.resume()
            controller.newIntent(shadowOf(notifications.getNotification(79).contentIntent).savedIntent)
            waitFor<FragmentCloseFriendInvite>(activity)
            val popup = waitFor<RecommendFriendToOtherDialog>(activity)
            val popupView = popup.requireView()
            AppLauncher.drawFrames(popupView.rootView)
            assertEquals("ann已成为你的密友", AppLauncher.shownText(popupView.findViewById(com.fennevik.R.id.tv_friend_tip)))
            val shareList = popupView.findViewById<RecyclerView>(com.fennevik.R.id.rv_share_friend)
            waitUntil("dave offered") { shareList.childCount == 1 }
            assertEquals("dave", AppLauncher.shownText(shareList.getChildAt(0).findViewById(com.fennevik.R.id.tv_nickname)))
            // bob recommends carl to him over the socket while the popup is open: that popup waits
            // its turn in the dialog queue, also when he leaves the app and comes back.
            waitUntil("socket open") { server.sockets.isOpen(me) }
            server.sockets.pushTo(me, "ReceiveRecom", mapOf("PushBody" to mapOf("id" to "91", "event_type" to 2,
                "member" to mapOf("id" to bob.id, "nickname" to "bob"), "member_recommended" to mapOf("id" to carl.id, "nickname" to "carl"))))
            waitUntil("recommendation queued") { DialogQueueManager.getQueue().size == 1 }
            controller.pause()
            controller.resume()
            AppLauncher.idle(300)
            assertEquals(null, AppLauncher.find<ReceiveRecommendApplyDialog>(activity))
            // With no friend picked the button stays off and nothing is sent.
            val send = popupView.findViewById<TextView>(com.fennevik.R.id.btn_match)
            AppLauncher.tap(send)
            AppLauncher.idle(300)
            assertEquals(false, send.isEnabled)
            assertEquals(0, server.requestsTo("/members/v1/recommed/members").size)
            AppLauncher.tap(shareList.getChildAt(0).findViewById(com.fennevik.R.id.layout_item))
            AppLauncher.tap(send)
            waitUntil("recommendation kept") { server.friendRecommendations.all.any { it.from == me && it.recommended == ann && it.receivers == listOf(dave) } }
            waitUntil("told it is done") {
                ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() } == "推荐成功"
            }
            waitUntil("popup closed") { AppLauncher.find<RecommendFriendToOtherDialog>(activity) == null }
            waitFor<ReceiveRecommendApplyDialog>(activity)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
