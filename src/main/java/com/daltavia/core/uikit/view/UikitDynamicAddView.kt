/*
 * A RelativeLayout that inserts itself into a chosen parent as a full-width, wrap-content panel
 * near the top, and can remove itself again. The parent is kept in mParent through open accessors.
 * Before the view is added, designLayoutParams lets a subclass adjust or replace the layout
 * params.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import app.util.dpToPx as dp2pxInt

open class UikitDynamicAddView : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    open fun getMParent() = mParent

    open fun setMParent(mParent: ViewGroup?) {
        this.mParent = mParent
    }

    private var mParent: ViewGroup? = null

    fun attachParent(parent: ViewGroup?, topMargin: Int = 50.dp2pxInt()) {
        setMParent(parent)
        // Adding is skipped when the view already has a parent, so repeated calls don't add it
        // twice; the stored parent is still replaced.
        if (this.parent == null) {
            if (getMParent() is ConstraintLayout) {
                layoutParams = designLayoutParams(ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    // 0 is ConstraintLayout's parent id, so the top is pinned to the parent's top.
                    topToTop = 0
                    this.topMargin = topMargin
                })
            } else {
                layoutParams = designLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT).apply {
                    // In this branch the margin is always 50.dp2pxInt(), whatever topMargin was
                    // passed.
                    this.topMargin = 50.dp2pxInt()
                })
            }
            getMParent()?.addView(this)
        }
    }

    open fun designLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams = lp

    fun detachParent() {
        // mParent stays set after removal, and isShowing then returns false because it scans that
        // parent's children.
        getMParent()?.removeView(this)
    }

    fun isShowing(): Boolean {
        getMParent()?.let { parent ->
            for (index in 0 until parent.childCount) {
                if (parent[index] == this) return true
            }
        }
        return false
    }
}
