/*
 * A RelativeLayout card that shows one recommended member: avatar, nickname, sex icon, age with
 * location, and a delete button. Every constructor calls initView, so the layout is inflated into
 * this view before any getter or setView runs. Those methods rely on that and dereference view
 * with !!. setView fills the card from a Member and routes taps to a ClickListener.
 */
package com.daltavia.business.moment.publish.ui.publish.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.daltavia.business.moment.publish.R
import com.daltavia.core.common.bean.member.Member

import lib.base.core.utils.text.StringUtils
import lib.base.core.image.loader.ImageLoader
import lib.base.data.storage.UserManager

/**
 * 新建动态的 推荐圈友的动态
 */
class NewMomentRecommendView : RelativeLayout {

    /**
     * View.inflate with a non-null root attaches the layout and returns that root, so this ends up
     * referring to the card itself.
     */
    private var view: View? = null

    constructor(context: Context) : super(context) {
        this.initView(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initView(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.initView(attrs, defStyleAttr)

    }

    private fun initView(attrs: AttributeSet?, defStyleAttr: Int) {
        // The null guard keeps the layout inflated only once per instance.
        if (view == null) {
            view = inflate(
                getContext(),
                R.layout.moment_publish_item_create_moment_recomme_user,
                this
            )
        }
    }

    fun getMemberLayout(): LinearLayout {
        return view!!.findViewById<LinearLayout>(R.id.layout)
    }
    fun getRootLayout(): RelativeLayout {
        return view!!.findViewById<RelativeLayout>(R.id.rl_root)
    }

    fun setView(friend: Member?, isVisibleDelete: Boolean, clickListener: ClickListener?) {
        // A null member returns early and leaves the card's previous contents and listeners
        // untouched.
        friend?:return
        view!!.apply {
            findViewById<ImageView>(R.id.delete).setVisibility(if(isVisibleDelete) View.VISIBLE else View.GONE)
            ImageLoader.load(this.findViewById<ImageView>(R.id.avatar), friend.avatar_url)
            findViewById<TextView>(R.id.nickname).text = friend.nickname
            // For age 25 with stored location L, the info text reads "25岁 | L"; with an empty
            // location it stays "25岁".
            var info = friend.age.toString() + "岁"
            // A sex value of 0 selects uikit_ic_male, and every other value selects
            // uikit_ic_female.
            if (friend.sex == 0) {
                findViewById<ImageView>(R.id.iv_create_moment).setBackgroundResource(R.drawable.uikit_ic_male)
            } else {
                findViewById<ImageView>(R.id.iv_create_moment).setBackgroundResource(R.drawable.uikit_ic_female)
            }
            // The location comes from UserManager under key locationWithProvince, not from friend.
            val location = UserManager.getInstance().getString("locationWithProvince")
            if (!StringUtils.isEmpty(location)) {
                info += " | $location"
            }
            findViewById<TextView>(R.id.info).text = info
            // Listeners are replaced on every setView call; with a null clickListener, taps do
            // nothing.
            findViewById<ImageView>(R.id.delete).setOnClickListener {
                clickListener?.onDeleteClick()
            }
            findViewById<LinearLayout>(R.id.layout).setOnClickListener {
                // A null member id is reported as an empty string.
                clickListener?.onMemberClick(friend.id ?: "")
            }
        }
    }

    // 删除按钮与成员点击监听
    interface ClickListener {
        fun onDeleteClick()
        fun onMemberClick(memberId:String)
    }
}
