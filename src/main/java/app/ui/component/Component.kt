package app.ui.component

import app.listener.TypedListener
import component.context.ComponentContext
import error.ApiException

/**
 * A component registers with its context on bind and again under each new tag while bound.
 */
abstract class Component : TypedListener {
    open var tag: String? = null
        set(value) {
            // A null tag is rejected with ApiException and the stored tag is left unchanged.
            if (value == null) throw ApiException("tag不能为null")
            else field = value
            // Re-register under the new tag once a context is bound
            if (::componentContext.isInitialized) componentContext.registerComponent(value, this)
            else Unit
        }
    lateinit var componentContext: ComponentContext

    open fun bind(componentContext: ComponentContext) {
        this.componentContext = componentContext
        componentContext.addComponent(this)
        // A tag set before bind is only registered here, since the setter skips registration while
        // no context is bound.
        tag?.also {
            componentContext.registerComponent(it, this)
        }
    }

    open fun onBind(componentContext: ComponentContext) {

    }

    /** Lifecycle hooks of a component: started, resumed, paused and stopped (see CommonComponent). */
    open fun register() {
    }

    open fun notifyUpdate() {
    }

    open fun unregister() {
    }

    open fun dispatchEvent() {
    }
}
