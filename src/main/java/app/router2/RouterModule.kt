/*
 * Contract for modules exposing a route registry that RouterBase.register merges.
 */
package app.router2

import router.registry.RouteRegistry as RouterRegistry

// 定义一个通用的模块接口
interface RouterModule {
    val meta: RouterRegistry
}
