/*
 * Base holder whose bind receives an item and its position; overrides must call super.
 */
package com.cydanix.view

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

abstract class SimpleRecyclerViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    @CallSuper
    open fun bind(bean: T?, position: Int) {

    }
}
