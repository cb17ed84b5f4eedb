/*
 * Registers the web view screens, a full fragment at /webview and a dialog fragment at
 * /webview_dialog, each paired with its injection class, together with two consumers. The getter
 * builds a new RouteRegistry on every access, so reading meta twice gives two separate objects.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType

import androidx.annotation.Keep

import com.daltavia.core.router.apt.consumers.WebViewModuleGetWebDialogConsumer
import com.daltavia.core.router.apt.consumers.WebViewModuleShowWebDialogInMainContainerConsumer
import com.daltavia.feature.webview.ui.WebViewDialogFragment
import com.daltavia.feature.webview.ui.WebViewDialogFragmentInjection
import com.daltavia.feature.webview.ui.WebViewFragment
import com.daltavia.feature.webview.ui.WebViewFragmentInjection

import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

import app.router2.RouterModule

@Keep
class WebviewModule : RouterModule {
    override val meta: RouteRegistry
        get() = RouteRegistry().apply {
            version = -1

            routes["/webview"] = RouteInfo(
                path = "/webview",
                type = ComponentType.FRAGMENT,
                componentClazz = WebViewFragment::class.java
            )

            // The dialog route is stored as a fragment type like the full page. The two differ
            // only in path and class.
            routes["/webview_dialog"] = RouteInfo(
                path = "/webview_dialog",
                type = ComponentType.FRAGMENT,
                componentClazz = WebViewDialogFragment::class.java
            )

            // Both injection keys are qualified class names written out as strings, so they must
            // follow any move of WebViewDialogFragment or WebViewFragment.
            injections["com.daltavia.feature.webview.ui.WebViewDialogFragment"] = InjectionInfo(
                targetClass = WebViewDialogFragment::class.java,
                injectionClass = WebViewDialogFragmentInjection::class.java
            )

            injections["com.daltavia.feature.webview.ui.WebViewFragment"] = InjectionInfo(
                targetClass = WebViewFragment::class.java,
                injectionClass = WebViewFragmentInjection::class.java
            )

            consumers.add(ConsumerInfo(WebViewModuleGetWebDialogConsumer::class.java))

            consumers.add(ConsumerInfo(WebViewModuleShowWebDialogInMainContainerConsumer::class.java))
        }
}
