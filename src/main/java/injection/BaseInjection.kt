package injection

import component.ComponentType
import inject.VariableInjector

/**
 * The generated injector of one routed class T: getType tells the injector where the route's
 * values are kept, inject reads them into the target's fields.
 */
abstract class BaseInjection<T> {
    abstract fun getType(): ComponentType

    abstract fun inject(target: Any, injector: VariableInjector)
}
