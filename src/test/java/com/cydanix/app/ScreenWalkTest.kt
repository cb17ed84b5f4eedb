package com.cydanix.app

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.elradex.login.api.dialog.BottomPhoneLoginDialog
import cn.com.elradex.login.api.mvp.view.LoginGuideFragment
import cn.com.elradex.login.api.mvp.view.LoginGuideFragmentV2
import cn.com.elradex.login.captcha.mvp.view.PhoneLoginFragment
import cn.com.elradex.login.captcha.mvp.view.VerifyCaptchaFragment
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.tap
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.echo.echo_api.ui.GardenGameListFragment
import com.cydanix.feature.echo.echo_api.ui.TtPartyRoomFragment
import com.cydanix.home.MainFragment
import com.cydanix.main.member.fragment.TtMemberMineFragment
import com.cydanix.moment.fragment.MomentPlayTogetherFragment
import com.cydanix.moment.fragment.NewTabMomentFragment
import com.cydanix.msg.msg_api.conversation.ConversationTabFragment
import com.daltavia.core.uikit.view.swipemenulayout.UikitSwipeMenuLayout
import com.elradex.login.common.view.PrivacyHintDialog
import com.elradex.login.common.view.SecureCodeEditText
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import session.UserSession

/**
 * The walk by finger from the first screen on the 360x740 dp phone (robolectric.properties):
 * the privacy hint, the login guide, the phone-login choice, the phone and code screens, the home page
 * and each of its bottom tabs, then Discover's 为你推荐 rooms. On each screen every shown control (a
 * view with a click listener, a text field) has a size, lies inside its window (or in a list, pager
 * or swipe row that scrolls to it) and takes a touch at its visible part: the topmost clickable view
 * under the point, found as touches are dispatched, is the control, one inside it or one around it.
 * Each screen's controls are printed with their place in the window (px).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private val faults = mutableListOf<String>()

    @Test
    fun everyControlOnTheWayInIsShownAndTakesATouch() {
        // Animations off, as on a test device: the garden tab bounces its buttons without end.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136090"
            val me = server.accounts.register(phone, nickname = "ivy", sex = 2)
            val qin = server.accounts.register("13600136091", nickname = "qin", sex = 1)
            server.rooms.open(qin, "qin的派对", 25)
            server.chats.send(qin, me, "hi from qin")
            val activity = controller.get()

            val hint = waitFor<PrivacyHintDialog>(activity)
            checkScreen("privacy hint", hint)
            tap(view(hint, "confirmButton"))

            waitUntil("login guide") { find<LoginGuideFragmentV2>(activity) != null || find<LoginGuideFragment>(activity) != null }
            AppLauncher.drawFrames(activity.window.decorView)
            val guideV2 = find<LoginGuideFragmentV2>(activity)
            if (guideV2 != null) {
                checkScreen("login guide", guideV2.requireView())
                tap(view(guideV2, "agreementCheckBox"))
                tap(view(guideV2, "bottomLayout"))
                val choice = waitFor<BottomPhoneLoginDialog>(activity)
                checkScreen("phone login choice", choice)
                tap(view(choice, "logoImage"))
            } else {
                val guide = find<LoginGuideFragment>(activity)!!
                checkScreen("login guide (V1)", guide.requireView())
                tap(view(guide, "agreeCheckBox"))
                tap(view(guide, "loginButton"))
            }

            val phoneScreen = waitFor<PhoneLoginFragment>(activity)
            AppLauncher.drawFrames(activity.window.decorView)
            checkScreen("phone login", phoneScreen.requireView())
            AppLauncher.type(view<EditText>(phoneScreen, "phoneInput"), phone)
            tap(view(phoneScreen, "agreementCheck"))
            tap(view(phoneScreen, "submitButton"))

            val codeScreen = waitFor<VerifyCaptchaFragment>(activity)
            AppLauncher.drawFrames(activity.window.decorView)
            checkScreen("code", codeScreen.requireView())
            AppLauncher.idle(3_000)
            AppLauncher.type(view<SecureCodeEditText>(codeScreen, "captchaInput").getEditText()!!, server.accounts.captchaOf(phone)!!)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The home page opens on Discover's 一起玩 page; then each bottom tab by finger.
            val home = waitFor<MainFragment>(activity)
            waitFor<MomentPlayTogetherFragment>(activity)
            settle(activity.window.decorView)
            checkScreen("home", home.requireView())
            for ((tag, page) in listOf(
                "tab_cydanix" to GardenGameListFragment::class.java, "tab_party" to TtPartyRoomFragment::class.java,
                "tab_message" to ConversationTabFragment::class.java, "tab_mine" to TtMemberMineFragment::class.java,
                "tab_find" to NewTabMomentFragment::class.java,
            )) {
                AppLauncher.tapHomeTab(activity, tag)
                waitUntil(page.simpleName) { AppLauncher.findIn(activity.supportFragmentManager, page) != null }
                settle(activity.window.decorView)
                checkScreen(tag, home.requireView())
            }
            // One more touch, back on Discover: its 为你推荐 rooms, the open room's card.
            val roomTabs = view<RecyclerView>(waitFor<MomentPlayTogetherFragment>(activity), "rvRoomTabs")
            waitUntil("the room tabs") { roomTabs.childCount > 0 }
            tap(roomTabs.getChildAt(0))
            settle(activity.window.decorView)
            checkScreen("为你推荐", home.requireView())
        } catch (stopped: Throwable) {
            // A fault may stop the walk itself (a tap that another view takes): name the faults seen.
            if (faults.isNotEmpty()) throw AssertionError("controls that are 0 px, off the window or covered: $faults", stopped)
            throw stopped
        } finally {
            server.stop()
        }
        assertEquals("controls that are 0 px, off the window or covered", emptyList<String>(), faults)
    }

    /** Lets the server answer and the screen draw its frames (pages slide, lists fill). */
    private fun settle(window: View) {
        Thread.sleep(1_000)
        AppLauncher.drawFrames(window, 1_000)
    }

    private fun checkScreen(name: String, dialog: DialogFragment) = checkScreen(name, dialog.dialog!!.window!!.decorView)

    /** Prints the size and place in its window of each shown control of [screen] and notes each fault. */
    private fun checkScreen(name: String, screen: View) {
        AppLauncher.idle()
        val window = screen.rootView
        println("== $name (window ${window.width}x${window.height} px)")
        controls(screen).forEach { control ->
            val at = IntArray(2).also { control.getLocationInWindow(it) }
            val rect = Rect(at[0], at[1], at[0] + control.width, at[1] + control.height)
            val seen = Rect()
            val visible = control.getGlobalVisibleRect(seen) && !seen.isEmpty
            val scroller = scroller(control)
            // A list's or pager's view outside its visible part waits to be scrolled to.
            val away = scroller != null && Rect().also { scroller.getGlobalVisibleRect(it) }.let { !it.contains(rect.left, rect.top) && !Rect.intersects(it, rect) }
            val fault = when {
                away -> null
                control.width == 0 || control.height == 0 -> "0 px"
                scroller == null && !Rect(0, 0, window.width, window.height).contains(rect) -> "off the window"
                !visible -> "not seen"
                else -> reachedAt(window, control, seen)?.let { "covered by ${describe(it)}" }
            }
            println("  ${describe(control)} $rect${if (away) " (scrolled away)" else ""}${fault?.let { "  FAULT: $it" } ?: ""}")
            if (fault != null) faults += "$name: ${describe(control)} $rect: $fault"
        }
    }

    /**
     * What takes a touch at the centre of [control]'s visible part [seen] instead of it, or null if
     * the control takes it. Where code lays a button over part of a control (the garden's plant
     * button on a plot), a touch elsewhere on the control's visible part counts too.
     */
    private fun reachedAt(window: View, control: View, seen: Rect): View? {
        val points = listOf(0.5f to 0.5f) + listOf(0.1f, 0.3f, 0.7f, 0.9f).flatMap { x -> listOf(0.1f, 0.5f, 0.9f).map { x to it } }
        var first: View? = null
        for ((fx, fy) in points) {
            val hit = touched(window, (seen.left + seen.width() * fx).toInt(), (seen.top + seen.height() * fy).toInt())
            if (hit != null && (related(hit, control) || sameListener(hit, control))) return null
            if (first == null) first = hit ?: window
        }
        return first
    }

    /** The shown controls under [view]: views with a click listener and text fields. */
    private fun controls(view: View): List<View> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view.hasOnClickListeners() || view is EditText) listOf(view) else emptyList()
        return own + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { controls(group.getChildAt(it)) } } ?: emptyList())
    }

    /** The view a touch at [x], [y] of the window goes to: the topmost clickable one there, as touches are dispatched. */
    private fun touched(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE) return null
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        if (view is ViewGroup) {
            val children = (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }
            for (child in children.asReversed()) touched(child, x, y)?.let { return it }
        }
        // A list or scroll view that can scroll takes a touch too (to drag it).
        return view.takeIf { it.isClickable || it.isLongClickable || scrolls(it) }
    }

    private fun related(a: View, b: View) = a === b || isInside(a, b) || isInside(b, a)

    private fun isInside(inner: View, outer: View): Boolean {
        var parent = inner.parent
        while (parent is View) {
            if (parent === outer) return true
            parent = parent.parent
        }
        return false
    }

    /** The list, pager, scroll view or swipe row that holds [view], if any: it may lie beyond the window until scrolled to. */
    private fun scroller(view: View): View? {
        var parent = view.parent
        while (parent is View) {
            if (scrolls(parent) || parent is UikitSwipeMenuLayout) return parent
            parent = parent.parent
        }
        return null
    }

    /** [hit] has [control]'s own click listener: a touch on it does the same (the home's party button, iv_party_tt under svga_party_tt). */
    private fun sameListener(hit: View, control: View) = clickListener(hit) != null && clickListener(hit) === clickListener(control)

    private fun clickListener(view: View): Any? {
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(view) ?: return null
        return info.javaClass.getDeclaredField("mOnClickListener").apply { isAccessible = true }.get(info)
    }

    private fun idName(view: View) = if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")

    private fun scrolls(view: View) =
        view.canScrollVertically(1) || view.canScrollVertically(-1) || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)

    private fun describe(view: View?): String {
        view ?: return "nothing"
        return (view.javaClass.simpleName + " " + idName(view)).trim()
    }
}
