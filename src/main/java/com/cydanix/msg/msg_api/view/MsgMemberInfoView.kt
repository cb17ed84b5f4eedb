/*
 * Provides a member info panel that slides in and out from the top and can show a live-status
 * view. The constructor inflates the layout, loads the two animations and attaches listeners that
 * tie visibility to them: the panel becomes visible when the slide-in starts and gone when the
 * slide-out ends. show and hide only start those animations, so visibility follows the animation
 * callbacks rather than the calls themselves. showLiveStatus makes the videoLiving child visible
 * and passes the bean to it.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.conversation.adapter.MsgMemberAlbumAdapter
import com.cydanix.msg.msg_api.databinding.MsgViewMemberInfoBinding
import com.cydanix.msg.msg_common.bean.net.MsgLiveStatusBean
import com.daltavia.core.common.bean.member.Member

import base.module.msg.common.ui.listener.MemberAlbumListener

class MsgMemberInfoView : ConstraintLayout, MemberAlbumListener {
    /**
     * Set once in the constructor; later code reaches child views through safe calls.
     */
    private var binding: MsgViewMemberInfoBinding? = null
    private var slideInAnim: Animation? = null
    private var slideOutAnim: Animation? = null
    private var adapter: MsgMemberAlbumAdapter? = null
    private var albumList: List<String> = listOf()
    private var typeInfo = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = MsgViewMemberInfoBinding.bind(inflate(context, R.layout.msg_view_member_info,this))
        slideInAnim = AnimationUtils.loadAnimation(context, R.anim.msg_slide_in_top)
        slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.msg_slide_out_top)
        // Visibility is set when the slide-in starts, so the panel is on screen for the whole
        // animation even if it was GONE before.
        slideInAnim?.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        // GONE is set only when the slide-out ends, so the panel stays visible while sliding and
        // then stops taking layout space.
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })

        adapter = MsgMemberAlbumAdapter(context).apply {
            setListener(this@MsgMemberInfoView)
        }
        // Created but not attached to any list
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setData(member: Member) {

    }

    /**
     * startAnimation replaces any running animation on this view, so calling show during a
     * slide-out switches to the slide-in.
     */
    fun show() {
        startAnimation(slideInAnim)
    }

    fun hide(){
        startAnimation(slideOutAnim)
    }

    override fun onClickMemberAlbum(position: Int) {
    }

    private fun getItemContent(title: String, content: String): Spannable {
        val stringRet = SpannableString("${title}${content}")
        stringRet.setSpan(
            ForegroundColorSpan(Color.parseColor("#989898")),
            0,
            title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringRet.setSpan(
            StyleSpan(Typeface.BOLD),
            title.length,
            "${title}${content}".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringRet.setSpan(
            ForegroundColorSpan(Color.parseColor("#303030")),
            title.length,
            "${title}${content}".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return stringRet
    }

    /**
     * The container is made visible first, then the bean is handed to its showView. This does not
     * depend on whether the panel itself is shown.
     */
    fun showLiveStatus(liveStatus: MsgLiveStatusBean) {
        binding?.videoLiving?.visibility = View.VISIBLE
        binding?.videoLiving?.showView(liveStatus)
    }
}
