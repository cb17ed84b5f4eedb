package com.cydanix.app

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.router.Router2
import cn.com.cydanix.feature.maskedball.maskedball_api.ApplyMicManagerFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.MicRecordManagerFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.list.fragment.LiveGroupListFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog.EditInfoDialog
import cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog.MaskMembersListDialog
import cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog.MoreButtonsDialog
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.LiveGroups
import standin.server.MaskRoomRoutes
import standin.server.MaskRooms

/**
 * The masked-ball room's owner: in a masked-ball room opened from its list, the bottom bar's 更多 opens
 * the more-buttons dialog. Its edit keeps a new slogan at the server (masked_rooms/info) and in the
 * page's room, so the editor opened again shows it (the same editor shown again too), and its send
 * puts it in the room's chat. Its member list's apply page shows tom's application, and agreeing
 * seats him (mic/apply/review); the mic-record page, whose first load and load-more the server
 * fails, gets that page on loading more again; the room's dialogs can be re-created as the framework does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MaskedBallOwnerJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun moreButtonsKeepASloganAndSeatAnApplicant() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13700137320"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val tom = server.accounts.register("13700137322", nickname = "tom", sex = 1)
            server.liveGroups.tags.add(LiveGroups.Tag("11", "交友"))
            server.liveGroups.rooms.add(LiveGroups.Room("r1", "11", "今晚聊聊天", me))
            val room = server.maskRooms.open(server, "r1", me, "今晚聊聊天")
            room.members[tom.id] = MaskRooms.Member(tom, "tom", null, applyState = 1)

            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            Router2.build("/mask/listRootFragment").navigate()
            val grid = waitFor<LiveGroupListFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
            waitUntil("the room in the grid") { grid.adapter?.itemCount == 1 }
            AppLauncher.idle()
            AppLauncher.tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
            val screen = waitFor<LiveMaskFragment>(activity)
            waitUntil("the room shown") { screen.maskRoomDetail?.getMemberById(tom.id) != null }
            val more = screen.requireView().findViewById<View>(R.id.live_mask_bottom_more_bt)

            // 更多, its edit: the new slogan is kept at the server and in the page's room.
            AppLauncher.tap(more)
            AppLauncher.tap(waitFor<MoreButtonsDialog>(activity).requireView().findViewById(R.id.liveMaskButtonsEditBt))
            val firstEditor = waitFor<EditInfoDialog>(activity)
            var editor = firstEditor.requireView()
            AppLauncher.type(editor.findViewById(R.id.live_mask_notice_et), "周五蒙面舞会")
            AppLauncher.tap(editor.findViewById(R.id.notice_title_text))
            waitUntil("the slogan kept") { room.slogan == "周五蒙面舞会" && screen.maskRoomDetail?.slogan == "周五蒙面舞会" }
            // The same editor, closed by the edit, shows again with the slogan, and closes.
            waitUntil("the editor closed") { AppLauncher.find<EditInfoDialog>(activity) == null }
            firstEditor.show(activity.supportFragmentManager, "EditNoticeDialog")
            waitUntil("the same editor shown again") { firstEditor.dialog?.isShowing == true && firstEditor.view != null }
            assertEquals("周五蒙面舞会", AppLauncher.shownText(firstEditor.requireView().findViewById<EditText>(R.id.live_mask_notice_et)))
            firstEditor.dismiss()
            waitUntil("the editor closed again") { AppLauncher.find<EditInfoDialog>(activity) == null }
            // The editor opened again shows it; its send puts it in the room's chat.
            Thread.sleep(1100)
            AppLauncher.tap(more)
            AppLauncher.tap(waitFor<MoreButtonsDialog>(activity).requireView().findViewById(R.id.liveMaskButtonsEditBt))
            editor = waitFor<EditInfoDialog>(activity).requireView()
            assertEquals("周五蒙面舞会", AppLauncher.shownText(editor.findViewById<EditText>(R.id.live_mask_notice_et)))
            AppLauncher.tap(editor.findViewById(R.id.notice_confirm_text))
            waitUntil("the notice at the server") { room.lines.any { it.from.id == me.id && it.content == "周五蒙面舞会" } }

            // 更多's member list: the apply page shows tom's application; agreeing seats him.
            // The mic-record page beside it loads too; the server fails that first load.
            server.route("/v3/smallteams/masked_rooms/mic/records") { server.fail(1, "busy") }
            Thread.sleep(1100)
            AppLauncher.tap(more)
            AppLauncher.tap(waitFor<MoreButtonsDialog>(activity).requireView().findViewById(R.id.liveMaskButtonsMicBt))
            val applies = waitFor<ApplyMicManagerFragment>(activity).requireView().findViewById<RecyclerView>(R.id.live_mask_list_applying_rv)
            waitUntil("tom's application") { applies.adapter?.itemCount == 1 }
            AppLauncher.idle()
            val row = applies.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("tom", AppLauncher.shownText(row.findViewById(R.id.mask_members_item_nickname_tv)))
            AppLauncher.tap(row.findViewById(R.id.mask_members_item_agree_bt))
            waitUntil("tom seated") { room.members[tom.id]?.micState == 1 && room.members[tom.id]?.applyState == 0 }

            // Loading more fails too; once the server answers again, loading more brings the first
            // page: today, tom seated.
            val records = waitFor<MicRecordManagerFragment>(activity)
            val loadMore = records.mBinding!!.refreshLayout
            waitUntil("the failed first load") { server.requestsTo("/v3/smallteams/masked_rooms/mic/records").size == 1 && records.mPage == 1 }
            assertTrue(loadMore.autoLoadMore())
            waitUntil("the failed load-more") { server.requestsTo("/v3/smallteams/masked_rooms/mic/records").size == 2 }
            MaskRoomRoutes.install(server)
            waitUntil("loading more again once the failed one ended") { loadMore.autoLoadMore() }
            waitUntil("the record asked for") { server.requestsTo("/v3/smallteams/masked_rooms/mic/records").size == 3 }
            assertEquals("1", server.requestsTo("/v3/smallteams/masked_rooms/mic/records").last().param("page"))
            waitUntil("the day's record") { records.mList.size == 1 }

            // The room's dialogs, shown when the framework re-creates the page (rotation, restore),
            // come back through the fragment factory as it restores them.
            for (dialog in listOf(MoreButtonsDialog::class.java, EditInfoDialog::class.java, MaskMembersListDialog::class.java)) {
                activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, dialog.name)
            }
        } finally {
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
