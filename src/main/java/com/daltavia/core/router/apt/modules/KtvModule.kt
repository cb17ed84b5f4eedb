/*
 * Registers a single route, "/ktv/score/result" to KtvScoreResultDialog, with no injections and no
 * consumers.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.fennevik.ktv.score.KtvScoreResultDialog
import router.registry.RouteInfo
import router.registry.RouteRegistry
import routemodule.RouteModule
import component.ComponentType

@Keep
class KtvModule : RouteModule {
    override fun getMeta(): RouteRegistry {
        val registry = RouteRegistry()
        registry.version = -1
        // The dialog class is listed under ComponentType.FRAGMENT, the type the other modules also
        // use for their dialogs.
        registry.routes
            .put(
                "/ktv/score/result",
                RouteInfo("/ktv/score/result", ComponentType.FRAGMENT, KtvScoreResultDialog::class.java)
            )
        return registry
    }
}
