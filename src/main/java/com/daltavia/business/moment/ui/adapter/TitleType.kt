package com.daltavia.business.moment.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import app.resources3.LayoutIds

class TitleType(data: String, var isFromSheetDialog: Boolean?) : AdapterItem<String, RecyclerView.ViewHolder>(data) {
    override fun getItemLayoutRes(): Int {
        // The layout depends on whether the list is shown inside the sheet dialog; null counts as
        // not from the sheet.
        return if (isFromSheetDialog == true) LayoutIds.titleSheet else LayoutIds.titleDefault
    }

    /**
     * Nothing is bound; the title text comes from the layout, not from data.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {

    }
}
