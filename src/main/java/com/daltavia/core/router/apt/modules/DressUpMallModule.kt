/*
 * Describes the dress-up mall feature to the router. getMeta returns a new RouteRegistry with
 * three fragment routes, injection bindings for two of those classes, and three consumer classes.
 * DressUpMallFragment has no injection entry, so only the mine screen and the buy-mount dialog are
 * paired with injection classes.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType
import androidx.annotation.Keep
import com.cydanix.dress_up_mall.dialog.BuyMountDialog
import com.cydanix.dress_up_mall.dialog.BuyMountDialogInjection
import com.cydanix.dress_up_mall.fragment.DressUpMallFragment
import com.cydanix.dress_up_mall.fragment.DressUpMineFragment
import com.cydanix.dress_up_mall.fragment.DressUpMineFragmentInjection
import com.daltavia.core.router.apt.consumers.DressUpModuleGetDressUpMountConsumer
import com.daltavia.core.router.apt.consumers.DressUpModuleGetDressUpMountHurtValConsumer
import com.daltavia.core.router.apt.consumers.DressUpModuleUpdateSelfDressedMountConsumer
import routemodule.RouteModule
import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

@Keep
class DressUpMallModule : RouteModule {
    override fun getMeta() = RouteRegistry().apply {
        version = -1
        // The key repeats the path given to RouteInfo, so keep the two literals equal when editing
        // either.
        routes["/member/dress_up/mall"] = RouteInfo(
            "/member/dress_up/mall",
            ComponentType.FRAGMENT,
            DressUpMallFragment::class.java
        )
        routes["/member/dress_up/mine"] = RouteInfo(
            "/member/dress_up/mine",
            ComponentType.FRAGMENT,
            DressUpMineFragment::class.java
        )
        // The buy-mount dialog is registered with ComponentType.FRAGMENT, the same type as the two
        // screens above.
        routes["/mount/dialog/buy"] = RouteInfo(
            "/mount/dialog/buy",
            ComponentType.FRAGMENT,
            BuyMountDialog::class.java
        )
        // This key must equal BuyMountDialog's fully qualified name. It is a plain string, so
        // moving the class means updating it by hand.
        injections["com.cydanix.dress_up_mall.dialog.BuyMountDialog"] = InjectionInfo(
            BuyMountDialog::class.java,
            BuyMountDialogInjection::class.java
        )
        // Same rule as above: the string has to match DressUpMineFragment's package and class name
        // exactly.
        injections["com.cydanix.dress_up_mall.fragment.DressUpMineFragment"] = InjectionInfo(
            DressUpMineFragment::class.java,
            DressUpMineFragmentInjection::class.java
        )
        
        // Consumers are listed in class-name order, and each ConsumerInfo carries only a Class
        // reference.
        consumers.add(ConsumerInfo(DressUpModuleGetDressUpMountConsumer::class.java))
        consumers.add(ConsumerInfo(DressUpModuleGetDressUpMountHurtValConsumer::class.java))
        consumers.add(ConsumerInfo(DressUpModuleUpdateSelfDressedMountConsumer::class.java))
    }
}
