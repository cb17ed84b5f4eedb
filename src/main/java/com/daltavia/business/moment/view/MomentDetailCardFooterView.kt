/*
 * Shows a moment's footer counters: comments, likes with a laud button, and a read count that only
 * the moment's author sees. bindData stores the moment and the other arguments, then runs
 * setReads, setPraise and setComment. Each of these reads the stored moment and writes text into
 * views reached through mBinding. refreshPraise later rewrites only the like text from a given
 * count. setTheme recolors the texts and icon for a dark theme.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.daltavia.business.moment.databinding.MomentDetailCardFooterBinding
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.daltavia.feature.moment.common.bean.Moment
import app.resources3.DimenIds
import res.StringIds
import session.UserSession
import feature.theme.ThemeColors

class MomentDetailCardFooterView constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) :
        FrameLayout(context, attrs, defStyleAttr) {

    private var moment: Moment? = null
    private var position = -1
    private var pageStat: String? = null
    private var likeSVGAImageView: UiKitSVGAImageView? = null
    /**
     * Pixel size read once at construction; setPraise passes it as both width and height of the
     * laud button.
     */
    private val laudButtonSize = resources.getDimensionPixelSize(DimenIds.laudButtonSize)
    private var mModel: MomentCardView.MomentCardMode? = null

    var mBinding: MomentDetailCardFooterBinding? = null

    /**
     * Passing this with attach true makes the inflated footer a child of this FrameLayout, and
     * every setter reaches its views through this binding.
     */
    init {
        mBinding = MomentDetailCardFooterBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private fun setComment() {
        // Elvis binds tighter than the comparison, so a null moment or count counts as 0. A count
        // of 3 shows "3" at 12sp, and 0 shows the fixed label at 13sp.
        if (moment?.comment_count ?: 0 > 0) {
            mBinding?.textView1?.text = moment?.comment_count.toString()
            mBinding?.textView1?.textSize = 12F
        } else {
            mBinding?.textView1?.text = "评论"
            mBinding?.textView1?.textSize = 13F
        }
    }

    private fun setPraise() {
        val str = if (moment?.like_count ?: 0 > 0) {
            moment?.like_count.toString()
        } else {
            "贴一下"
        }
        mBinding?.secondTextView?.text = str
        mBinding?.newLaud?.setButtonSize(laudButtonSize, laudButtonSize)
    }

    private fun setReads() {
        //动态的作者查看 显示动态的阅读量 并且阅读量 > 0
        if (moment?.isCurrMemberMoment(UserSession.getMemberId()) == true &&
            (moment?.read_count ?: 0) > 0) {
            // The condition has already required a non-null moment here, and the read count is
            // formatted through the show_like string resource.
            mBinding?.thirdTextView?.text = context.getString(StringIds.show_like, moment!!.read_count)
            mBinding?.thirdTextView?.visibility = View.VISIBLE
        } else {
            mBinding?.thirdTextView?.text = ""
            // GONE rather than INVISIBLE, so the hidden counter takes no space in the row.
            mBinding?.thirdTextView?.visibility = View.GONE
        }
    }

    fun bindData(moment: Moment?,
                 position: Int,
                 likeSVGAImageView: UiKitSVGAImageView?,
                 pageStat: String?,
                 mModel: MomentCardView.MomentCardMode?
    ) {
        this.moment = moment
        this.position = position
        this.pageStat = pageStat
        this.likeSVGAImageView = likeSVGAImageView
        this.mModel = mModel

        // The fields are assigned first because these setters read the stored moment, not the
        // parameters.
        setReads()
        setPraise()
        setComment()
    }

    /**
     * Only the text changes; the stored moment's like_count stays as it was, so a later bindData
     * with the same moment shows the old count again.
     */
    fun refreshPraise(likeCount: Int) {
        val likeStr = if (likeCount > 0) {
            likeCount.toString()
        } else {
            "贴一下"
        }
        mBinding?.secondTextView?.text = likeStr
    }

    fun setTheme() {
        // Colors change only when themeMode is positive; at 0 nothing is reset, so any colors
        // already set stay.
        if (ThemeColors.themeMode > 0) {
            mBinding?.thirdTextView?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
            mBinding?.secondTextView?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
            mBinding?.imageView1?.setColorFilter(Color.parseColor(ThemeColors.darkTextColor))
            mBinding?.textView1?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

}
