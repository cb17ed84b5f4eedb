package shared.core.feature.media.video.config

import com.daltavia.feature.moment.common.bean.MomentConfigEntity

/**
 * The moment module's server config (how long a moment is kept, play counts, tips) as the app
 * holds it; null until the app has received one, and callers then use their own defaults.
 */
object MomentConfigManager {
    @Volatile
    private var config: MomentConfigEntity? = null

    fun getConfig(): MomentConfigEntity? = config
}
