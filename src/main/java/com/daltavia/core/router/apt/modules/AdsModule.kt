/*
 * Supplies the router with the registry for the ads dialog. One route maps the path to AppAdDialog
 * as a fragment. One injection entry, keyed by the dialog's full class name, pairs that dialog
 * with AppAdDialogInjection.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.cydanix.ads.dialog.AppAdDialog
import com.cydanix.ads.dialog.AppAdDialogInjection
import routemodule.RouteModule as RouterModule
import router.registry.InjectionInfo as InjectionMeta
import router.registry.RouteRegistry as ModuleMeta
import router.registry.RouteInfo as RouteMeta
import component.ComponentType as RouteType

@Keep
class AdsModule : RouterModule {
    override fun getMeta(): ModuleMeta {
        val meta = ModuleMeta()
        // This module registers with version -1, as the other modules do.
        meta.version = -1
        val allPaths = meta.routes
        // The map key and the path inside RouteInfo are the same string, so a lookup by path finds
        // this entry.
        allPaths["/dialog/app/ad"] = RouteMeta("/dialog/app/ad", RouteType.FRAGMENT, AppAdDialog::class.java)
        val paramInjects = meta.injections
        paramInjects["com.cydanix.ads.dialog.AppAdDialog"] = InjectionMeta(AppAdDialog::class.java, AppAdDialogInjection::class.java)
        return meta
    }
}
