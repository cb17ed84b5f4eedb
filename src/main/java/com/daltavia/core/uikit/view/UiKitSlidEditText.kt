/*
 * An EditText that asks its parent to stop intercepting touches on each down, move and up event,
 * then handles the event as usual, so the parent can't take over gestures that start on the field.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText

class UiKitSlidEditText : EditText {
    constructor(context: Context) : super(context)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event or any other action, such as ACTION_CANCEL, matches no branch and goes
        // straight to super.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            //通知父容器不进行拦截
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (event?.action == MotionEvent.ACTION_MOVE) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (event?.action == MotionEvent.ACTION_UP) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
