/*
 * Bottom sheet behavior that turns down nested scrolls started by a RecyclerView while the sheet
 * is collapsed, so scrolling that list does not drag the sheet. Every other nested scroll, and
 * every layout dependency check, goes to BottomSheetBehavior unchanged.
 */
package com.daltavia.business.moment.publish.ui.publish.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.generated.AppLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CustomBottomSheetBehavior<T : View> : BottomSheetBehavior<T> {

    /**
     * Tag for the log line below. It is exposed as a plain Java field.
     */
    @JvmField
    val TAG: String? = CustomBottomSheetBehavior::class.java.simpleName

    constructor() {}
    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor when the behavior is
     * declared in XML through layout_behavior.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: T,
            directTargetChild: View,
            target: View,
            axes: Int,
            type: Int
    ): Boolean {
        AppLogger.getLogger().i(TAG!!, "onStartNestedScroll: ")
        // A collapsed sheet does not take nested scrolls started by a list
        if ((target is RecyclerView) && state == STATE_COLLAPSED) {
            // Returning false means CoordinatorLayout sends this gesture's pre-scroll and scroll
            // events only to other behaviors, not to the sheet.
            return false
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    override fun layoutDependsOn(
            parent: CoordinatorLayout,
            child: T,
            dependency: View
    ): Boolean {
        return super.layoutDependsOn(parent, child, dependency)
    }

}
