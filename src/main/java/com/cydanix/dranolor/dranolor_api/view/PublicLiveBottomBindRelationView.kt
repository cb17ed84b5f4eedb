/*
 * Lays out a bottom action button from an inflated binding, which setButtonContent fills on
 * demand. Each call shows the view, picks the background shade, sets the label and an optional
 * count or discounted count, and attaches a click handler. The binding is set once in init, and
 * every later access goes through it with safe calls.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBottomBindRelationViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class PublicLiveBottomBindRelationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var mBinding: PublicLiveBottomBindRelationViewBinding? = null

    init {
        LayoutInflater.from(context).let {
            mBinding = PublicLiveBottomBindRelationViewBinding.inflate(it, this, true)
        }
    }

    fun setButtonContent(
        enable: Boolean,
        content: String,
        count: Int,
        discount: Int? = null,
        clickListener: () -> Unit
    ) {
        visibility = View.VISIBLE
        mBinding?.bottomBindLayout?.visibility = View.VISIBLE
        // enable only switches between the opaque color and its translucent variant with an 80
        // alpha prefix; the click listener below is attached in both cases.
        if (enable) {
            mBinding?.bottomBindLayout?.setNormalBackgroundColor(Color.parseColor("#F778A7"))
            mBinding?.bottomBindLayout?.setPressedBackgroundColor(Color.parseColor("#F778A7"))
        } else {
            mBinding?.bottomBindLayout?.setNormalBackgroundColor(Color.parseColor("#80F778A7"))
            mBinding?.bottomBindLayout?.setPressedBackgroundColor(Color.parseColor("#80F778A7"))
        }
        mBinding?.bottomBindFirstText?.text = content
        // A count of zero or below hides the icon and both number texts, so only the label
        // remains.
        if (count > 0) {
            mBinding?.bottomBindIconImage?.visibility = View.VISIBLE
            mBinding?.bottomBindSecondText?.visibility = View.VISIBLE
            mBinding?.bottomBindSecondText?.text = count.toString()
            mBinding?.bottomBindThirdText?.visibility = View.GONE
            // With a discount, the second text shows the discount and the third shows the original
            // count struck through: for count 10 and discount 8 it reads 8, then (原价10).
            discount?.let {
                mBinding?.bottomBindThirdText?.visibility = View.VISIBLE
                mBinding?.bottomBindThirdText?.text = "(原价" + count + ")"
                mBinding?.bottomBindSecondText?.text = discount.toString()
                mBinding?.bottomBindThirdText?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            }
        } else {
            mBinding?.bottomBindThirdText?.visibility = View.GONE
            mBinding?.bottomBindIconImage?.visibility = View.GONE
            mBinding?.bottomBindSecondText?.visibility = View.GONE
        }
        // Each call replaces the previous listener, so only the latest clickListener runs.
        mBinding?.bottomBindLayout?.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
              clickListener()
            }
        })
    }
}
