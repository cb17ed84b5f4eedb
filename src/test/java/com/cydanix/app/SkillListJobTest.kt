package com.cydanix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.fennevik.skill.adapter.SkillListAdapter
import com.fennevik.skill.bean.SkillBean
import com.fennevik.skill.fragment.SkillListFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.Skills

/**
 * Job: a logged-in member opens his skill list (SkillListFragment): it shows his skills ordered by
 * skill id, with their levels, in place of the empty view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class SkillListJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun skillsShowOrderedById() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136009"
            val me = server.accounts.register(phone, nickname = "kai", sex = 1)
            listOf(Skills.Skill(3, "hug", 1), Skills.Skill(1, "wink", 2), Skills.Skill(2, "poke", 0)).forEach { server.skills.give(me, it) }
            server.skills.setCpLevel(me, 4)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/skill/list").addParameter("target_id", me.id).execute()
            val screen = waitFor<SkillListFragment>(activity)
            val list = AppLauncher.view<RecyclerView>(screen, "contentList")
            waitUntil("skills listed") { list.visibility == View.VISIBLE && (list.adapter?.itemCount ?: 0) > 0 }
            val adapter = list.adapter as SkillListAdapter
            @Suppress("UNCHECKED_CAST")
            val skills = SkillListAdapter::class.java.getDeclaredField("skills").apply { isAccessible = true }.get(adapter) as List<SkillBean>
            assertEquals(listOf("wink", "poke", "hug"), skills.map { it.name })
            assertEquals(2, adapter.getLevelById(1))
            assertEquals(View.GONE, AppLauncher.view<View>(screen, "scrollLayout").visibility)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
