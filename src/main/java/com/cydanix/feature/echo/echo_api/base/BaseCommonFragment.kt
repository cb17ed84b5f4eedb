/*
 * Base fragment that inflates layoutId() once and returns that same view on every later
 * onCreateView. It runs initView once per instance and routes hide/show, resume/stop and
 * user-visible-hint changes to the onVisible and onInvisible hooks. These hooks can fire
 * repeatedly, for example onVisible on show and then again on resume, so subclasses should
 * tolerate repeats.
 */
package com.cydanix.feature.echo.echo_api.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltavia.core.uikit.containers.BaseFragment

abstract class BaseCommonFragment(isEmbed: Boolean = false) : BaseFragment(isEmbed) {

    var createView:View?=null

    abstract fun layoutId(): Int

    open fun initView() {

    }

    /**
     * Stays false after the first onViewCreated, so a reused view is not initialised twice.
     */
    var first = true

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onInvisible()
        } else {
            onVisible()
        }
    }

    open fun onInvisible() {

    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    open fun onVisible() {

    }

    override fun onStop() {
        super.onStop()
        onInvisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (first) {
            initView()
            first = false
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hint changes that arrive before the view has been inflated are ignored.
        if (createView != null) {
            if (isVisibleToUser) {
                onVisible()
            } else {
                onInvisible()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View? {
        if (createView == null) {
            createView = inflater.inflate(layoutId(), container, false)
        }
        // getInt yields 0 when the key is absent; with no arguments at all the tag becomes null.
        createView?.tag=arguments?.getInt("fragment_type")
        return createView
    }
}
