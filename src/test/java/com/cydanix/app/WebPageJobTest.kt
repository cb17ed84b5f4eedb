package com.cydanix.app

import com.cydanix.MainActivity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import app.imagepicker.WebAppInterface
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.feature.webview.ui.WebContentFragment
import com.daltavia.feature.webview.ui.WebViewDialogFragment
import com.daltavia.feature.webview.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * A logged-in member opens H5 pages (/webview, param url): each opens in the page's web
 * view with the app's "Mi" bridge; a page on the app's own H5 host gets the client info with the
 * member from the bridge, a page elsewhere gets nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class WebPageJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun webViewIn(view: View?): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    private fun pages(manager: FragmentManager): List<WebContentFragment> =
        manager.fragments.flatMap { listOfNotNull((it as? WebContentFragment)?.takeIf { p -> p.view != null }) + pages(it.childFragmentManager) }

    private fun hosts(manager: FragmentManager): List<WebViewFragment> =
        manager.fragments.flatMap { listOfNotNull((it as? WebViewFragment)?.takeIf { p -> p.view != null }) + hosts(it.childFragmentManager) }

    /** Opens [url] through the route and answers the bridge the page's script would call. */
    private fun open(activity: MainActivity, url: String): WebAppInterface {
        Router.build("/webview").addParameter("url", url).execute()
        var web: WebView? = null
        // The app may move its own H5 host onto the domain its config names; the path stays.
        val path = url.substringAfter(".example")
        waitUntil("$url opened with the bridge") {
            web = webViewIn(pages(activity.supportFragmentManager).firstOrNull { it.pageUrl?.endsWith(path) == true }?.view)
            web?.let { shadowOf(it).getJavascriptInterface("Mi") } != null
        }
        return shadowOf(web).getJavascriptInterface("Mi") as WebAppInterface
    }

    @Test
    fun ownPagesGetTheMember() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138110"
            server.accounts.register(phone, nickname = "me", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val own = open(activity, "https://h5.main-host.example/task/index.html")
            assertTrue(own.getClientInfo().contains("\"nickname\":\"me\""))
            assertEquals("", open(activity, "https://elsewhere.example/page.html").getClientInfo())

            // A web dialog asked for with its title and without script opens so: the main activity
            // hands the request's settings on to the dialog.
            Router.build("/show/web/dialog").addParameter("url", "https://elsewhere.example/dialog.html")
                .addParameter("js_enable", false).addParameter("show_title", true).execute()
            val dialog = AppLauncher.waitFor<WebViewDialogFragment>(activity)
            assertEquals(listOf(false, true), listOf(dialog.js_enable, dialog.show_title))
            dialog.dismissAllowingStateLoss()

            // A page opened without its title bar keeps it hidden once the phone is turned (the
            // activity made again, the page restored).
            Router.build("/webview").addParameter("url", "https://elsewhere.example/bare.html").addParameter("show_title_bar", false).execute()
            fun bar(a: MainActivity): View? =
                hosts(a.supportFragmentManager).firstOrNull { it.url?.endsWith("/bare.html") == true }?.view?.findViewById(com.fennevik.R.id.title)
            waitUntil("bare page open") { bar(activity) != null }
            assertEquals(View.GONE, bar(activity)!!.visibility)
            val turned = controller.recreate().get()
            waitUntil("bare page restored") { bar(turned) != null }
            assertEquals(View.GONE, bar(turned)!!.visibility)
        } finally {
            server.stop()
        }
    }
}
