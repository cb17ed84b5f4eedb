/*
 * Shows a floating notice that congratulates two members on reaching a relationship level, with
 * both avatars, a tiered background and a one-line marquee. Callers bind a RelationBindViewData
 * with bindData and then call show. show plays the slide-in, and the marquee starts when it ends.
 * After the delay, the hide runnable plays the slide-out, which hides the view and detaches it
 * from its parent. Both constructors wire the same animation listeners and hide runnable and start
 * the view as GONE.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import app.image2.ImageLoader
import app.scheduling.MainDispatcher
import app.span.BaseClickableSpan
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.AttributeIds
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveRelationBindFloatViewBinding
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.uikit.view.UikitDynamicAddView

/**
 *  挚友组队 通知
 */
class PublicLiveRelationBindFloatView : UikitDynamicAddView {
  private val binding: PublicLiveRelationBindFloatViewBinding? =
      PublicLiveRelationBindFloatViewBinding.inflate(LayoutInflater.from(context), this, true)

  private var mData: RelationBindViewData? = null
  
  /**
   * The slide-in and slide-out animations are loaded once per view and reused on each show, so
   * show resets them before replaying.
   */
  private val slideInAnim = AnimationUtils.loadAnimation(context, AttributeIds.slideIn)
  private val slideOutAnim = AnimationUtils.loadAnimation(context, AttributeIds.slideOut)
  private var hideRunnable: Runnable? = null

  /**
   * The delay is counted from this call, so it includes the slide-in time. Each call posts one
   * more hide runnable and does not remove a pending one.
   */
  fun show(delayTime: Long) {
    slideOutAnim?.reset()
    slideInAnim?.reset()
    startAnimation(slideInAnim)
    hideRunnable?.let {
      MainDispatcher.postDelayed(delayTime, it)
    }
  }

  /**
   * A null level counts as 0. For example, level 7 picks the mid background, 9 picks the high one
   * and 5 the default.
   */
  private fun bindBg() {
    binding?.run {
      when (mData?.intimacyLevel ?: 0) {
        in 6..7 -> mainLayout.setBackgroundResource(ResourceIds.relationBindBgMid)
        in 8..Int.MAX_VALUE -> mainLayout.setBackgroundResource(ResourceIds.relationBindBgHigh)
        else -> mainLayout.setBackgroundResource(ResourceIds.relationBindBgDefault)
      }
    }
  }
  
  /**
   * The data is stored before the background and text are built, because both read mData.
   * member1's avatar goes into avatarImage and member2's into badgeImage.
   */
  fun bindData(data2: RelationBindViewData?) {
    mData = data2
    ImageLoader.loadImage(
        binding?.avatarImage,
        data2?.member1?.avatar_url,
        ResourceIds.avatarPlaceholder,
        isCircle = true
    )
    ImageLoader.loadImage(
        binding?.badgeImage,
        data2?.member2?.avatar_url,
        ResourceIds.avatarPlaceholder,
        isCircle = true
    )
    bindBg()
    bindText(binding?.marqueeView)
  }

