/*
 * Binds one topic on the full topics page: its name, an optional label, the join count, and a tap
 * target. The tap opens the topic's href in the webview route. It uses the generated view binding
 * on the holder's existing view.
 */
package com.daltavia.business.moment.ui.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.databinding.MomentTopicsPageItemViewBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.RecommendEntity
import app.ui.adapter.AdapterItem
import app.resources3.LayoutIds
import app.resources3.StyleIds
import app.router.Router2

class MomentTopicsItemType(data: RecommendEntity) : AdapterItem<RecommendEntity?, RecyclerView.ViewHolder>(data) {

    /**
     * The layout id also serves as the view type, so all items of this class share one view type.
     */
    override fun getViewType(): Int = LayoutIds.topicItemLayout

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        val momentTopicsPageItemViewBinding = MomentTopicsPageItemViewBinding.bind(holder.itemView)
        // A null name shows as empty text rather than leaving the previous holder's title.
        momentTopicsPageItemViewBinding.titleText.setText(data?.name ?: "")

        // An empty or null label hides the count view and also clears its text, so a reused holder
        // shows no stale label.
        if (TextUtils.isEmpty(data?.label)) {
            momentTopicsPageItemViewBinding.countText.setText("")
            momentTopicsPageItemViewBinding.countText.visibility = View.GONE
        } else {
            momentTopicsPageItemViewBinding.countText.setText(data?.label)
            momentTopicsPageItemViewBinding.countText.visibility = View.VISIBLE
        }

        // A missing join_count is filled in as "0" in the format string.
        momentTopicsPageItemViewBinding.timeText.text = holder.itemView.context.getString(StyleIds.joinCountFormat, data?.join_count ?: "0")

        // The click reads data when it fires, so it opens whatever href this item holds at that
        // moment; a null href is passed as is.
        momentTopicsPageItemViewBinding.contentLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                Router2.build("/webview").addParameter("page_url", data?.href).addParameter("appbar_type", 1).execute()
            }
        })
    }
}
