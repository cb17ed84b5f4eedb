/*
 * Turns route parameters into two invite actions; neither keeps state between calls.
 * showInviteShareDialog reads title, desc and url from the route, builds a copyable message, wraps
 * everything in NewUserInviteData and shows InviteNewShareDialog through NavManager.
 * openWithdrawPage picks the withdraw page host from the test-mode flag and opens it through the
 * /webview route.
 */
package redpackage.invite

import com.quararo.game.game_redpackage.ui.dialog.InviteNewShareDialog
import com.quararo.game.game_redpackage.ui.dialog.NewUserInviteData
import app.coroutine2.Globals.AppContext
import app.log4.Logger2
import app.live.cpgift.NavManager
import route2.Route2
import app.router.Router2
import app.router.init

object InviteShareHelper {
    const val TAG = "GameRedpackageModule"

    fun showInviteShareDialog(requireRoute: Route2) {
        Logger2.info(TAG, "showInviteShareDialog:: requireRoute = $requireRoute")
        val title = requireRoute.getString("title")
        val desc = requireRoute.getString("desc")
        val url = requireRoute.getString("url")
        val appName = AppContext.computeAppName()
        // The message puts the app name in three places and the url on its own line, so the copied
        // text keeps the download link separate.
        val copyText = "【$appName】我在${appName}等你～点击链接下载\n$url\n来$appName" +
                "和我一起K歌、一起开心消消乐～"
        val newUserInviteData = NewUserInviteData(title, desc, null, url, copyText)

        // bindData runs inside apply before showDialog gets the dialog, so the data is bound
        // before it is shown.
        NavManager.showDialog(InviteNewShareDialog().apply {
            bindData(newUserInviteData)
        })

    }

    fun openWithdrawPage(requireRoute: Route2) {
        // Test builds open the withdraw page on the test host
        val path = if (AppContext.isTestMode()) {
            "https://h5-test.app.example/webview/page/social/view/invitation/withdraw/index.html"
        } else {
            "https://h5.app.example/webview/page/social/view/invitation/withdraw/index.html"
        }
        Router2.build3("/webview").init("url", path)
            .execute()
    }
}
