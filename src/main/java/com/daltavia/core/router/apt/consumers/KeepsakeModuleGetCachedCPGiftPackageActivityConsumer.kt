package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.feature.common.bean.bean.ActivityCPGiftPackageBean
import com.cydanix.keepsake.KeepsakeModule
import callback.RouterCallback
import route.RouteStage

@Keep
class KeepsakeModuleGetCachedCPGiftPackageActivityConsumer : RouteConsumer("", "/keepsake/get/cached_cp_gift_package") {
    /**
     * The RouterCallback itself is nullable, so callers must check it for null before they use or execute
     * it.
     */
    override fun consume(call: RouteStage<*>): RouterCallback<ActivityCPGiftPackageBean?>? {
        // Hands the cached gift package lookup straight back to the caller. This consumer keeps no
        // cache of its own.
        return KeepsakeModule.getCachedCPGiftPackageActivity(call.requireRoute())
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
