/*
 * Exposes the game garden feature to the router through consumers alone. getMeta builds a new
 * RouteRegistry, sets its version and adds seven consumer classes, leaving the route and injection
 * maps untouched. That is why ComponentType, RouteInfo and InjectionInfo are not imported here.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.daltavia.core.router.apt.consumers.GameGardenModuleCreateViewConsumer
import com.daltavia.core.router.apt.consumers.GameGardenModuleGetBlockOtherDialogConsumer
import com.daltavia.core.router.apt.consumers.GameGardenModuleGetMiningLevelConsumer
import com.daltavia.core.router.apt.consumers.GameGardenModuleJumpRecommendRoomConsumer
import com.daltavia.core.router.apt.consumers.GameGardenModuleOnRefreshMiningGameInfoConsumer
import com.daltavia.core.router.apt.consumers.GameGardenModulePlayRewardSoundConsumer
import com.daltavia.core.router.apt.consumers.GameGardenModuleSetBlockOtherDialogConsumer
import routemodule.RouteModule
import router.registry.ConsumerInfo
import router.registry.RouteRegistry

@Keep
class GameGardenModule : RouteModule {
    override fun getMeta() = RouteRegistry().apply {
        // This uses the same -1 version as the other module registries, and it is set before any
        // consumer is added.
        version = -1
        
        // Each entry wraps a consumer Class. Adding a garden consumer means adding its import and
        // one more add call in this block.
        consumers.add(ConsumerInfo(GameGardenModuleCreateViewConsumer::class.java))
        consumers.add(ConsumerInfo(GameGardenModuleGetBlockOtherDialogConsumer::class.java))
        consumers.add(ConsumerInfo(GameGardenModuleGetMiningLevelConsumer::class.java))
        consumers.add(ConsumerInfo(GameGardenModuleJumpRecommendRoomConsumer::class.java))
        consumers.add(ConsumerInfo(GameGardenModuleOnRefreshMiningGameInfoConsumer::class.java))
        consumers.add(ConsumerInfo(GameGardenModulePlayRewardSoundConsumer::class.java))
        consumers.add(ConsumerInfo(GameGardenModuleSetBlockOtherDialogConsumer::class.java))
    }
}
