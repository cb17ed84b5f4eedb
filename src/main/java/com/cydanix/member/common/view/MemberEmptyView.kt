/*
 * A LinearLayout that inflates the empty-state layout into itself and fills it through
 * showEmptyView. Every constructor calls init, so the binding exists before showEmptyView runs;
 * showEmptyView makes the view visible, sets the image, title and content texts, and shows an
 * action button only when a title is given.
 */
package com.cydanix.member.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cydanix.member.common.databinding.MemberCommonEmptyViewBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import layouts.LayoutIds
import app.text.isNullish

class MemberEmptyView : LinearLayout {
    var mBinding: MemberCommonEmptyViewBinding? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Passing this as the root attaches the inflated layout to this view, and the returned
        // root is what the binding binds to.
        val view = View.inflate(context, LayoutIds.MEMBER_COMMON_EMPTY_VIEW, this)
        mBinding = MemberCommonEmptyViewBinding.bind(view)
    }

    fun showEmptyView(
        imageRes: Int = 0, text: String? = "", subtitle: String? = "", title: String? = "",
        actionListener: (() -> Unit)?=null
    ) {
        visibility = View.VISIBLE
        // 0 keeps whatever image the layout already shows.
        if (imageRes != 0) {
            mBinding?.showLike?.setImageResource(imageRes)
        }
        mBinding?.emptyTitle?.setText(text ?: "")
        mBinding?.emptyContent?.setText(subtitle ?: "")
        // The button is hidden whenever title.isNullish() holds, and its text falls back to "" for
        // null.
        mBinding?.emptyAction?.visibility = if (title.isNullish()) View.GONE else View.VISIBLE
        mBinding?.emptyAction?.text = title ?: ""
        // Each call installs a new listener with the default 1000 ms throttle, replacing the
        // previous one; with a null actionListener a click does nothing.
        mBinding?.emptyAction?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                actionListener?.invoke()
            }
        })
    }

}
