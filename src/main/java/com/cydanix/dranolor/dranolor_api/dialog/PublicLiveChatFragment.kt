/*
 * Shows a chat panel that embeds a conversation-list fragment obtained from the router, and
 * removes itself from its fragment manager when the icon or content area is tapped or a back press
 * is handled. Page exposure tracking is answered by the BaseDelegate passed to the constructor,
 * while each lifecycle and visibility callback is forwarded to FragmentTrackHelper. The delegate
 * is bound in onCreate. The view binding is built once and then reused, so the listeners and the
 * child fragment are set up only on the first onCreateView.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogChatBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.PageTrackable
import com.daltavia.core.uikit.containers.delegate.BaseDelegate
import app.router.Router2

class PublicLiveChatFragment(val delegate: BaseDelegate = BaseDelegate()) : Fragment(), PageTrackable {

    /**
     * Kept across view recreation; a non-null value means initView has already run.
     */
    private var mBinding: PublicLiveDialogChatBinding? = null

    companion object {

        fun newInstance(): PublicLiveChatFragment {
            return PublicLiveChatFragment()
        }

    }

    /**
     * Removes this fragment with a fade transaction. When the fragment is not added nothing
     * happens, and a null fragmentManager leaves the transaction null, so commit is skipped.
     */
    private fun hidden() {
        if (isAdded) {
            var transaction =
                fragmentManager?.beginTransaction()?.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                    ?.remove(this)
            transaction?.commit()
        }
    }

    private fun initView() {
        mBinding?.icon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                hidden()
            }
        })
        mBinding?.contentLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                hidden()
            }
        })
        // The back handler is stored in the delegate, so a back press closes the panel the same
        // way a tap does.
        setOnBackListener {
            hidden()
        }
        // Embed the lite conversation list page resolved through the router
        val result = Router2.build("route://msg/lite_conversation_list").withParam("from_page", "public_live").execute()
        // Anything the route yields that is not a Fragment, including null, is ignored and the
        // container stays empty.
        if (result is Fragment) {
            childFragmentManager.beginTransaction().setCustomAnimations(R.anim.advance_fade_in, R.anim.advance_fade_out).replace(
                DranoLorApiConstants.conversationContainer, result
            ).commit()
        }
    }

    public override fun autoTrackExpose(): Boolean = delegate.isBound()

    public override fun autoTrackExposeDuration(): Boolean = delegate.consumeBackPress()

    /**
     * Falls back to an empty name when the delegate returns no description.
     */
    public override fun getName(): String = delegate.describe() ?: ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds before any view exists, so the delegate is ready when initView registers the back
        // listener.
        delegate.bind(this)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (mBinding == null) {
            mBinding = PublicLiveDialogChatBinding.inflate(inflater, container, false);
            initView()
        }
        return mBinding?.root
    }

    @SensorsDataInstrumented
    public override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    public override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    public override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(
            this,
            view,
            savedInstanceState
        )
    }

    public fun setOnBackListener(callback: () -> Unit) {
        delegate.setOnBackListener(callback)
    }

    @SensorsDataInstrumented
    public override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(
            this,
            isVisibleToUser
        )
    }
}
