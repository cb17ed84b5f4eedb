package common

import app.coroutine2.Globals.AppContext
import app.util.AppInfo
import dns.httpdns.AliyunDns
import session.UserSession

/** The app environment that the behavior report (BririRexService) reads: API host, debug mode, member and version. */
object ServiceLocator {

    @JvmStatic
    fun get(): ServiceLocator = this

    fun baseUrl(): String? = AliyunDns.config.apiConfig.getServerUrl()

    fun isDebug(): Boolean = AppContext.isTestEnv()

    fun memberId(): String? = UserSession.getMemberId()

    fun memberSex(): Int? = UserSession.getMember().sex

    fun appVersion(): String? = AppInfo.getVersionName(AppContext.get())
}
