// Stand-in for the EnFloatingView library (com.imuxuan.floatingview, not served by the registry): the one floating view shown over the current activity's content.
package com.imuxuan.floatingview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import android.widget.FrameLayout

class FloatingView private constructor() {

    /** The floating view, once customView has given one and until remove. */
    var view: FloatingMagnetView? = null
        private set

    private var customView: FloatingMagnetView? = null
    private var listener: MagnetViewListener? = null
    private var container: FrameLayout? = null

    fun customView(view: FloatingMagnetView): FloatingView {
        customView = view
        return this
    }

    fun listener(listener: MagnetViewListener?): FloatingView {
        this.listener = listener
        return this
    }

    /** Makes the view given through customView the floating view (attach shows it). */
    fun add(): FloatingView {
        val magnetView = customView ?: return this
        view = magnetView
        magnetView.setMagnetViewListener(object : FloatingMagnetView.MagnetListener {
            override fun onDrag(view: FloatingMagnetView?) {}

            override fun onClick(view: FloatingMagnetView?) {
                view?.let { listener?.onClick(it) }
            }
        })
        container?.let { addTo(it) }
        return this
    }

    /** Shows the floating view over the content of the activity that context belongs to. */
    fun attach(context: Context?): FloatingView {
        val activity = findActivity(context) ?: return this
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return this
        container = content
        addTo(content)
        return this
    }

    fun detach(context: Context?): FloatingView {
        val content = findActivity(context)?.findViewById<FrameLayout>(android.R.id.content)
        view?.let { if (it.parent === content) content?.removeView(it) }
        if (container === content) container = null
        return this
    }

    /** Takes the floating view off the screen and forgets it. */
    fun remove(): FloatingView {
        val removed = view ?: return this
        (removed.parent as? ViewGroup)?.removeView(removed)
        view = null
        customView = null
        listener?.onRemove(removed)
        return this
    }

    private fun addTo(parent: FrameLayout) {
        val magnetView = view ?: return
        if (magnetView.parent === parent) return
        (magnetView.parent as? ViewGroup)?.removeView(magnetView)
        parent.addView(magnetView)
    }

    private fun findActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    companion object {
        private val instance = FloatingView()

        @JvmStatic
        fun get(): FloatingView = instance
    }
}
