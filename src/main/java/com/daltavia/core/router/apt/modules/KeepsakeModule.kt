/*
 * Assembles a RouteRegistry for keepsake and CP space screens in three passes. Five paths go into
 * routes, the same five classes are paired with injection classes under their full class names,
 * and seventeen consumer classes go into consumers. Every getMeta call starts from an empty
 * RouteRegistry, so nothing is shared between calls and the result holds only what this method
 * puts in. Routes and injections are linked only through the class objects, never through the path
 * strings.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.cydanix.keepsake.KeepsakeFragment
import com.cydanix.keepsake.KeepsakeFragmentInjection
import com.cydanix.keepsake.dialog.KeepsakeCpSendDialog
import com.cydanix.keepsake.dialog.KeepsakeCpSendDialogInjection
import com.cydanix.keepsake.dialog.OfficeAnnouncementTipDialog
import com.cydanix.keepsake.dialog.OfficeAnnouncementTipDialogInjection
import com.cydanix.space.CpSpaceFragment
import com.cydanix.space.CpSpaceFragmentInjection
import com.cydanix.space.RingBoxFragment
import com.cydanix.space.RingBoxFragmentInjection
import com.daltavia.core.router.apt.consumers.KeepsakeModuleCheckOnedayCpAnnounceConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleCheckOnedayCpCardButtonConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleExpendRelationPositionConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleGetCachedCPGiftPackageActivityConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleGetFirstPaidStatusConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleGetFirstPayHelpUrlFullConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleGetFirstPayHelpUrlHalfConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleOpenDialogCpSpaceConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleSendKeepsakeGiftConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleShowCpGiftPackageDialogConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleShowCpGiftPackageDialogImmediateConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleShowCpSpaceEnterDialogConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleShowFirstChargeGuideDialogConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleShowFirstChargeSuccessDialogConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleShowKeepsakeRelationDialogConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleShowOnedayCpAnnounceTipDialogConsumer
import com.daltavia.core.router.apt.consumers.KeepsakeModuleShowOnedayCpDiscountTipDialogConsumer
import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry
import routemodule.RouteModule
import component.ComponentType

@Keep
class KeepsakeModule : RouteModule {
    override fun getMeta(): RouteRegistry {
        val registry = RouteRegistry()
        // Every module in this document sets version to the same literal -1 before adding entries;
        // the value is not computed.
        registry.version = -1
        // One FRAGMENT type is shared by all five routes, dialog classes included, so a route of
        // another kind needs its own ComponentType rather than this local.
        val type = ComponentType.FRAGMENT
        // The paths fall under three prefixes, /keepsake, /oa and /space, and no two are equal.
        // Each key must match the path passed to RouteInfo, as "/space/cp/ring/box" does in both
        // places for RingBoxFragment.
        registry.routes
            .put("/keepsake/relation/bind", RouteInfo("/keepsake/relation/bind", type, KeepsakeFragment::class.java))
        registry.routes
            .put(
                "/keepsake/relation/cp_send_dialog",
                RouteInfo("/keepsake/relation/cp_send_dialog", type, KeepsakeCpSendDialog::class.java)
            )
        registry.routes
            .put("/oa/tip/dialog", RouteInfo("/oa/tip/dialog", type, OfficeAnnouncementTipDialog::class.java))
        registry.routes.put("/space/cp/main", RouteInfo("/space/cp/main", type, CpSpaceFragment::class.java))
        registry.routes.put("/space/cp/ring/box", RouteInfo("/space/cp/ring/box", type, RingBoxFragment::class.java))
        // Each injection key is the target's fully qualified class name typed as text, so it must
        // be edited by hand if KeepsakeFragment or its package is renamed. Here every routed class
        // has exactly one injection entry.
        registry.injections
            .put(
                "com.cydanix.keepsake.KeepsakeFragment",
                InjectionInfo(KeepsakeFragment::class.java, KeepsakeFragmentInjection::class.java)
            )
        registry.injections
            .put(
                "com.cydanix.keepsake.dialog.KeepsakeCpSendDialog",
                InjectionInfo(KeepsakeCpSendDialog::class.java, KeepsakeCpSendDialogInjection::class.java)
            )
        registry.injections
            .put(
                "com.cydanix.keepsake.dialog.OfficeAnnouncementTipDialog",
                InjectionInfo(OfficeAnnouncementTipDialog::class.java, OfficeAnnouncementTipDialogInjection::class.java)
            )
        // The two space classes live under com.cydanix.space rather than com.cydanix.keepsake, and
        // their keys follow that package, not the module's name.
        registry.injections
            .put(
                "com.cydanix.space.CpSpaceFragment",
                InjectionInfo(CpSpaceFragment::class.java, CpSpaceFragmentInjection::class.java)
            )
        registry.injections
            .put(
                "com.cydanix.space.RingBoxFragment",
                InjectionInfo(RingBoxFragment::class.java, RingBoxFragmentInjection::class.java)
            )
        // Seventeen consumers are added, one per class, in alphabetical order of class name. They
        // carry no path or key, only the class object given to ConsumerInfo.
        registry.consumers.add(ConsumerInfo(KeepsakeModuleCheckOnedayCpAnnounceConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleCheckOnedayCpCardButtonConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleExpendRelationPositionConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleGetCachedCPGiftPackageActivityConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleGetFirstPaidStatusConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleGetFirstPayHelpUrlFullConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleGetFirstPayHelpUrlHalfConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleOpenDialogCpSpaceConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleSendKeepsakeGiftConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleShowCpGiftPackageDialogConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleShowCpGiftPackageDialogImmediateConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleShowCpSpaceEnterDialogConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleShowFirstChargeGuideDialogConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleShowFirstChargeSuccessDialogConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleShowKeepsakeRelationDialogConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleShowOnedayCpAnnounceTipDialogConsumer::class.java))
        registry.consumers.add(ConsumerInfo(KeepsakeModuleShowOnedayCpDiscountTipDialogConsumer::class.java))
        // The caller gets the registry just built; because a new one is made on each call, changes
        // the caller makes to it do not reach later getMeta calls.
        return registry
    }
}
