/*
 * Shows one featured comment of a moment, with the author's name in blue and the text in dark
 * gray, plus a total reply count, but only on the close-friend list page. bindData stores its
 * arguments and decides visibility, and the two text setters run only when the view is shown.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.daltavia.business.moment.databinding.MomentCardCommentBinding
import com.daltavia.feature.moment.common.bean.Moment

class MomentCardCommentView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   @AttrRes defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var mBinding: MomentCardCommentBinding? = null
    private var position = -1
    private var moment: Moment? = null
    private var pageStat: String? = null
    private var mModel: MomentCardView.MomentCardMode? = null

    init {
        mBinding = MomentCardCommentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setComment() {
        val space = "  "
        // Names longer than five characters are cut to five plus "...:", so "abcdefg" becomes
        // "abcde...:", while "abc" becomes "abc:".
        val string: String = if (moment?.comment?.member?.nickname?.length ?: 0 > 5) {
            moment?.comment?.member?.nickname?.substring(0, 5) + "...:"
        } else {
            moment?.comment?.member?.nickname + ":"
        }
        val content = moment?.comment?.content
        val text = space + content
        val ss = SpannableString(string + text)
        // The name span covers [0, name length) and the comment span covers the rest. For
        // "abcde...:" that is 0 to 9 in blue, then two spaces and the content in gray.
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#008AFF")), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#303030")), string.length, string.length + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding?.emojiconText?.text = ss
    }

    private fun setCommentMoreCount() {
        // Reads "N replies in total", with N taken as 0 when the moment or its count is null.
        mBinding?.textView?.text = "共" + (moment?.comment_count ?: 0) + "条回复"
    }

    fun bindData(moment: Moment?, position: Int, pageStat: String?, momentCardModel: MomentCardView.MomentCardMode?) {
        this.moment = moment
        this.position = position
        this.pageStat = pageStat
        this.mModel = momentCardModel
        // The comment is shown only when it exists, the reply count is positive and the page tag
        // matches exactly. Otherwise the view is GONE and takes no layout space.
        val hasComment = moment?.comment != null && (moment.comment_count > 0)
        val isCloseFriendChain = pageStat == "page_close_friend_list"
        val show = hasComment && isCloseFriendChain
        visibility = if (show) { View.VISIBLE } else { View.GONE }
        if (show) {
            setComment()
            setCommentMoreCount()
        }
    }
}
