/*
 * Reward popup that shows a subtitle and a "+N" points value, with a link to the bill detail page.
 * bindData must be called before the view is first created, because initView reads the fields only
 * once. The first onCreateView inflates the binding and sets the show_get_points_tip_dialog flag
 * in the KV store. It also fills and wires the views and sends one expose event. onStart centres
 * the window and sets its width to the full screen width.
 */
package com.cydanix.msg.msg_api.dialog

import app.services.ServiceLocator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.moment.tracking.MomentTracker
import app.router.Router2
import app.storage4.KvStoreManager
import app.tracking3.TrackEvent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.msg.msg_api.databinding.DialogGetPointsTipBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class GetPointsTipDialog : BaseDialogFragment() {
    private var mBinding: DialogGetPointsTipBinding? = null
    private var mSubTitle: String? = null
    /**
     * Defaults to 0 when bindData is never called, which shows as "+0".
     */
    private var mPoints: Int = 0

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding?.pointsView?.text = mSubTitle
        // For example, mPoints = 30 renders as "+30".
        mBinding?.descriptionView?.text = "+$mPoints"
        mBinding?.leftIconView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                dismissAllowingStateLoss()
                Router2.build("/member/bill_detail").execute()
            }

        })
        // This plain listener does not go through NoDoubleClickListener; it dismisses the dialog
        // and reports the click to the Sensors auto-track helper.
        mBinding?.actionView?.setOnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun sensorExpose() {
        val trackEvent = TrackEvent("common_popup_expose")
        trackEvent.put("\$title", "chat_reward_newfemale")
        trackEvent.put("popup_type", "chat_reward_newfemale")
        ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)
    }

    /**
     * Only stores values; changes made after the first onCreateView do not reach the views already
     * filled.
     */
    fun bindData(subTitle: String?, points: Int) {
        this.mSubTitle = subTitle
        this.mPoints = points
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        // Window attributes are changed before super.onStart, so the dialog window is already
        // configured when it is first shown.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Called on every onCreateView, unlike the inflation below, which runs only once.
        Router2.attach(this@GetPointsTipDialog)
        if (mBinding == null) {
            mBinding = DialogGetPointsTipBinding.inflate(inflater, container, false)
            // The flag is set only when the binding is first created, which is also when the
            // expose event is sent.
            KvStoreManager.getStore().put("show_get_points_tip_dialog", true)
            initView()
            sensorExpose()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
