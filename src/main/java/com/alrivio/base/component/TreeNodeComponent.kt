package com.alrivio.base.component

import app.ui.component.Component
import component.context.ComponentContext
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
        children.iterator().forEach {
            if (it is PlaybackListener) {
                it.onPause()
            }
        }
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
        destroy()
    }

    /**
     * Pre-order and depth-first. Markers that are not TreeNodeComponent are not initialised here.
     */
    fun initTree() {
        init()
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
        children.iterator().forEach {
            // TreeNodeComponent children recurse through this same final bind, so the whole
            // subtree is bound in order.
            if (it is Component)
                it.bind(componentContext)
        }
    }
}
