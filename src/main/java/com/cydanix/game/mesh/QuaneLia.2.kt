package com.cydanix.game.mesh

import app.config6.ConfigManager
import app.util.JsonUtils
import app.log4.Logger2
import app.router.Router2
import session.UserSession
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.game.mesh.bean.QuaneLiaConfig
import com.cydanix.game.mesh.bean.QuaneLiaReturnConfigBean
import org.json.JSONObject

class QuaneLia {

    class GetConfigCoroutine(
        private val json: String?,
        private val game: QuaneLia
    ) {
        suspend fun execute() {
            val json = this.json ?: return
            val jsCallback = try {
                JSONObject(json).optString("jsCallback")
            } catch (t: Throwable) {
                Logger2.info(
                    "QuaneLia",
                    "onQuaneLiaGetConfig :: json error msg " + t.message,
                )
                ""
            }
            try {
                val configPref = ConfigManager.activeConfigPref.get() as AppConfiguration?
                val quaneLiaConfig = configPref?.quaneLiaConfig
                val returnConfigBean = QuaneLiaReturnConfigBean()
                returnConfigBean.setAppChannel(quaneLiaConfig?.appChannel ?: "cydanix")
                returnConfigBean.setAppId(quaneLiaConfig?.appId?.toLongOrNull() ?: QuaneLia.Companion.defaultAppId())
                returnConfigBean.setUserId(UserSession.getUserId() ?: "")
                returnConfigBean.setCode(fetchCode(game))
                returnConfigBean.setRoomId(callGetLiveRoomId(game))
                val useGameMode = getGameInfo(game)?.useGameMode
                returnConfigBean.setGameMode(useGameMode.toString())
                returnConfigBean.setLanguage(callGetLanguage(game))
                val gameConfig = QuaneLiaConfig()
                gameConfig.setSceneMode(0)
                gameConfig.setCurrencyIcon("")
                returnConfigBean.setGameConfig(gameConfig)
                returnConfigBean.setGsp(getGameInfo(game)?.gsp ?: 8001)
                if (Router2.navigateUrl("/check/self/can/start_mesh") == true) {
                    returnConfigBean.setRole(2)
                } else {
                    returnConfigBean.setRole(0)
                }
                Logger2.info(
                    "QuaneLia",
                    "onQuaneLiaGetConfig :: setRole " + returnConfigBean.getRole(),
                )
                val jsonStr = JsonUtils.INSTANCE.toJson(returnConfigBean)
                QuaneLia.Companion.logCall("onQuaneLiaGetConfig")
                callEvaluateJavascript(game, "$jsCallback($jsonStr)")
            } catch (t: Throwable) {
                Logger2.info(
                    "QuaneLia",
                    "onQuaneLiaGetConfig :: game getConfig error msg " + t.message,
                )
            }
        }
    }
}
