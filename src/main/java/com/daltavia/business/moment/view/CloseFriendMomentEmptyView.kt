/*
 * Shows an empty-state layout inflated into itself, and bindData wires a tap on its state text to
 * a caller-supplied callback.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltavia.business.moment.databinding.MomentViewCloseFriendEmptyBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class CloseFriendMomentEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mBinding: MomentViewCloseFriendEmptyBinding? = null

    init {
        // attachToParent is true, so the inflated views become children of this layout.
        mBinding =
            MomentViewCloseFriendEmptyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData(hasInviteRight: Boolean, inviteCallback: () -> Unit) {
        mBinding?.apply {
            // Each call replaces the previous listener; if stateText is null, no listener is set.
            stateText?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    inviteCallback.invoke()
                }
            })
        }
    }

}
