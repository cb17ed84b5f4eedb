/*
 * A vertical list of three full-width, centred rows: a title over two tappable items. setViewStyle
 * sets the title and shows both items. Each tap on an item goes to the single listener, as FIRST
 * for the first item and DELETE for the second.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The item list of a CustomDialog: a title and two items. The callers relabel and hide the items
 * and are told which one was tapped.
 */
class CustomDialogContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class ContentStyle { ITEM_CONTENT }

    enum class CustomDialogAction { FIRST, DELETE }

    fun interface OnItemClickListener {
        fun onItemClick(action: CustomDialogAction?)
    }

    val titleView: TextView = TextView(context)
    var firstItem: TextView? = TextView(context)
    var secondItem: TextView? = TextView(context)
    private var listener: OnItemClickListener? = null

    init {
        orientation = VERTICAL
        listOf(titleView, firstItem!!, secondItem!!).forEach {
            it.gravity = Gravity.CENTER
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        // The listener is read at tap time, so one set later through setOnItemClickListener still
        // gets the taps; with none set, a tap does nothing.
        firstItem?.setOnClickListener { listener?.onItemClick(CustomDialogAction.FIRST) }
        secondItem?.setOnClickListener { listener?.onItemClick(CustomDialogAction.DELETE) }
    }

    fun setViewStyle(style: ContentStyle, title: String?) {
        titleView.text = title
        // A null or empty title hides the title row, so no blank gap shows above the items.
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (style == ContentStyle.ITEM_CONTENT) {
            firstItem?.visibility = View.VISIBLE
            secondItem?.visibility = View.VISIBLE
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
