package com.cydanix.app

import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantEditFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * The league assistant's leader gate: a member who leads no league (as the server keeps it) gets no "编辑消息" in the
 * league assistant's message list, and its title bar opens no editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class LeagueAssistantGateTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun memberWhoLeadsNoLeagueGetsNoEditor() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138353"
            server.accounts.register(phone, nickname = "fan", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val entry = openEditEntry(activity)
            waitUntil("first page asked for") { server.requestsTo("/v1/anchor/league/push/list").isNotEmpty() }
            AppLauncher.idle(500)
            assertNotEquals("编辑消息", entry.text.toString())
            // The title bar holds no edit entry a finger could reach.
            val area = android.graphics.Rect()
            assertFalse("no edit entry shown", entry.isShown && entry.getGlobalVisibleRect(area) && !area.isEmpty)
            assertEquals(null, find<LeagueAssistantEditFragment>(activity))
        } finally {
            server.stop()
        }
    }
}
