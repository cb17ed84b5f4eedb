/*
 * Registers the QR-code scan screen: one fragment route at /uikit/qrcode/scan and the injection
 * class paired with that same fragment, built into a new registry on each read of meta.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType

import androidx.annotation.Keep

import com.daltavia.core.uikit.qrcode.ui.UikitQRCodeScanFragment
import com.daltavia.core.uikit.qrcode.ui.UikitQRCodeScanFragmentInjection

import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

import app.router2.RouterModule

@Keep
class QrcodeModule : RouterModule {
    override val meta: RouteRegistry
        get() = RouteRegistry().apply {
            version = -1

            routes["/uikit/qrcode/scan"] = RouteInfo(
                path = "/uikit/qrcode/scan",
                type = ComponentType.FRAGMENT,
                componentClazz = UikitQRCodeScanFragment::class.java
            )

            // The key is the qualified name of UikitQRCodeScanFragment, so it must follow any move
            // or rename of that class.
            injections["com.daltavia.core.uikit.qrcode.ui.UikitQRCodeScanFragment"] = InjectionInfo(
                targetClass = UikitQRCodeScanFragment::class.java,
                injectionClass = UikitQRCodeScanFragmentInjection::class.java
            )
        }
}
