package com.cydanix.app

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.MultiInstanceInvalidationService
import com.daltavia.core.wss.service.WssService
import app.live.cpgift.NavManager
import app.liveroom.ids.ResourceIds
import cn.com.elradex.login.api.dialog.BottomPhoneLoginDialog
import cn.com.elradex.login.api.mvp.view.LoginGuideFragment
import cn.com.elradex.login.api.mvp.view.LoginGuideFragmentV2
import cn.com.elradex.login.captcha.mvp.view.PhoneLoginFragment
import cn.com.elradex.login.captcha.mvp.view.VerifyCaptchaFragment
import com.elradex.login.common.view.PrivacyHintDialog
import com.elradex.login.common.view.SecureCodeEditText
import com.cydanix.MainActivity
import com.cydanix.home.MainFragment
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import com.cydanix.msg.msg_api.conversation.TabConversationListFragment
import com.cydanix.msg.msg_api.conversation.viewholder.ConversationListViewHolder
import com.daltavia.base.common.utils.NativeKeyStore
import com.daltavia.core.uikit.navigationbar.UiKitBottomNavigationBar
import app.storage4.KvStoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import privacy.PrivacyProtocolManager
import session.UserSession
import standin.server.FieldCipher
import standin.server.StandInServer
import java.time.Duration

/**
 * The start for job tests: App is booted by Robolectric from the manifest; this starts the
 * stand-in API server, points the app's host settings at it and opens the screen the launcher
 * activity shows first.
 */
object AppLauncher {

    /** The stand-in server, sharing the app's field key (AesCipher's MEMBER key) as the real one does. */
    fun startServer(): StandInServer =
        StandInServer(FieldCipher(NativeKeyStore.getMemberKey(), NativeKeyStore.getMemberIv())).start()

    /**
     * The app's own host settings, read by a non-publish build: the API server saved under
     * pre_host_mi_api (DomainInitializer.apiServerUrl, read when the start sets up the network on
     * the main thread's next turn) and the websocket under pre_host_mi_wss (HomePresenter.wssUrl2,
     * read when the socket starts after login). The stand-in's API URL is a test-mode URL.
     */
    fun pointAppAt(server: StandInServer) {
        KvStoreManager.getStore().putString("pre_host_mi_api", server.baseUrl)
        KvStoreManager.getStore().putString("pre_host_mi_wss", server.wssUrl)
        // The test build's websocket-state tip (MainActivity.initWssStateTipInTest), which a
        // release build never shows, is switched off through its own setting: it would lie over
        // every screen's top left.
        KvStoreManager.getStore().putBoolean("show_wss_state_in_test", false)
    }

