/*
 * Registers the game red-package feature. getMeta returns a new RouteRegistry with one fragment
 * route for MyRedPackageFragment and two consumer classes, with no injection entries.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType
import androidx.annotation.Keep
import com.quararo.game.game_redpackage.ui.MyRedPackageFragment
import com.daltavia.core.router.apt.consumers.GameRedpackageModuleGotoInviteConsumer
import com.daltavia.core.router.apt.consumers.GameRedpackageModuleShowInviteShareDialogConsumer
import routemodule.RouteModule
import router.registry.ConsumerInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

@Keep
class GameRedpackageModule : RouteModule {
    override fun getMeta() = RouteRegistry().apply {
        version = -1
        // The key repeats the RouteInfo path; edit both together if the path changes.
        routes["/game/package/my_package"] = RouteInfo(
            "/game/package/my_package",
            ComponentType.FRAGMENT,
            MyRedPackageFragment::class.java
        )
        
        consumers.add(ConsumerInfo(GameRedpackageModuleGotoInviteConsumer::class.java))
        consumers.add(ConsumerInfo(GameRedpackageModuleShowInviteShareDialogConsumer::class.java))
    }
}
