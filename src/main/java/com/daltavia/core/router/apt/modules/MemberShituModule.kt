/*
 * Registers the Shitu consumer classes with the router and nothing else. getMeta returns a new
 * RouteRegistry whose routes and injections are left untouched and whose consumer collection
 * receives nine ConsumerInfo entries, one for each imported consumer class.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import com.daltavia.core.router.apt.consumers.ShituApiModuleBecomeCaptainDialogConsumer
import com.daltavia.core.router.apt.consumers.ShituApiModuleFirstCaptainFleetSuccessDialogConsumer
import com.daltavia.core.router.apt.consumers.ShituApiModuleGotoBaishiConsumer
import com.daltavia.core.router.apt.consumers.ShituApiModuleReceiveBaishiDialogConsumer
import com.daltavia.core.router.apt.consumers.ShituApiModuleReceiveShoutuDialogConsumer
import com.daltavia.core.router.apt.consumers.ShituApiModuleShituEstablishDialogConsumer
import com.daltavia.core.router.apt.consumers.ShituApiModuleShituWaitDialogConsumer
import com.daltavia.core.router.apt.consumers.ShituApiModuleShowBaishiDialogConsumer
import com.daltavia.core.router.apt.consumers.ShituApiModuleShowShoutuDialogConsumer
import router.registry.ConsumerInfo
import router.registry.RouteRegistry
import routemodule.RouteModule

/**
 * Keep retains this class and its name through shrinking, since no code in this document refers to
 * it.
 */
@Keep
class MemberShituModule : RouteModule {
    /**
     * Each call builds a fresh registry through apply and returns it; only version and consumers
     * are set.
     */
    override fun getMeta() = RouteRegistry().apply {
        version = -1
        // Adding a consumer needs both its import and an add line here. A class that is imported
        // but not added is not registered by this module.
        consumers.add(ConsumerInfo(ShituApiModuleBecomeCaptainDialogConsumer::class.java))
        consumers.add(ConsumerInfo(ShituApiModuleFirstCaptainFleetSuccessDialogConsumer::class.java))
        consumers.add(ConsumerInfo(ShituApiModuleGotoBaishiConsumer::class.java))
        consumers.add(ConsumerInfo(ShituApiModuleReceiveBaishiDialogConsumer::class.java))
        consumers.add(ConsumerInfo(ShituApiModuleReceiveShoutuDialogConsumer::class.java))
        consumers.add(ConsumerInfo(ShituApiModuleShituEstablishDialogConsumer::class.java))
        consumers.add(ConsumerInfo(ShituApiModuleShituWaitDialogConsumer::class.java))
        consumers.add(ConsumerInfo(ShituApiModuleShowBaishiDialogConsumer::class.java))
        consumers.add(ConsumerInfo(ShituApiModuleShowShoutuDialogConsumer::class.java))
    }
}
