package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.cydanix.ads.dialog.AppAdDialog
import com.cydanix.ads.dialog.AppAdDialogInjection
import common.kit.core.router.module.api.RouterModule
import common.kit.core.router.module.meta.InjectionMeta
import common.kit.core.router.module.meta.ModuleMeta
import common.kit.core.router.module.meta.RouteMeta
import common.kit.core.router.type.RouteType

/**
 * Kept from shrinking so the router can still find and instantiate this module by class.
 */
@Keep
class AdsModule : RouterModule {
    override fun getMeta(): ModuleMeta {
        val meta = ModuleMeta()
        // Priority -1 for this module's routes relative to other modules.
        meta.setPriority(-1)
        val allPaths = meta.routes()
        // The route key and the path inside RouteMeta must match, or lookups by path will miss.
        allPaths["/dialog/app/ad"] = RouteMeta("/dialog/app/ad", RouteType.FRAGMENT, AppAdDialog::class.java)
        val paramInjects = meta.injections()
        // The injection key is the dialog's fully qualified class name, so renaming or moving
        // AppAdDialog needs this string changed too.
        paramInjects["com.cydanix.ads.dialog.AppAdDialog"] = InjectionMeta(AppAdDialog::class.java, AppAdDialogInjection::class.java)
        return meta
    }
}
