package com.alrivio.base.component

import app.ui.component.Component
import component.context.ComponentContext
import kotlinx.coroutines.CoroutineScope
import app.listener.PlaybackListener
import app.marker.Marker

abstract class TreeNodeComponent : CommonComponent(), PlaybackListener {
    val children: MutableList<Marker> = ArrayList<Marker>()
    var parent: Marker? = null

    /**
     * Only TreeNodeComponent children get a parent link. Duplicates are not checked, so adding
     * twice forwards every callback twice.
     */
    fun addChild(component: Marker) {
        if (component is TreeNodeComponent) {
            component.parent = this
        }
        children.add(component)
    }

    open fun init() {

    }

    /**
     * Children are notified before this node's own lifecycle step; onPause, onStop and onError run
     * the node's step first.
     */
    final override fun onStart() {
        children.iterator().forEach {
            if (it is PlaybackListener) {
                it.onStart()
            }
        }
        unregister()
    }

    final override fun onResume() {
        children.iterator().forEach {
            if (it is PlaybackListener) {
                it.onResume()
            }
        }
        dispatchEvent()
    }

    final override fun onPause() {
        create()
        onCreate()
        children.iterator().forEach {
            if (it is PlaybackListener) {
                it.onPause()
            }
        }
        // Once the whole tree is created, the root binds its children's views and creates them.
        if (parent == null) createView()
    }

    final override fun onStop() {
        notifyUpdate()
        children.iterator().forEach {
            if (it is PlaybackListener) {
                it.onStop()
            }
        }
    }

    final override fun onError() {
        register()
        children.iterator().forEach {
            if (it is PlaybackListener) {
                it.onError()
            }
        }
    }

    final override fun onFinish() {
        children.iterator().forEach {
            if (it is PlaybackListener) {
                it.onFinish()
            }
        }
        // Children finish before this node clears its view models and cancels its scope.
        onDestroy()
        destroy()
    }

    /**
     * Pre-order and depth-first. Markers that are not TreeNodeComponent are not initialised here.
     */
    fun initTree() {
        init()
        onBuildChildComponent()
        children.iterator().forEach {
            // 逐层初始化
            if (it is TreeNodeComponent) {
                it.initTree()
            }
        }
    }

    /**
     * 先绑定自身, 再逐个绑定子组件
     */
    final override fun bind(componentContext: ComponentContext) {
        super.bind(componentContext)
        onBind(componentContext)
        onAttachContext(componentContext)
        children.iterator().forEach {
            // TreeNodeComponent children recurse through this same final bind, so the whole
            // subtree is bound in order.
            if (it is Component)
                it.bind(componentContext)
        }
    }

    // The hooks of this lifecycle under the names the room's components use: children are added in
    // onBuildChildComponent, the node is created (onCreate), then the root binds its children's
    // views (bindComponents) and each node creates its view part (onCreateView), parents first.
    open fun onBuildChildComponent() {
    }

    fun addChildComponent(component: Marker) = addChild(component)

    open fun onAttachContext(componentContext: ComponentContext) {
    }

    open fun onCreate() {
    }

    open fun bindComponents() {
    }

    open fun onCreateView() {
    }

    open fun onDestroy() {
    }

    fun createView() {
        bindComponents()
        onCreateView()
        children.iterator().forEach {
            if (it is TreeNodeComponent) it.createView()
        }
    }

    fun setComponentTag(tag: String) {
        this.tag = tag
    }

    fun getParentComponent(): Marker? = parent

    @JvmName("componentContextOf")
    fun getComponentContext(): ComponentContext = componentContext

    /** The component's own scope, cancelled when it is destroyed. */
    fun getComponentScope(): CoroutineScope = lifecycleScope

    fun getScope(): CoroutineScope = lifecycleScope

    val componentScope: CoroutineScope
        @JvmName("componentScopeOf") get() = lifecycleScope

    /** The component's context (its host's context and lifecycle owner). */
    val host: ComponentContext
        @JvmName("hostOf") get() = componentContext
}
