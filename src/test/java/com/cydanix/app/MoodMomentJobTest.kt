package com.cydanix.app

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.live.cpgift.NavManager
import app.router.Router2
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.home.MainFragment
import com.cydanix.moment.fragment.NewTabMomentFragment
import com.daltavia.business.moment.publish.ui.publish.PublicTypeFragment
import com.daltavia.business.moment.publish.ui.publish.PublishMoodFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Moments

/**
 * Publishing a mood note. The publish hub (/moment/type, as the home screen's publish button
 * opens it) shows its mood page (tab 0, PublishMoodFragment), which lists the server's moods
 * (get_recent_moods) and preselects the first. The member picks another mood (its AI hint shows),
 * has the AI writer fill in a note for it (pushed over the socket), writes his own line in its
 * place and releases it: the server keeps a moment carrying that mood's label_ids, the
 * hub closes and the home page he logged in to is back on top with its tab bar, its Discover tab on 动态.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MoodMomentJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun noteIsPublishedWithTheChosenMood() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135010"
            val member = server.accounts.register(phone, nickname = "moody", sex = 2)
            server.moments.moods.addAll(listOf(
                Moments.Mood(21, "开心", color = "#FF8800", aiText = "帮我写开心"),
                Moments.Mood(22, "emo", color = "#3366FF", aiText = "帮我写emo"),
            ))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router2.build("/moment/type").navigate()
            waitFor<PublicTypeFragment>(activity)
            val page = waitFor<PublishMoodFragment>(activity)
            val moods = AppLauncher.view<RecyclerView>(page, "topicList")
            val hint = AppLauncher.view<TextView>(page, "submitText")
            waitUntil("moods listed, first chosen") {
                moods.findViewHolderForAdapterPosition(1) != null && hint.text.toString() == "帮我写开心"
            }
            assertEquals("帮我写开心", AppLauncher.shownText(hint))

            AppLauncher.tap(moods.findViewHolderForAdapterPosition(1)!!.itemView)
            assertEquals("帮我写emo", AppLauncher.shownText(hint))
            // The hint asks the AI writer: its note for the mood arrives over the socket into the field.
            server.moments.aiTexts[22] = mutableListOf("今天有点emo")
            val field = AppLauncher.view<EditText>(page, "scrollEditText")
            AppLauncher.tap(hint)
            waitUntil("the AI note in the field") { field.text.toString() == "今天有点emo" }
            assertEquals("22", server.requestsTo("/moment/v1/moments/ai_moment_template_text").single().param("mood_label"))
            AppLauncher.erase(field)
            AppLauncher.type(field, "  下雨天  ")
            AppLauncher.tap(AppLauncher.view<View>(page, "titleText"))

            waitUntil("moment stored") { server.moments.by(member).isNotEmpty() }
            val moment = server.moments.by(member).single()
            assertEquals(listOf("22", "下雨天"), listOf(moment.labelIds, moment.content))
            waitUntil("hub closed") { find<PublicTypeFragment>(activity) == null }
            assertNull(find<PublishMoodFragment>(activity))
            // The publish's tab switch goes back to the home page (backToMain), which the login put
            // on a back-stack entry: it stays, with its tab bar.
            AppLauncher.idle(1_000)
            val home = NavManager.currentFragment
            assertTrue("home page on top, not ${home?.javaClass?.simpleName}", home is MainFragment)
            AppLauncher.visibleArea(AppLauncher.view(home!!, "bottomNavigationBar"))
            // The publish asks for the Discover tab's 动态 page: its pager is on the moment page, shown.
            val pager = AppLauncher.view<ViewPager>(waitFor<NewTabMomentFragment>(activity), "viewPager")
            assertEquals("Discover tab's page", 1, pager.currentItem)
            AppLauncher.visibleArea(pager)
        } finally {
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
