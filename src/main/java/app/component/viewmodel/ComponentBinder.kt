/*
 * Wires a component tree to an Android context and lifecycle. bind initialises the tree and hands
 * it a context whose type depends on which of view and model were supplied. It then registers the
 * root with the lifecycle manager.
 */
package app.component.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alrivio.base.component.TreeNodeComponent
import com.alrivio.base.component.utils.ComponentLifecycleManager
import component.context.ComponentContext
import component.context.ModelComponentContext
import component.context.ViewComponentContext
import component.context.ViewModelComponentContext

/**
 * 组件绑定
 */
object ComponentBinder {

    fun bind(
        rootComponent: TreeNodeComponent,
        context: Context,
        lifecycleOwner: LifecycleOwner,
        view: Any? = null,
        model: Any? = null
    ) {
        // initTree runs before bind so the whole tree exists when the context is handed to it.
        rootComponent.initTree()
        // 初始化组件后创建组件上下文，然后调用 bind 方法进行绑定
        rootComponent.bind(createBinding(context, lifecycleOwner, rootComponent, view, model))
        // Called after bind, so the root already holds its context when it is registered with the
        // lifecycle.
        ComponentLifecycleManager.registerLifecycle(lifecycleOwner.lifecycle, rootComponent)
    }

    fun createBinding(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        rootComponent: TreeNodeComponent,
        view: Any?,
        model: Any?
    ): ComponentContext = when {
        // The context type follows from which optional arguments are non-null: a view with a null
        // model yields ViewComponentContext, and both null yields the plain ComponentContext.
        view != null && model != null -> ViewModelComponentContext(context, lifecycleOwner, rootComponent, view, model)
        view != null -> ViewComponentContext(context, lifecycleOwner, rootComponent, view)
        model != null -> ModelComponentContext(context, lifecycleOwner, rootComponent, model)
        else -> ComponentContext(context, lifecycleOwner, rootComponent)
    }
}
