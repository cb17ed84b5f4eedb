/*
 * Reads two skill flags from the module configuration into SkillResourceCache, logs them, then
 * calls ScheduleHelper.scheduleRequest.
 */
package skill

import android.util.Log
import app.config6.ConfigManager
import app.schedule.ScheduleHelper
import app.skill.resource.SkillResourceCache
import com.cydanix.feature.config.bean.AppConfiguration

object SkillInitializer {
    fun initialize() {
        val useTtLog = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.skill_cfg?.android_use_ttlog
        val localLogEnable = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.skill_cfg?.android_show_local_log
        SkillResourceCache.run {
            // A missing config or unset flag leaves downloads on, and only an explicit false turns
            // them off, while caching needs an explicit true.
            downloadEnabled = useTtLog != false
            cacheEnabled = localLogEnable == true
        }
        Log.i(
            "SkillDbg",
            "SkillModule.initialize " +
                " useTtLog:${SkillResourceCache.downloadEnabled}" +
                " localLogEnable:${SkillResourceCache.cacheEnabled}"
        )
        ScheduleHelper.scheduleRequest()
    }
}