    /**
     * On a device Retrofit takes its Android platform (chosen by the VM name), which hands call
     * results to the main thread, and the app's callbacks touch views there. The JVM host takes the
     * same platform; the VM name is set back at once, so nothing else sees it. Call it before App
     * boots (a test class's @BeforeClass runs in the sandbox before the application is made).
     */
    fun useDevicePlatformForRetrofit() {
        val vmName = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform").getDeclaredMethod("get").apply { isAccessible = true }.invoke(null)
        } finally {
            System.setProperty("java.vm.name", vmName)
        }
    }

    private fun checkRetrofitPlatform() {
        val platform = Class.forName("retrofit2.Platform")
        val current = platform.getDeclaredMethod("get").apply { isAccessible = true }.invoke(null)
        val executor = platform.getDeclaredMethod("defaultCallbackExecutor").apply { isAccessible = true }.invoke(current)
        check(executor != null) { "Retrofit's platform was chosen before useDevicePlatformForRetrofit ran" }
    }

    /**
     * Room's invalidation service (the app's message database asks for it), bound as on a device,
     * where Room's manifest declares it; Robolectric binds no service by itself.
     */
    private fun bindRoomInvalidationService() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MultiInstanceInvalidationService::class.java)
        val binder = Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
    }

    /** The app's websocket service, made when the app starts; created when the app first starts it. */
    private var wssService: ServiceController<WssService>? = null
    private var wssServiceCreated = false

    /**
     * The websocket service (WssService), run as a device runs it; Robolectric runs no service by
     * itself. The app binds it after login (WssClient.startWssService), getting this instance's
     * binder, and starts it with actions (start, join_room, leave_room, recreate_socket), which
     * [runStartedServices] hands to it, creating it on the first.
     */
    private fun bindWssService() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WssService::class.java)
        val controller = Robolectric.buildService(WssService::class.java, intent)
        wssService = controller
        wssServiceCreated = false
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, controller.get().onBind(intent))
    }

    /** The websocket service's start intents since the last look, handed to it as a device does. */
    private fun runStartedServices() {
        val controller = wssService ?: return
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Other services' intents are left to whoever looks for them; the first such one stops the look.
        while (app.peekNextStartedService()?.component?.className == WssService::class.java.name) {
            val intent = app.nextStartedService
            if (!wssServiceCreated) {
                wssServiceCreated = true
                controller.create()
            }
            controller.withIntent(intent).startCommand(0, 0)
        }
    }

    /** Starts the server, points the app at it and shows the login guide as MainActivity does. */
    fun launch(): Pair<StandInServer, ActivityController<MainActivity>> {
        checkRetrofitPlatform()
        val server = startServer()
        pointAppAt(server)
        // The start's posted work (the network, on the hosts just set) runs.
        idle()
        bindRoomInvalidationService()
        bindWssService()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return server to controller
    }

    /**
     * The phone login's steps from the first start to a typed SMS code: the privacy hint, the login guide,
     * the phone screen and the code screen, with the code the server sent to [phone].
     */
    @JvmOverloads
    fun logInByPhone(activity: FragmentActivity, server: StandInServer, phone: String, firstStart: Boolean = true) {
        // First start: the privacy hint, agreed (a later login in the same run starts at the guide).
        if (firstStart) {
            val hint = waitFor<PrivacyHintDialog>(activity)
            tap(view(hint, "confirmButton"))
        }

        // The login guide: tick the agreement, choose phone login.
        waitUntil("login guide") { find<LoginGuideFragmentV2>(activity) != null || find<LoginGuideFragment>(activity) != null }
        val guideV2 = find<LoginGuideFragmentV2>(activity)
        if (guideV2 != null) {
            tap(view(guideV2, "agreementCheckBox"))
            tap(view(guideV2, "bottomLayout"))
            val choice = waitFor<BottomPhoneLoginDialog>(activity)
            tap(view(choice, "logoImage"))
        } else {
            val guide = find<LoginGuideFragment>(activity)!!
            tap(view(guide, "agreeCheckBox"))
            tap(view(guide, "loginButton"))
        }

        // Phone screen: type the number (shown as 3-4-4 digits), tick the agreement, ask for the code.
        val phoneScreen = waitFor<PhoneLoginFragment>(activity)
        val phoneInput = view<EditText>(phoneScreen, "phoneInput")
        type(phoneInput, phone)
        assertEquals("${phone.take(3)} ${phone.substring(3, 7)} ${phone.substring(7)}", shownText(phoneInput))
        tap(view(phoneScreen, "agreementCheck"))
        val submit = view<View>(phoneScreen, "submitButton")
        assertTrue("next enabled for a full number", submit.isEnabled)
        tap(submit)

        // Code screen: the code the server sent to this phone, typed digit by digit after the
        // few seconds a user takes to read it.
        val codeScreen = waitFor<VerifyCaptchaFragment>(activity)
        idle(3_000)
        val code = server.accounts.captchaOf(phone)
        assertNotNull("server sent a code to $phone", code)
        type(view<SecureCodeEditText>(codeScreen, "captchaInput").getEditText()!!, code!!)
    }

    /**
     * Taps [view] as a finger does: the view must be shown with a visible area on the phone-sized
     * window (robolectric.properties), and a touch down and up at that area's centre goes through
     * the view's own window (its root), so a view that another covers doesn't get it.
     */
    fun tap(view: View) = tapAt(view, 0.5f, 0.5f)

    /**
     * Taps [view] as [tap] does, at the point [fractionX], [fractionY] of its visible area (0.5, 0.5
     * is its centre): e.g. a wheel's lower part, which turns it one step.
     */
    fun tapAt(view: View, fractionX: Float, fractionY: Float) {
        idle()
        val area = visibleArea(view)
        val root = view.rootView
        val x = area.left + area.width() * fractionX
        val y = area.top + area.height() * fractionY
        val down = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to down, MotionEvent.ACTION_UP to down + 60)) {
            val event = MotionEvent.obtain(down, time, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    /**
     * Swipes the list or scroll view that holds [view], as a finger does (a slow drag through the
     * window's root), until [view] is wholly on screen; a view already on screen is left as it is.
     */
    fun swipeUntilShown(view: View) {
        idle()
        var scroller = view.parent as? View
        while (scroller != null && !(scroller.canScrollVertically(1) || scroller.canScrollVertically(-1))) scroller = scroller.parent as? View
        scroller ?: return
        repeat(40) {
            val seen = Rect()
            val box = Rect()
            if (view.isShown && view.getGlobalVisibleRect(seen) && seen.height() == view.height) return
            check(scroller.getGlobalVisibleRect(box)) { "the view's scroller is not shown" }
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val up = at[1] > box.centerY()
            if (!scroller.canScrollVertically(if (up) 1 else -1)) return
            val x = box.exactCenterX()
            val from = if (up) box.top + box.height() * 0.7f else box.top + box.height() * 0.3f
            val to = if (up) box.top + box.height() * 0.3f else box.top + box.height() * 0.7f
            val start = SystemClock.uptimeMillis()
            val root = view.rootView
            for (step in 0..10) {
                val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                val y = from + (to - from) * step / 10f
                val event = MotionEvent.obtain(start, start + step * 80L, action, x, y, 0)
                root.dispatchTouchEvent(event)
                event.recycle()
            }
            idle(1_000)
        }
    }

    /** The part of [view] a user sees, in its window's coordinates; fails if none is shown. */
    fun visibleArea(view: View): Rect {
        val area = Rect()
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        assertTrue("$name is shown", view.isShown)
        assertTrue("$name has a visible area", view.getGlobalVisibleRect(area) && !area.isEmpty)
        return area
    }

    /** Types [text] into [field] as a user does: the field must be shown; a tap focuses it first. */
    fun type(field: TextView, text: String) {
        tap(field)
        text.forEach { field.append(it.toString()) }
        idle()
    }

    /** Empties the shown [field] as a user does: a tap, then the delete key until nothing is left. */
    fun erase(field: EditText) {
        tap(field)
        field.setSelection(field.length())
        var left = field.length() + 1
        while (field.length() > 0 && left-- > 0) {
            field.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL))
            field.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DEL))
        }
        idle()
    }

    /** The text of [view], which must be shown for a user to read it. */
    fun shownText(view: TextView): String {
        idle()
        visibleArea(view)
        return view.text.toString()
    }

    /** Runs the main looper for a while, letting the app's posted and delayed work run. */
    fun idle(millis: Long = 50) {
        runStartedServices()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * Lets [window] (a window's root) draw its frames for [millis] of looper time, as a device does
     * after a tap. The host draws no frames by itself, and what moves only while a window draws
     * doesn't move without them: a pager's page slides in (ViewPager.computeScroll) frame by frame.
     */
    fun drawFrames(window: View, millis: Long = 600) {
        val frame = android.graphics.Bitmap.createBitmap(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(frame)
        repeat((millis / 16).toInt().coerceAtLeast(1)) {
            idle(16)
            window.draw(canvas)
        }
        frame.recycle()
        idle()
    }

    /**
     * Runs the main looper until [done] holds, while the server answers on its own threads. A view
     * that [done] finds not yet laid out (an assertion of [visibleArea]) is asked for again until the
     * time is up.
     */
    fun waitUntil(what: String, timeoutMillis: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!(try { done() } catch (e: AssertionError) { if (System.currentTimeMillis() > end) throw e else false })) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            idle()
            Thread.sleep(10)
        }
    }

    /** The shown fragment of type [T] (dialogs and child fragments included), or null. */
    inline fun <reified T : Fragment> find(activity: FragmentActivity): T? =
        findIn(activity.supportFragmentManager, T::class.java)

    fun <T : Fragment> findIn(manager: FragmentManager, type: Class<T>): T? {
        for (fragment in manager.fragments) {
            if (type.isInstance(fragment) && fragment.isAdded && fragment.view != null) return type.cast(fragment)
            findIn(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    inline fun <reified T : Fragment> waitFor(activity: FragmentActivity): T {
        var found: T? = null
        waitUntil(T::class.java.simpleName) { find<T>(activity).also { found = it } != null }
        return found!!
    }

    /** Taps the home screen's bottom tab [tag] ("tab_message", "tab_find", "tab_party", ...). */
    fun tapHomeTab(activity: FragmentActivity, tag: String) {
        val home = waitFor<MainFragment>(activity)
        var tab: View? = null
        waitUntil("home tab $tag") { view<UiKitBottomNavigationBar>(home, "bottomNavigationBar").findTabByTag(tag).also { tab = it } != null }
        tap(tab!!)
    }

    /** The Messages tab's row of the chat with [nickname], tapped as a user does: the chat it opens. */
    fun openChatFromMessagesTab(activity: FragmentActivity, nickname: String): ConversationFragment {
        tapHomeTab(activity, "tab_message")
        val list = waitFor<TabConversationListFragment>(activity)
        val recycler = view<RecyclerView>(list, "recyclerView")
        var row: ConversationListViewHolder? = null
        waitUntil("$nickname's row") {
            row = (0 until recycler.childCount).mapNotNull { recycler.getChildViewHolder(recycler.getChildAt(it)) as? ConversationListViewHolder }
                .firstOrNull { it.binding.countText.text.toString() == nickname }
            row != null
        }
        tap(row!!.binding.unreadLayout)
        return waitFor<ConversationFragment>(activity)
    }

    /** The bubble of the chat's message list that shows [text], once the list has laid it out. */
    fun messageShown(chat: ConversationFragment, text: String): TextView {
        val list = view<RecyclerView>(chat, "recyclerView")
        var bubble: TextView? = null
        waitUntil("message \"$text\" in the list") {
            bubble = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(ResourceIds.emojiContent) }
                .firstOrNull { it.text.toString() == text }
            bubble != null
        }
        return bubble!!
    }

    /**
     * Swipes [view] sideways by [dx] pixels as a finger does: down at the centre of its visible
     * area, then small moves to the side and up, through its window's root.
     */
    fun swipe(view: View, dx: Float) {
        idle()
        val area = visibleArea(view)
        val root = view.rootView
        val x = area.exactCenterX()
        val y = area.exactCenterY()
        val steps = 20
        val moves = (1..steps).map { MotionEvent.ACTION_MOVE to x + dx * it / steps }
        val down = SystemClock.uptimeMillis()
        (listOf(MotionEvent.ACTION_DOWN to x) + moves + (MotionEvent.ACTION_UP to x + dx)).forEachIndexed { i, (action, at) ->
            val event = MotionEvent.obtain(down, down + 16L * i, action, at, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        idle(500)
    }

    /** The view-binding object a screen keeps (its field of a *Binding type). */
    fun bindingOf(screen: Any): Any {
        var type: Class<*>? = screen.javaClass
        while (type != null) {
            type.declaredFields.firstOrNull { it.type.simpleName.endsWith("Binding") }?.let {
                it.isAccessible = true
                return it.get(screen) ?: error("${screen.javaClass.simpleName} has no view yet")
            }
            type = type.superclass
        }
        error("no binding in ${screen.javaClass.name}")
    }

    /** A view of a screen, by the name of its binding's field. */
    fun <V : View> view(screen: Any, name: String): V {
        val binding = bindingOf(screen)
        val field = binding.javaClass.getField(name)
        @Suppress("UNCHECKED_CAST")
        return field.get(binding) as V
    }
}
