/*
 * Records a target class and its injector by name, keeping the injector Class reference and
 * reloading it with Class.forName from injectionClazz only when the cached reference is null.
 */
package router.registry

import injection.BaseInjection as AbstractInjection

class InjectionInfo<T>(
    var targetClass: Class<T>,
    injectionClass: Class<out AbstractInjection<T>>
) {
    private var cachedInjectionClass: Class<out AbstractInjection<T>>? = injectionClass

    var targetClazz: String = targetClass.name
        private set
    var injectionClazz: String = injectionClass.name
        private set

    /**
     * 获取注入器类
     */
    val injectionClazzObj: Class<out AbstractInjection<T>>
        get() {
            var c = cachedInjectionClass
            if (c == null) {
                // Class.forName returns Class<*>, so this cast to the injector type is unchecked
                // at runtime because of generic erasure.
                c = Class.forName(injectionClazz) as Class<out AbstractInjection<T>>
                cachedInjectionClass = c
            }
            return c
        }

    override fun toString() = "InjectionInfo(targetClazz=$targetClazz, injectionClass=$injectionClazz)"
}
