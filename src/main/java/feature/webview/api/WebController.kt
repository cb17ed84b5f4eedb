/*
 * Contract a web page controller offers its host: calling page JavaScript, taking activity results
 * and teardown, handling back navigation, and one swappable WebListener.
 */
package feature.webview.api

import android.content.Intent
import com.daltavia.feature.webview.ui.WebListener

interface WebController {

    fun callJSMethod(method: String?, args: String?)

    fun config(apiServerURL: Boolean)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onDestroy()

    fun popBack(back: () -> Unit);

    fun getMListener(): WebListener?

    fun setMListener(mListener: WebListener?)
}
