/*
 * Registers the appeal and report-center screens as fragment routes and pairs only the report
 * center with an injection class. Each read of meta builds a new registry.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType

import androidx.annotation.Keep

import com.cydanix.feature.appeal.AppealFragment
import com.cydanix.feature.report.ReportCenterFragment
import com.cydanix.feature.report.ReportCenterFragmentInjection

import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

import app.router2.RouterModule

@Keep
class ReportModule : RouterModule {
    override val meta: RouteRegistry
        get() {
            return RouteRegistry().apply {
                version = -1
                // AppealFragment has a route but no injection entry, since no injection class for
                // it is imported.
                routes["/appeal/main"] = RouteInfo(
                    path = "/appeal/main",
                    type = ComponentType.FRAGMENT,
                    componentClazz = AppealFragment::class.java
                )
                routes["/feedback/report_center"] = RouteInfo(
                    path = "/feedback/report_center",
                    type = ComponentType.FRAGMENT,
                    componentClazz = ReportCenterFragment::class.java
                )
                // The key must equal the qualified name of ReportCenterFragment.
                injections["com.cydanix.feature.report.ReportCenterFragment"] = InjectionInfo(
                    targetClass = ReportCenterFragment::class.java,
                    injectionClass = ReportCenterFragmentInjection::class.java
                )
            }
        }
}
