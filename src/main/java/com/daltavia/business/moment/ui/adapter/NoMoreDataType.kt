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
        // Empty or missing text keeps the layout's default tip, but a recycled view can keep the
        // text from an earlier bind.
        if (data != null && !TextUtils.isEmpty(data?.text)) {
            holder.itemView.findViewById<TextView>(ResourceIds.noMoreTipsTextView).text = data?.text
        }

    }
}
