/*
 * Keeps one lazily built instance. getOrCreate builds it under a lock on this object on first use,
 * and release passes it to onClose and clears it so the next call rebuilds.
 */
package app.di2

import app.core.Container
import app.definition.ResultCallback
import app.platform.PlatformTools

class SingleInstanceBean<T>(
    koin: Container,
    beanDefinition: ResultCallback<T>
) : AnalysisHelper<T>(koin, beanDefinition) {

    private var instance: T? = null

    fun hasInstance() = instance != null

    override fun release() {
        beanDefinition.callbacks.onClose?.invoke(instance)
        instance = null
    }

    override fun create(context: InstanceContext): T {
        // Returns the stored instance when one exists, so only an empty slot reaches the parent's
        // create.
        return instance ?: super.create(context)
    }

    override fun getOrCreate(context: InstanceContext): T {
        PlatformTools.synchronized(this) {
            if (!hasInstance()) {
                instance = create(context)
            }
        }
        return instance ?: error("Single instance created couldn't return value")
    }
}
