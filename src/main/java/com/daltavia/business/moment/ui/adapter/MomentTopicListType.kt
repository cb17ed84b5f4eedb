/*
 * Binds a feed row that lists recommended topics and a see-all button. Each bind clears the
 * content layout and adds one MomentTopicItemView per entry, so the row always matches the current
 * data. Tapping a topic opens its href in the webview route, and see-all opens
 * MomentTopicsActivity.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.ui.activity.MomentTopicsActivity
import com.daltavia.business.moment.view.MomentTopicItemView
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.RecommendEntity
import app.ui.adapter.AdapterItem
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.router.Router2

class MomentTopicListType(var context: Context, data: List<RecommendEntity>) : AdapterItem<List<RecommendEntity>?, RecyclerView.ViewHolder>(data) {

    override fun getItemLayoutRes(): Int = LayoutIds.topicListLayout

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // The row's own background is removed, so only the layout's content draws behind the topic
        // views.
        holder.itemView.background = null

        val contentLayout = holder.itemView.findViewById<ViewGroup>(ResourceIds.content_layout)
        val seeAllView = holder.itemView.findViewById<View>(ResourceIds.btn_see_all)

        // Views are cleared first because holders are reused; without this, each rebind would
        // append a second copy of the topics.
        contentLayout.removeAllViews()

        // A null data list adds nothing and leaves the content empty, but the see-all button still
        // works.
        data?.forEach { recommendEntity ->
            MomentTopicItemView(context).apply {
                bindData(recommendEntity)
                // Each listener captures its own entity, so three topics give three views that
                // each open their own href.
                setOnClickListener {
                    Router2.build("/webview")
                        .addParameter("page_url", recommendEntity.href)
                        .addParameter("appbar_type", 1)
                        .execute()
                }
                contentLayout.addView(this)
            }
        }

        seeAllView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                context.startActivity(Intent(context, MomentTopicsActivity::class.java))
            }
        })

        // 在下一帧重新布局
        seeAllView.post {
            seeAllView.requestLayout()
        }
    }
}
