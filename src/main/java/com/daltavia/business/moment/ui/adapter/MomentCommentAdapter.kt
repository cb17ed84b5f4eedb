/*
 * Adapter item for one comment, drawn by a MomentCommentView that it creates itself. Each bind
 * checks the view type first. It then sets the section title, the start margin for top-level or
 * reply comments and the highlight background. Last, it hands the comment, its position, the
 * moment author id and the listener to the view. The title is shown only on the first row, and
 * only when a moment is present and showCommentTotal is set.
 */
package com.daltavia.business.moment.ui.adapter

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources3.DimenIds
import app.resources3.DrawableIds
import app.resources3.MomentLogs
import app.resources3.ResourceIds
import app.resources3.StyleIds
import app.ui.adapter.AdapterItem
import com.daltavia.business.moment.view.comment.MomentCommentView
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment

class MomentCommentAdapter(
    data: MomentComment,
    var moment: Moment?,
    var deleteFromPage: String?,
    var pageStat: String?,
    var listener: MomentCommentView.CommentActionListener?,
    var showCommentTotal: Boolean
) : AdapterItem<MomentComment, RecyclerView.ViewHolder>(data) {

    override fun createView(parent: ViewGroup): View {
        return MomentCommentView(parent.context)
    }

    /**
     * 一级评论与二级评论使用不同的起始边距
     */
    private fun updateMarginStart(holder: RecyclerView.ViewHolder) {
        (holder.itemView as MomentCommentView).resetMarginStart(
            (holder.itemView as MomentCommentView).context.resources.getDimensionPixelSize(
                if (data?.isOneLevel == true) {
                    DimenIds.moment_margin_start_one_level
                } else {
                    DimenIds.moment_margin_start_reply
                }
            )
        )
    }

    /**
     * 设置高亮的背景
     */
    private fun applyHighlightBackground(holder: RecyclerView.ViewHolder, position: Int) {
        // This helper is reached only after bindView has confirmed the view type.
        val commentView = holder.itemView as MomentCommentView
        val commentCoverView = commentView.findViewById<View>(ResourceIds.commentCoverView)

        val targetBg = DrawableIds.moment_comment_normal_bg
        // Resetting to the normal background first clears a highlight left on a recycled view.
        commentCoverView.setBackgroundResource(targetBg)

        if (data?.showHighlight == true) {
            commentCoverView.setBackgroundResource(DrawableIds.moment_comment_highlight_bg)
            // The highlight background stays for 3000 ms, but the flag is cleared after 300 ms. A
            // rebind after that point draws the normal background at once, even though the first
            // timer has not yet fired.
            Handler().postDelayed({
                commentCoverView.setBackgroundResource(DrawableIds.moment_comment_normal_bg)
            }, 3000L)

            // 300ms 后清除高亮标记
            Handler().postDelayed({
                data?.showHighlight = false
            }, 300)
        } else {
            commentCoverView.setBackgroundResource(targetBg)
        }
    }

    /**
     * 绑定评论的标题栏
     */
    private fun bindCommentTitle(position: Int, holder: RecyclerView.ViewHolder) {
        val commentView = holder.itemView as MomentCommentView
        MomentLogs.logger.i(
            MomentCommentAdapter::class.java.simpleName,
            "doTitle :: position = $position"
        )
        // Hides the title on every row when there is no moment or totals are turned off.
        if (moment == null || !showCommentTotal) {
            commentView.commentTitle?.visibility = View.GONE
            return
        }
        if (position == 0) {
            val comment = data
            // Hot comments get one fixed heading. Other comments get the formatted count, or a
            // different fixed heading when comment_count is null, zero or negative. Example: a
            // non-hot first comment with comment_count 12 shows the format string filled with 12.
            val title: String = if (comment != null && !comment.hot) {
                if ((moment?.comment_count ?: 0) <= 0) {
                    "\u6700\u65b0\u8bc4\u8bba"
                } else {
                    commentView.context.getString(StyleIds.moment_comment_count_format, moment?.comment_count)
                }
            } else {
                "\u6700\u70ed\u8bc4\u8bba"
            }
            commentView.commentTitle?.text = title
            commentView.commentTitle?.visibility = View.VISIBLE
        } else {
            commentView.commentTitle?.visibility = View.GONE
        }
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // Views of any other type are left untouched, which also guards the casts in the helpers.
        if (holder.itemView !is MomentCommentView) {
            return
        }
        bindCommentTitle(position, holder)
        updateMarginStart(holder)
        applyHighlightBackground(holder, position)

        // A null comment still gets its title, margin and background but no content.
        data?.let {
            (holder.itemView as MomentCommentView).setView(
                holder.itemView.context,
                it,
                position,
                moment?.member?.id,
                deleteFromPage,
                pageStat,
                listener
            )
        }
    }
}
