/*
 * Builds a new RouteRegistry on each getMeta call that maps two path strings to screen classes and
 * pairs one of those classes with its injection class.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.daltavia.business.gift.api.ui.TestGiftEffectFragment
import com.daltavia.business.gift.exclude.dialog.ExtCpTaskSendGiftDialog
import com.daltavia.business.gift.exclude.dialog.ExtCpTaskSendGiftDialogInjection
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry
import routemodule.RouteModule
import component.ComponentType

@Keep
class GiftApiModule : RouteModule {
    override fun getMeta(): RouteRegistry {
        val registry = RouteRegistry()
        registry.version = -1
        val type = ComponentType.FRAGMENT
        // Each path is written twice, once as the key and once inside RouteInfo, so an edit must
        // change both copies.
        registry.routes
            .put("/ext/gift/send/cp_task", RouteInfo("/ext/gift/send/cp_task", type, ExtCpTaskSendGiftDialog::class.java))
        registry.routes
            .put("/gift/test_gift_effect", RouteInfo("/gift/test_gift_effect", type, TestGiftEffectFragment::class.java))
        // The key is the class's full name typed out as text, so it does not follow a rename;
        // TestGiftEffectFragment has no injection entry.
        registry.injections
            .put(
                "com.daltavia.business.gift.exclude.dialog.ExtCpTaskSendGiftDialog",
                InjectionInfo(ExtCpTaskSendGiftDialog::class.java, ExtCpTaskSendGiftDialogInjection::class.java)
            )
        return registry
    }
}
