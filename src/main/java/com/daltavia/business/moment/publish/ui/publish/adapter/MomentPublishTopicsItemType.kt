/*
 * Renders one recommended-topic card for an AdapterItem-based list: the topic name, an optional
 * label and a formatted join count. A click on the card base hands the card view and its
 * RecommendEntity to the optional ViewResultCallback and records a click event.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.generated.LibraryResourceIds
import app.generated.ResourceIdTable
import app.generated.StyleResourceIds
import app.ui.adapter.AdapterItem
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.RecommendEntity
import app.analytics3.ClickEvent
import app.analytics.EventDispatcher
import moment.ViewResultCallback

class MomentPublishTopicsItemType(data: RecommendEntity, val listener: ViewResultCallback<RecommendEntity>?) :
    AdapterItem<RecommendEntity, RecyclerView.ViewHolder>(data) {


    override fun getItemLayoutRes() = LibraryResourceIds.moment_publish_topics_item

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // The child views are looked up again on every bind. Nothing is cached on the holder.
        val title = holder.itemView.findViewById<TextView>(ResourceIdTable.tv_topic_name)
        val label = holder.itemView.findViewById<TextView>(ResourceIdTable.tv_topic_label)
        val join = holder.itemView.findViewById<TextView>(ResourceIdTable.tv_topic_join_count)
        val clTopicsItemBase = holder.itemView.findViewById<View>(ResourceIdTable.cl_topics_item_base)
        // A null name shows as an empty title.
        val text = data?.name ?: ""
        title.text = text
        // TextUtils.isEmpty is true for both null and "", so a missing label hides the view and
        // clears any text left from a recycled row.
        if (TextUtils.isEmpty(data?.label)) {
            label.text = ""
            label.visibility = View.GONE

        } else {
            label.text = data?.label
            label.visibility = View.VISIBLE
        }

        // The join count is put into a string resource. A null count is shown as "0".
        join.text = holder.itemView.context.getString(StyleResourceIds.moment_publish_topic_join_count,
        data?.join_count ?: "0")
        // The click event is recorded even when no listener is set.
        clTopicsItemBase.setOnClickListener(object : NoDoubleClickListener() {
                     override fun onNoDoubleClick(view: View?) {
                         listener?.onResult(clTopicsItemBase, data)
                         EventDispatcher.track(
                             ClickEvent(null, "话题卡片")
                                 .put("\$title", "普通发布")
                         )
                     }
                 }
        )
    }

}
