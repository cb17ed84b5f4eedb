package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.fennevik.skill.adapter.SkillListAdapter
import com.fennevik.skill.bean.SkillBean
import com.fennevik.skill.dilaog.SkillUpgradeDialog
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
 * skill id, with their levels, in place of the empty view; he upgrades one of them for gold.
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
            server.skills.upgradeGold[2] = 50
            server.pays.gold[me.id] = 80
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

            // He taps "wink": its upgrade shows Lv.2 → Lv.3 for 50 gold; he upgrades it, the server
            // takes the gold and keeps the level, and the dialog's button then shows the top level.
            val row = list.getChildViewHolder(list.getChildAt(0)) as SkillListAdapter.SkillViewHolder
            AppLauncher.tap(row.binding.content)
            val dialog = waitFor<SkillUpgradeDialog>(activity)
            val levels = AppLauncher.view<TextView>(dialog, "infoText3")
            waitUntil("upgrade previewed") { levels.text.toString() == "Lv.2 → Lv.3" }
            assertEquals("50", AppLauncher.shownText(AppLauncher.view(dialog, "infoText7")))
            Thread.sleep(1100)
            // Meanwhile he is given a skill locked above his CP level, with no unlock tip.
            server.skills.give(me, Skills.Skill(4, "kiss", 0, unlockLv = 5))
            AppLauncher.tap(AppLauncher.view(dialog, "infoText1"))
            waitUntil("skill upgraded") { server.skills.of(me).first { it.id == 1 }.level == 3 }
            assertEquals(30L, server.pays.gold[me.id])
            waitUntil("top level shown") { AppLauncher.view<TextView>(dialog, "infoText1").text.toString() == "已满级" }
            assertEquals("已满级", AppLauncher.shownText(AppLauncher.view(dialog, "infoText1")))
            // The list, reloaded after the upgrade, shows the locked skill without a tip, not "null".
            waitUntil("locked skill listed") { list.findViewHolderForAdapterPosition(3) != null }
            val locked = list.findViewHolderForAdapterPosition(3) as SkillListAdapter.SkillViewHolder
            assertEquals("", locked.binding.descText.text.toString())
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