  /**
   * The text is built as 恭喜 + name1 + 和 + name2 + verb + level + relation + ~. For example, level
   * 3 with type 2 gives 恭喜A和B达到白银闺蜜~. A null nickname gives an empty span.
   */
  private fun bindText(view: TextView?) {
    val sb = SpannableStringBuilder()
    sb.append("恭喜")
    val span1 = SpannableString(mData?.member1?.nickname?: "")
    val clickSpan1 = Member1ClickSpan(Color.parseColor("#FEDB7C"))
    span1.setSpan(clickSpan1, 0, span1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    sb.append(span1)
    sb.append("和")
    val span2 = SpannableString(mData?.member2?.nickname?: "")
    val clickSpan2 = Member2ClickSpan(Color.parseColor("#FEDB7C"))
    span2.setSpan(clickSpan2, 0, span2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    sb.append(span2)
    // Levels of 1 or less, or null, use 组成. At those levels getLevelName returns an empty string.
    when (mData?.intimacyLevel ?: 0) {
      in Int.MIN_VALUE..1 -> sb.append("组成")
      else -> sb.append("达到")
    }
    sb.append(getLevelName())
    sb.append(getRelationName(mData?.relationType))
    sb.append("~")

    // LinkMovementMethod lets the clickable name spans get touch events.
    view?.movementMethod = LinkMovementMethod.getInstance()
    view?.setText(sb, TextView.BufferType.SPANNABLE)
  }


  class Member1ClickSpan(color: Int) : BaseClickableSpan(color) {
    override fun onClick(widget: View) {
    }
  }

  class Member2ClickSpan(color: Int) : BaseClickableSpan(color) {
    override fun onClick(widget: View) {
    }
  }

  /**
   * Levels 2 to 9 map to fixed tier names. Level 10 depends on relationType 1. Any other value,
   * including null, returns an empty string.
   */
  private fun getLevelName(): String {
    var levelName = ""
    when (mData?.intimacyLevel) {
      2 -> levelName = "初遇"
      3 -> levelName = "白银"
      4 -> levelName = "黄金"
      5 -> levelName = "铂金"
      6 -> levelName = "钻石"
      7 -> levelName = "星耀"
      8 -> levelName = "王者"
      9 -> levelName = "传奇"
      10 -> levelName = if (mData?.relationType == 1) "倾城之恋" else "最佳拍档"
    }
    return levelName
  }

  /**
   * Relation types 1 to 4 have names. Any other type, or null, adds nothing to the text.
   */
  private fun getRelationName(relationType: Int?): String {
    var r = ""
    when (relationType) {
      1 -> r = "CP"
      2 -> r = "闺蜜"
      3 -> r = "铁铁"
      4 -> r = "知己"
    } 
    return r
  }

  /**
   * This runs when the slide-in ends. Selecting the TextView starts its marquee, and the repeat
   * limit of 1 makes it scroll once.
   */
  private fun startMarquee() {
    binding?.marqueeView?.run {
      isSelected = true
      isFocusable = true
      isFocusableInTouchMode = true
      setMarqueeRepeatLimit(1)
    }
  }

  constructor(context: Context) : super(context) {
    slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(a: Animation) {
      }

      override fun onAnimationEnd(a: Animation) {
        startMarquee()
      }

      override fun onAnimationStart(a: Animation) {
        visibility = View.VISIBLE
      }
    })
    slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(a: Animation) {
      }

      // This hides the view and removes it from its parent, so each notice is used for a single
      // showing.
      override fun onAnimationEnd(a: Animation) {
        visibility = View.GONE
        detachParent()
      }

      override fun onAnimationStart(a: Animation) {
      }
    })

    // The runnable slides out only if the view is still visible, after clearing any slide-in still
    // running.
    hideRunnable = Runnable {
      clearAnimation()
      if (visibility == VISIBLE) {
        startAnimation(slideOutAnim)
      }
    }
    
    visibility = View.GONE
  }

  /**
   * This constructor is for inflation from XML and sets up the same listeners and hide runnable as
   * the one-argument constructor.
   */
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(a: Animation) {
      }

      override fun onAnimationEnd(a: Animation) {
        startMarquee()
      }

      override fun onAnimationStart(a: Animation) {
        visibility = View.VISIBLE
      }
    })
    slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(a: Animation) {
      }

      override fun onAnimationEnd(a: Animation) {
        visibility = View.GONE
        detachParent()
      }

      override fun onAnimationStart(a: Animation) {
      }
    })

    hideRunnable = Runnable {
      clearAnimation()
      if (visibility == VISIBLE) {
        startAnimation(slideOutAnim)
      }
    }

    visibility = View.GONE
  }

  class RelationBindViewData : BaseBean() {
    var relationType: Int? = null
    /**
     * intimacyLevel defaults to 0, so unset data gets the default background and the 组成 wording.
     */
    var intimacyLevel: Int? = 0
    var member1: Member? = null
    var member2: Member? = null
  }
  
}
