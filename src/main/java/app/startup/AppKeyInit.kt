/*
 * Sets the Zego app ID and sign on the music manager config, choosing the test values whenever
 * AppContext reports test mode.
 */
package app.startup

import app.coroutine2.Globals.AppContext
import com.fennevik.ktv.CopyrightedMusicManager

object AppKeyInit : (CopyrightedMusicManager.Config) -> Unit {

    override fun invoke(config: CopyrightedMusicManager.Config) {
        configure(config)
    }

    fun configure(config: CopyrightedMusicManager.Config) {
        // isTestMode is queried separately for each of the two fields.
        config.zegoAppId = if (AppContext.isTestMode()) "YOUR_TEST_APP_ID" else "YOUR_APP_ID"
        config.zegoSign = if (AppContext.isTestMode()) "YOUR_TEST_APP_SIGN"
        else "YOUR_APP_SIGN"
    }
}
