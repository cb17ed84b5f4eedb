/*
 * Builds the routing table for the payment screens: getMeta fills a new RouteRegistry with five
 * fragment routes, a single injection entry for BuyRoseDialogFragment and two consumers.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType

import androidx.annotation.Keep

import com.cydanix.pay.api.ui.pay.NewRechargeFragment
import com.cydanix.pay.api.ui.piggy.PiggyTransactionTabFragment
import com.cydanix.pay.api.ui.rose.BuyRoseDialogFragment
import com.cydanix.pay.api.ui.rose.BuyRoseDialogFragmentInjection
import com.cydanix.pay.api.ui.rose.BuyRoseFragment
import com.cydanix.pay.api.ui.rose.NewBuyRoseFragment
import com.daltavia.core.router.apt.consumers.PayApiModulePayWithMethodConsumer
import com.daltavia.core.router.apt.consumers.PayApiModuleShowBuyRoseDialogConsumer

import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

import routemodule.RouteModule as RouterModule

/**
 * 支付
 */
@Keep
class PayApiModule : RouterModule {
    override fun getMeta(): RouteRegistry {
        return RouteRegistry().apply {
            version = -1
            // Three rose-buying routes point at three different classes, so the path a caller uses
            // decides which screen opens.
            routes["/pay/buy_rose"] = RouteInfo("/pay/buy_rose", ComponentType.FRAGMENT, BuyRoseFragment::class.java)
            routes["/pay/buy_rose_dialog_inner"] = RouteInfo("/pay/buy_rose_dialog_inner", ComponentType.FRAGMENT, BuyRoseDialogFragment::class.java)
            routes["/pay/buy_rose_new"] = RouteInfo("/pay/buy_rose_new", ComponentType.FRAGMENT, NewBuyRoseFragment::class.java)
            routes["/pay/recharge"] = RouteInfo("/pay/recharge", ComponentType.FRAGMENT, NewRechargeFragment::class.java)
            // The only route in this module outside the /pay/ path prefix.
            routes["/piggy/transaction/tab"] = RouteInfo("/piggy/transaction/tab", ComponentType.FRAGMENT, PiggyTransactionTabFragment::class.java)
            // BuyRoseDialogFragment is the one routed class here with a paired Injection class;
            // the other four routes have none.
            injections["com.cydanix.pay.api.ui.rose.BuyRoseDialogFragment"] = InjectionInfo(BuyRoseDialogFragment::class.java, BuyRoseDialogFragmentInjection::class.java)
            consumers += ConsumerInfo(PayApiModulePayWithMethodConsumer::class.java)
            consumers += ConsumerInfo(PayApiModuleShowBuyRoseDialogConsumer::class.java)
        }
    }
}
