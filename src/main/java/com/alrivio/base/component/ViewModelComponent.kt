package com.alrivio.base.component

import app.listener.ActionListener

abstract class ViewModelComponent<VIEW, MODEL> : TreeNodeComponent(), ActionListener {
    @JvmField
    protected var view: VIEW? = null

    /**
     * Goes through storeView so subclasses can intercept how the view is kept.
     */
    fun setView(view: VIEW) {
        storeView(view)
    }

    open fun storeView(view: VIEW) {
        this.view = view
    }

    open fun getView(): VIEW? {
        return view
    }

    /**
     * Children retry before this node's onDetachView runs.
     */
    final override fun onRetry() {
        children.iterator().forEach {
            if (it is ActionListener) {
                it.onRetry()
            }
        }
        onDetachView()
    }

    open fun onDetachView() {

    }

    /**
     * This node's initView runs before children receive onCancel.
     */
    final override fun onCancel() {
        initView()
        children.iterator().forEach {
            if (it is ActionListener) {
                it.onCancel()
            }
        }
    }

    open fun initView() {
        onInitView()
    }

    open fun onInitView() {

    }

    // The view under the names the room's components read it by: the owner of the views (the room
    // screen for its root), or the binding that a child shows.
    val mViewOwner: VIEW?
        get() = view

    val viewBinding: VIEW?
        get() = view

    fun getFragment(): VIEW? = view

    /** Hands the component its view; null (a view the screen lacks) leaves it without one. */
    fun bind(view: VIEW?) {
        view?.let { setView(it) }
    }
}
