/*
 * Never caches anything: each getOrCreate builds a fresh instance through create, and release
 * hands onClose null because no instance is kept.
 */
package app.di2

import app.core.Container
import app.definition.ResultCallback

class FactoryBean<T>(
    koin: Container,
    beanDefinition: ResultCallback<T>
) : AnalysisHelper<T>(koin, beanDefinition) {

    override fun release() {
        beanDefinition.callbacks.onClose?.invoke(null)
    }

    override fun getOrCreate(context: InstanceContext): T {
        return create(context)
    }
}
