/*
 * Keeps a private route registry that modules merge into through register, with one overload
 * reading RouterModule's meta and one calling RouteModule's getMeta(). A subclass overriding
 * getMeta to expose another registry does not change where register merges.
 */
package app.router2

import app.router.LogHolder
import router.registry.RouteRegistry as RouterRegistry
import routemodule.RouteModule

abstract class RouterBase {

    private val mMeta = RouterRegistry()

    open fun getMeta(): RouterRegistry = mMeta

    open fun initialize() {
    }

    /**
     * 注册模块
     */
    open fun register(module: RouterModule) {
        LogHolder.logger?.i(TAG, "register :: module = $module")
        mMeta.merge(module.meta)
    }

    /**
     * Modules that build their registry in getMeta() (ModuleManager registers both kinds).
     */
    open fun register(module: RouteModule) {
        LogHolder.logger?.i(TAG, "register :: module = $module")
        mMeta.merge(module.getMeta())
    }

    private val TAG = RouterBase::class.java.simpleName
}
