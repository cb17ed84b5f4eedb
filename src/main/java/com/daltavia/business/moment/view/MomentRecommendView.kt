/*
 * Shows one recommended member as an avatar card with a nickname, a summary line and an optional
 * delete button. Every constructor calls initView, which inflates the layout into this view once.
 * If the styleable attribute gives a positive avatar size, initView also applies it to the avatar
 * card. After construction, call setView to fill the image and texts and to connect both clicks to
 * a RecommendListener. getMemberLayout and getRootLayout give callers access to inner views of the
 * inflated layout.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.daltavia.business.moment.R
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout
import com.daltavia.feature.moment.common.bean.MomentMember

import framework.base.media.image.loader.ImageLoader
import app.common.ScreenUtils2 as DensityUtils
import framework.base.core.utils.display.DpConverter

class MomentRecommendView : RelativeLayout {

    /**
     * Holds the root returned by inflate; since the layout is attached to this view, that root is
     * this view itself. The !! lookups below depend on initView having set it, which every
     * constructor does.
     */
    private var view: View? = null

    constructor(context: Context) : super(context) {
        initView(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(attrs, defStyle)
    }

    private fun initView(attrs: AttributeSet?, defStyle: Int) {

        // Inflates only while view is still null, so the layout is never added twice.
        view ?: let {
            view = inflate(context, R.layout.moment_recommend_member, this)
        }

        // defStyle is passed as the default style attribute. With null attrs, the size lookup
        // falls back to 0 and the avatar keeps its layout size.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.MomentRecommend, defStyle, 0)

        val size = attributes.getDimension(
            R.styleable.MomentRecommend_MomentRecommend_customIconAvatarLayoutSize,
            0f
        )

        // getDimension returns pixels, and toInt truncates them, so 48.6 px becomes 48 for both
        // sides.
        if (size > 0) {
            view!!.findViewById<CardView>(R.id.layout_avatar).layoutParams.width = size.toInt()
            view!!.findViewById<CardView>(R.id.layout_avatar).layoutParams.height = size.toInt()
        }

        // The TypedArray must be recycled after reading, once the size has been taken from it.
        attributes.recycle()
    }

    /**
     * size is in dp and is converted to pixels for width and height. A zero or negative size, or a
     * null view, leaves the avatar as it is.
     */
    fun setLayoutAvatarSize(size: Int) {
        if (size > 0) {
            if (view != null) {
                val dp = size.toFloat()
                view!!.findViewById<CardView>(R.id.layout_avatar).layoutParams.width = DensityUtils.dp2px(dp).toInt()
                view!!.findViewById<CardView>(R.id.layout_avatar).layoutParams.height = DpConverter.dp2px(dp)
            }
        }
    }

    /**
     * A null member returns at once and changes no views. hasDelete shows or hides the delete
     * icon, and hasInfo chooses between the short age text and the full summary. If listener is
     * null, both clicks do nothing.
     */
    fun setView(member: MomentMember?, hasInfo: Boolean, hasDelete: Boolean, listener: RecommendListener?) {

        member ?: return

        view!!.findViewById<ImageView>(R.id.delete).visibility =
            if (hasDelete) View.VISIBLE else View.GONE

        view!!.findViewById<ImageView>(R.id.avatar).run {
            ImageLoader.load(this, member.avatar_url, R.drawable.moment_avatar_bg)
        }

        view!!.findViewById<TextView>(R.id.nickname).text = member.nickname
        view!!.findViewById<TextView>(R.id.info).run {

            // Default text, kept when hasInfo is false.
            text = "${member.age}岁..."

            if (hasInfo) {

                // Segments are joined with " | ", and each one is skipped when empty: a height of
                // 0, a null or empty marriage, or an empty location. For example, age 28, height
                // 170, no marriage and location X give "28岁 | 170cm | X".
                var info = "${member.age}岁"

                if (member.height != 0) {
                    info += " | ${member.height}cm"
                }

                val marriage = member.detail?.marriage

                if (!TextUtils.isEmpty(marriage)) {
                    info += " | ${member.detail?.marriage}"
                }

                if (!TextUtils.isEmpty(member.locationWithProvince)) {
                    info += " | ${member.locationWithProvince}"
                }

                text = info
            }
        }

        view!!.findViewById<ImageView>(R.id.delete).setOnClickListener {
            listener?.onDeleteClick()
        }

        view!!.findViewById<LinearLayout>(R.id.layout).setOnClickListener {
            // A null member id is passed to the listener as an empty string.
            listener?.onMemberClick(member.id ?: "")
        }
    }

    /**
     * Returns the clickable member row from the inflated layout so callers can restyle it or
     * replace its click listener.
     */
    fun getMemberLayout(): LinearLayout {
        return view!!.findViewById(R.id.layout)
    }

    fun getRootLayout(): StateRelativeLayout {
        return view!!.findViewById(R.id.root)
    }

    interface RecommendListener {

        fun onDeleteClick()

        fun onMemberClick(memberId: String)
    }
}
