/*
 * Binds one MomentComment to a TouristMomentCommentView in a RecyclerView list. bindView runs
 * three steps in order: the section title, the indent, then the highlight. It then passes the
 * comment, its position, the moment author's id, the page strings and the action listener to the
 * view's setView. The title depends on the shared moment and on showCommentTotal, so it can only
 * appear at position 0 of a list that has a moment and has totals enabled.
 */
package com.daltavia.business.moment.tourist.ui.adapter

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources3.MomentLogs
import app.resources3.R
import app.ui.adapter.AdapterItem
import com.daltavia.business.moment.tourist.view.comment.TouristMomentCommentView
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment

/**
 *@Description : 评论列表的适配器
 */
class CommentListAdapter(
    data: MomentComment,
    var moment: Moment?,
    var deleteCommentFromPage: String?,
    var pageStat: String?,
    var listener: TouristMomentCommentView.OnCommentActionListener?,
    var showCommentTotal: Boolean
) : AdapterItem<MomentComment, RecyclerView.ViewHolder>(data) {

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // Item views that are not a TouristMomentCommentView are skipped, so none of the steps run
        // for them.
        holder.itemView?.takeIf { it is TouristMomentCommentView }?.apply {
            val commentItem = this as TouristMomentCommentView
            doTitle(position, holder)
            doIntend(holder)
            doHighlightState(holder, position)
            data?.let { comment ->
                commentItem.setView(holder.itemView.context, comment, position, moment?.member?.id, deleteCommentFromPage, pageStat, listener)
            }
        }
    }

    fun doIntend(holder: RecyclerView.ViewHolder) {
        val momentCommentView = holder.itemView as TouristMomentCommentView
        // One-level comments get the first start margin. Replies and a null comment fall back to
        // the second dimension.
        val imce = data?.takeIf { it.isOneLevel }?.run { R.dimen.moment_comment_marginStart } ?: R.dimen.moment_comment_marginStart2
        val marginStart = momentCommentView.context.resources.getDimensionPixelSize(imce)
        momentCommentView.resetMarginStart(marginStart)
    }

    override fun createView(parent: ViewGroup): View {
        return TouristMomentCommentView(parent.context)
    }

    fun doTitle(
        position: Int,
        holder: RecyclerView.ViewHolder,
    ) {
        val momentCommentView = holder.itemView as TouristMomentCommentView
        MomentLogs.i(CommentListAdapter::class.java.simpleName, "doTitle :: position = $position")
        if (moment == null || !showCommentTotal) {
            momentCommentView.commentTitle?.visibility = View.GONE
            return
        }
        if (position != 0) {
            momentCommentView.commentTitle?.visibility = View.GONE
            return
        }
        // Example: with hot=false and comment_count=12, the formatted title shows 12. A count of 0
        // or null gives the newest title instead.
        val countDesc = when {
            // A missing comment is shown under the hot title as well.
            data?.hot != false -> "最热评论"
            moment?.comment_count?.takeIf { it > 0 } == null -> "最新评论"
            else -> momentCommentView.context.getString(
                R.string.md_comment_titile2,
                moment?.comment_count,
            )
        }
        momentCommentView.commentTitle?.text = countDesc
        momentCommentView.commentTitle?.visibility = View.VISIBLE
    }

    fun doHighlightState(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val commentView = holder.itemView as TouristMomentCommentView
        // The background is reset first because item views are reused. A highlighted comment then
        // gets the highlight drawable, which is swapped back to white after 3000 ms.
        commentView.binding?.replyLayout?.setBackgroundResource(R.drawable.bg_ffffff)
        if (data?.showHighlight == true) {
            commentView.binding?.replyLayout?.setBackgroundResource(R.drawable.anim_bg_l2_hightlight)
            Handler().postDelayed({
                commentView.binding?.replyLayout?.setBackgroundResource(R.drawable.bg_ffffff)
            }, 3000L)
            // The flag is cleared after 300 ms, so a rebind after that shows plain white and does
            // not flash again.
            Handler().postDelayed({
                data?.showHighlight = false
            }, 300L)
            return
        }
        commentView.binding?.replyLayout?.setBackgroundResource(R.drawable.bg_ffffff)
    }
}
