package config

import app.config6.ConfigManager
import com.cydanix.feature.config.bean.AppConfiguration

/** Game defaults of the room's game bar. */
object GameDefaults {

    /** The configured default Sud game: the first game of live_game_config (0 when none is configured). */
    @JvmStatic
    fun getDefaultSudGameId(): Long {
        val config = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        return config?.live_game_config?.game_list?.firstOrNull()?.game_id?.toLongOrNull() ?: 0L
    }
}
