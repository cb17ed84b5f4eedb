/*
 * Shows a looping animation that teaches the user how to add a widget, with one confirm button
 * and, only when opened during registration, a skip text. Both controls send a tracking event, pop
 * the navigation back stack and then run the exit callback. newInstance sets the callback and the
 * registration flag before the fragment is attached. onCreate reads the flag before onCreateView
 * runs initView, so the skip text and back handling see the right value.
 */
package com.cydanix.member.guide.ui

import app.tracking3.TrackEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.cydanix.member.guide.databinding.WidgetFragmentTeachingGuideBinding
import com.daltavia.base.common.utils.DeviceUtil
import com.daltavia.core.uikit.containers.BaseFragment
import app.live.cpgift.NavManager
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker

class WidgetTeachingGuideFragment : BaseFragment() {

    var from_register: Boolean = false
    private var mBinding: WidgetFragmentTeachingGuideBinding? = null
    private var mExitCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or a missing key both give false, so the skip text stays hidden and
        // back presses behave normally.
        from_register = arguments?.getBoolean(BUNDLE_KEY_FROM_REGISTER, false) ?: false
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept after the first inflate, so initView and its listeners run only once
        // even if the view is asked for again.
        if (mBinding == null) {
            mBinding = WidgetFragmentTeachingGuideBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        // DeviceUtil.isSecondDelegate picks which of the two animation files is played.
        val svg =
            if (DeviceUtil.isSecondDelegate) "member_guide_widget_add_teach_vivo.svga" else "member_guide_widget_add_teach.svga"
        mBinding?.svgView?.setmLoops(-1)
        mBinding?.svgView?.showEffect(svg, null)

        mBinding?.actionButton?.setOnClickListener {
            sensorClick("acknowledged")

            // The page leaves the back stack before the callback runs, so the callback acts on the
            // screen beneath it.
            NavManager.instance.popBackStack()

            mExitCallback?.invoke()
        }

        // bodyText is the skip control: it is visible only when from_register is true, and it is
        // logged as "skip_step" instead of "acknowledged".
        mBinding?.bodyText?.isVisible = from_register
        mBinding?.bodyText?.setOnClickListener {
            sensorClick("skip_step")
            NavManager.instance.popBackStack()

            mExitCallback?.invoke()
        }

        if (from_register) {
            // Back presses are swallowed while the guide is shown during registration
            setOnBackListener {  }
        }
    }

    /**
     * Sends login_register_click with this page's title and the pressed control in
     * $element_content; if the service locator returns no MomentTracker, the safe call skips
     * tracking.
     */
    private fun sensorClick(refer: String) {
        TrackEvent("login_register_click")
            .put("\$title", "instruction_video_page")
            .put("\$element_content", refer)
            .apply {
                (ServiceLocator.getService(MomentTracker::class.java)
                        as MomentTracker?)?.track(this)
            }
    }

    /**
     * 设置退出回调
     */
    fun setExitCallback(callback: (() -> Unit)? = null) {
        mExitCallback = callback
    }

    companion object {
        const val BUNDLE_KEY_FROM_REGISTER = "from_register"

        /**
         * The callback and the registration flag are both set inside apply, before the caller can
         * attach the fragment.
         */
        fun newInstance(fromRegister: Boolean, exitCallbck: () -> Unit): WidgetTeachingGuideFragment {
            return WidgetTeachingGuideFragment().apply {
                setExitCallback(exitCallbck)

                val bundle = Bundle()
                bundle.putBoolean(BUNDLE_KEY_FROM_REGISTER, fromRegister)
                arguments = bundle
            }
        }
    }
}
