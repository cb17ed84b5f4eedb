package com.cydanix.app

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.business.moment.publish.ui.publish.PublicStatusMomentFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.daltavia.feature.auth.ui.IdentityAuthDialog
import app.router.Router2
import com.daltavia.feature.auth.ui.GotoAuthTipDialog
import com.daltavia.feature.auth.ui.AuthInputFragment
import android.widget.CompoundButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession
import standin.server.Moments

/**
 * The server refuses a member without a real name (code 50061) when he publishes a mood,
 * and the app shows the real-name tip with the server's words. Its "go" opens the real-name page
 * (/auth/start), whose form sends the name and ID number to the server; the face step can't run
 * without the face SDK, and the member is told so. In the name and ID dialog a
 * malformed ID number is refused on screen and nothing is sent; a valid one reaches the server with
 * the name (/auth/v1/ali_auth), which can't check it here: the member is told so and stays
 * unverified.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RealNameJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.let { toast ->
            (runCatching { AppLauncher.bindingOf(toast) }.getOrNull() as? CoreCommonToastBinding)?.messageView?.text?.toString()
                ?: ShadowToast.getTextOfLatestToast()
        }

    @Test
    fun refusedPublishLeadsToTheRealNameCheck() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135049"
            val me = server.accounts.register(phone, nickname = "anna", sex = 2)
            server.moments.states.addAll(listOf(Moments.State("10", "心情", level = 1), Moments.State("11", "开心", level = 2, parentId = "10")))
            server.realNames.requiredOn.add("/moment/v1/moments")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router2.build3("/moment/publish_status").addParameter("common_refer_page", "moment_type").execute()
            val publish = waitFor<PublicStatusMomentFragment>(activity)
            val list = view<RecyclerView>(publish, "recyclerView")
            waitUntil("state rows") { list.adapter?.itemCount == 2 }
            waitUntil("state rows laid out") { list.findViewHolderForAdapterPosition(1) != null }
            AppLauncher.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
            AppLauncher.type(view(publish, "scrollEditText"), "hello")
            AppLauncher.tap(view(publish, "titleText"))

            val tip = waitFor<GotoAuthTipDialog>(activity)
            assertEquals("请先完成实名认证", AppLauncher.shownText(view(tip, "dialogTitle")))
            assertTrue(server.moments.by(me).isEmpty())
            AppLauncher.tap(view(tip, "negativeButton")) // "go": the button that runs the tip's callback
            waitUntil("tip closed") { AppLauncher.find<GotoAuthTipDialog>(activity) == null }

            // The real-name page's form: the name and ID reach the server, the face step answers unavailable.
            val input = waitFor<AuthInputFragment>(activity)
            AppLauncher.type(view(input, "codeInput"), "李四")
            AppLauncher.type(view(input, "phoneInput"), "11010519491231002X")
            view<CompoundButton>(input, "agreementCheck").let { if (!it.isChecked) AppLauncher.tap(it) }
            AppLauncher.tap(view(input, "submitButton"))
            waitUntil("form's name and ID kept") { server.realNames.submissions.isNotEmpty() }
            val first = server.realNames.submissions.single()
            assertEquals("RPBioOnly", first.scene)
            assertEquals("李四", first.name)
            assertEquals("11010519491231002X", first.idCardNo)
            waitUntil("member told the face check can't run") { toastText() == "系统错误，请重试" }
            assertTrue(server.requestsTo("/auth/v1/ali_auth/result").isEmpty())
            assertTrue(!server.realNames.verified.containsKey(me.id))

            // The name and ID dialog, as a game's refusal opens it.
            Router2.build3("/new/auth/dialog").addParameter("error", "游戏需要实名认证").addParameter("scene", "RPBioOnly").execute()
            val form = waitFor<IdentityAuthDialog>(activity)
            assertEquals("游戏需要实名认证", AppLauncher.shownText(view(form, "textTitle")))
            AppLauncher.type(view(form, "editPhone"), "张三")
            AppLauncher.type(view(form, "editCode"), "11010519491231002")
            AppLauncher.tap(view(form, "textSubmit"))
            waitUntil("malformed ID refused") { toastText() == "请检查身份证号" }
            assertEquals(1, server.requestsTo("/auth/v1/ali_auth").size)

            AppLauncher.erase(view(form, "editCode"))
            AppLauncher.type(view(form, "editCode"), " 11010519491231002X ")
            Thread.sleep(1100) // one tap a second
            AppLauncher.tap(view(form, "textSubmit"))
            waitUntil("name and ID kept") { server.realNames.submissions.size == 2 }
            val sent = server.realNames.submissions.last()
            assertEquals("张三", sent.name)
            assertEquals("11010519491231002X", sent.idCardNo)
            waitUntil("member told the check is unavailable") { toastText() == "身份信息核验服务不可用" }
            assertTrue(AppLauncher.find<IdentityAuthDialog>(activity) != null)
            assertTrue(!server.realNames.verified.containsKey(me.id))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
