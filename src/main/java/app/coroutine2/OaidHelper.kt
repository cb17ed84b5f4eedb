/*
 * Stores the application on init and forwards both init and lookups to IlIl1i.Ili1il11l_2, logging
 * each call through the core module.
 */
package app.coroutine2

import android.app.Application
import app.core2.CoreHolder as CoreAccess

object OaidHelper {
    private var app: Application? = null

    private const val TAG = "CNOaidUtil"

    fun init(appContext: Application) {
        app = appContext
        CoreAccess.getCoreModule().i(TAG, "init")
        IlIl1i.Ili1il11l_2.llII1illiI(appContext)
    }

    fun getOaid(): String {
        // init should run first; otherwise the stored app passed here is null.
        val oaid = IlIl1i.Ili1il11l_2.Ilili(app)
        CoreAccess.getCoreModule().i(TAG, "getOAID:$oaid")
        // Throws NullPointerException if the lookup returned null.
        return oaid!!
    }
}
