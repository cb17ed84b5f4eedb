/*
 * Renders the footer of a moment card: the member's own read count, an AI tag, like and comment
 * counts, and the like button's side. bindData stores the moment and the caller's context, then
 * runs each setter in a fixed order that reads the stored moment. refreshPraise later rewrites
 * only the like count text, and setTheme recolors the texts and icon for a positive theme mode.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.AttrRes

import app.resources3.DimenIds
import resources.StringIds

import com.daltavia.business.moment.databinding.MomentCardFooterBinding
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.daltavia.feature.moment.common.bean.Moment

import feature.theme.ThemeColors

import session.UserSession

class MomentCardFooterView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, @AttrRes defAttrs: Int = 0) :
    FrameLayout(context, attributeSet, defAttrs) {

    /**
     * Inflated with attachToRoot true, so the footer layout becomes this FrameLayout's child as
     * soon as the view is constructed.
     */
    val binding: MomentCardFooterBinding? = MomentCardFooterBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * One pixel size, used by setPraise for both the width and the height of the like button.
     */
    private val laudButtonSize = resources.getDimensionPixelSize(DimenIds.laudButtonSize)
    private var moment: Moment? = null
    private var position = -1
    private var pageStat: String? = null
    private var likeSVGAImageView: UiKitSVGAImageView? = null
    private var mModel: MomentCardView.MomentCardMode? = null

    private fun setAiTag() {
        // Only a mask of exactly 1 counts as AI; any other value, or a null moment, hides the tag.
        val isAi = moment?.mask == 1
        if (isAi) {
            binding?.secondCountText?.visibility = VISIBLE
        } else {
            binding?.secondCountText?.visibility = GONE
        }
    }

    private fun setButtonLocation(isMe: Boolean?) {
        // Null and false both fall to the else branch, so the like layout goes left unless isMe is
        // exactly true.
        if (isMe == true) {
            binding?.likeLayout?.gravity = Gravity.RIGHT
        } else {
            binding?.likeLayout?.gravity = Gravity.LEFT
        }
    }

    /**
     * Writes the comment count into likeCountText; for example, 0 gives empty text at 13sp and 5
     * gives "5" at 12sp.
     */
    private fun setComment() {
        var text = ""
        var textSize = 13f
        val count = moment?.comment_count ?: 0
        if (count > 0) {
            text = moment?.comment_count.toString()
            textSize = 12f
        }
        binding?.likeCountText?.text = text
        binding?.likeCountText?.textSize = textSize
    }

    private fun setPraise() {
        var text = ""
        // A null moment counts as 0, so the like count text is cleared rather than showing "null".
        val count = moment?.like_count ?: 0
        if (count > 0) {
            text = moment?.like_count.toString()
        }
        binding?.countText?.text = text
        // 设置点赞按钮的大小
        binding?.newLaudButton?.setButtonSize(laudButtonSize, laudButtonSize)
    }

    private fun setReads() {
        if (moment?.isCurrMemberMoment(UserSession.getCurrentUserId()) == true) {
            if ((moment?.read_count ?: 0) > 0) {
                // Only the current member's own moment shows the read count, and only when it is
                // above zero. The view is made visible here in case an earlier bind hid it.
                binding?.thirdCountText?.text = context.getString(StringIds.showLike, moment?.read_count)
                binding?.thirdCountText?.visibility = View.VISIBLE
                return
            }
        }
        binding?.thirdCountText?.text = ""
        binding?.thirdCountText?.visibility = View.GONE
    }

    /**
     * 卡片 footer view 绑定数据
     */
    fun bindData(
        moment: Moment?,
        position: Int,
        likeSVGAImageView: UiKitSVGAImageView?,
        pageStat: String?,
        model: MomentCardView.MomentCardMode?,
        isMe: Boolean? = false
    ) {
        this.moment = moment
        this.position = position
        this.pageStat = pageStat
        this.likeSVGAImageView = likeSVGAImageView
        mModel = model
        // Each setter writes both its shown and hidden outcome, so binding another moment
        // overwrites whatever an earlier bind left.
        setReads()
        setAiTag()
        setPraise()
        setComment()
        setButtonLocation(isMe)
    }

    /**
     * Only changes the text; a count of 0 or below, such as -1, clears it.
     */
    fun refreshPraise(count: Int) {
        binding?.countText?.text = if (count > 0) {
            count.toString()
        } else {
            ""
        }
    }

    fun setTheme() {
        val themeMode = ThemeColors.themeMode
        // A theme mode of 0 or below returns at once, so no color is changed here.
        if (themeMode <= 0) return
        binding?.thirdCountText?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
        binding?.countText?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
        binding?.likeIcon?.setColorFilter(Color.parseColor(ThemeColors.darkTextColor))
        binding?.likeCountText?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
    }
}
