/*
 * Fills the ServiceLocator settings builder with fixed values: version tag and name, debug and log
 * output off, auto tracking on, production and default server URLs, and full run mode. Test mode,
 * channel, the session's auth code and AppInitializer's pre-host id are read at invoke time.
 */
package app.startup

import app.coroutine2.Globals.AppContext
import app.coroutine2.ChannelUtils
import locator.ServiceLocator
import mode.RunMode
import session.UserSession

internal object PreInitConfigurator : (ServiceLocator.ImUserSettingsBuilder) -> Unit {
    override fun invoke(builder: ServiceLocator.ImUserSettingsBuilder) {
        with(builder) {
            // The tag embeds the same version as setVersionName, so the two must change together.
            setAppVersionTag("cydanix-3.2.200")
            setTestMode(AppContext.isTestMode())
            setVersionName("3.2.200")
            setChannel(ChannelUtils.channel)
            setDebugEnabled(false)
            setLogEnabled(false)
            setAutoTrackEnabled(true)
            setServerUrl("https://sc-sa.example/sa?project=tietieproduction")
            setDefaultServerUrl("https://sc-sa.example/sa?project=default")
            setRunMode(RunMode.FULL)
            setAuthCode(UserSession.getAuthCode())
            setPreHostId(AppInitializer.preHostIdOf(AppInitializer))
        }
    }
}
