/*
 * Shows the list's end-of-data footer, using the bean's text when it has any and otherwise the tip
 * already in the layout.
 */
package com.daltavia.business.moment.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import com.daltavia.business.moment.bean.NoMoreDataBean

class NoMoreDataType(data: NoMoreDataBean?) : AdapterItem<NoMoreDataBean?, RecyclerView.ViewHolder>(data) {
    override fun getItemLayoutRes(): Int {
        return LayoutIds.noMoreLayout
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty or missing text shows the layout's default tip, which is kept from the first bind.
        val tipView = holder.itemView.findViewById<TextView>(ResourceIds.noMoreTipsTextView)
        // The layout's original text is stored in a view tag the first time the view is bound, so
        // a recycled view that showed custom text can be reset to it.
        if (tipView.getTag(ResourceIds.noMoreTipsTextView) == null) {
            tipView.setTag(ResourceIds.noMoreTipsTextView, tipView.text ?: "")
        }
        if (data != null && !TextUtils.isEmpty(data?.text)) {
            tipView.text = data?.text
        } else {
            // The cast holds because the tag is always set above before this line, with an empty
            // string when the text was null.
            tipView.text = tipView.getTag(ResourceIds.noMoreTipsTextView) as CharSequence
        }

    }
}
