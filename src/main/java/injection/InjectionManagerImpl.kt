package injection

import app.router.LogHolder
import inject.VariableInjector
import router.table.RouteTable

/**
 * Looks up the injection of the target's class (or of clazz when given) in the route table and
 * runs it with the injector set by init; a class with no injection is left as it is.
 */
class InjectionManagerImpl(private val table: RouteTable) : InjectionManager {
    private val tag = InjectionManagerImpl::class.java.simpleName
    private var injector: VariableInjector? = null

    override fun init(injector: VariableInjector) {
        this.injector = injector
    }

    override fun inject(target: Any, clazz: Class<*>?) {
        val injector = injector ?: return
        val info = table.getService(clazz ?: target.javaClass)
        if (info == null) {
            LogHolder.logger?.w(tag, "inject :: no injection for ${(clazz ?: target.javaClass).name}")
            return
        }
        info.injectionClazzObj.getConstructor().newInstance().inject(target, injector)
    }
}
