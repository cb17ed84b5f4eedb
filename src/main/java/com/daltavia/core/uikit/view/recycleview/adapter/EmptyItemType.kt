/*
 * Stands in as the item type for a data position whose provider returns no item: it creates a
 * TextView set to GONE and binds nothing, so the row takes no layout space.
 */
package com.daltavia.core.uikit.view.recycleview.adapter

import app.ui.adapter.AdapterItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class EmptyItemType internal constructor() : AdapterItem<String, RecyclerView.ViewHolder>("") {

    override fun createView(parent: ViewGroup): View? {

        val view = TextView(parent.context)

        view.visibility = View.GONE

        return view
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {

    }
}
