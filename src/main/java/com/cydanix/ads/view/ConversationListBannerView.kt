/*
 * Shows a closable ad banner above a conversation list. On construction it configures an 8000 ms
 * auto-turn, a dash-point indicator and a holder creator. bindData shows the banner with the given
 * pages only while the user has not closed it and the list is non-empty, and otherwise hides it.
 * Tapping the close image sets hasClose and hides the view, so later bindData calls keep it hidden
 * for the life of this instance.
 */
package com.cydanix.ads.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cydanix.ads.adapter.ConversationBannerCreator
import com.cydanix.ads.bean.AdInfo
import com.cydanix.ads.databinding.ConversationListBannerViewBinding
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ConversationListBannerView : FrameLayout {

    /**
     * Inflated into this view during property initialization, which runs before either constructor
     * body calls initView.
     */
    private var binding: ConversationListBannerViewBinding? =
        ConversationListBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var hasClose = false
    private fun initView() {
        binding?.apply {
            imageView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: android.view.View?) {
                    hasClose = true
                    this@ConversationListBannerView.visibility = android.view.View.GONE
                }
            })
            banner.setAutoTurningTime(8000)
            // Sets the selected dot to opaque white and the other dots to half-transparent black.
            dashPointView.setPointSelectColor(Color.parseColor("#FFFFFF"))
            dashPointView.setPointColor(Color.parseColor("#80000000"))
            banner.setIndicator(dashPointView, false)
            banner.setHolderCreator(ConversationBannerCreator())
        }
    }

    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    fun bindData(data: List<AdInfo>?) {
        // A null list, an empty list or an earlier close all take the hide branch.
        if (!hasClose && (data?.size ?: 0) > 0) {
            data?.let { binding?.banner?.setPages(it) }
            this@ConversationListBannerView.show()
        } else {
            this@ConversationListBannerView.hide()
        }
    }

}
