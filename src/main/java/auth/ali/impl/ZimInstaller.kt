/*
 * Exposes a static, Java-callable entry point that installs ZIMFacade with a context.
 */
package auth.ali.impl

import android.content.Context
import com.alipay.face.api.ZIMFacade

object ZimInstaller {
    @JvmStatic
    fun installFacade(context: Context) {
        ZIMFacade.install(context)
    }
}
