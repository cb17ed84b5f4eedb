/*
 * Shows a single ad image in a centered dialog and routes a click on it through DeepLinkRouter
 * before closing. The caller must pass the ad with bindData before the view is created, because
 * initView reads adInfo for the image URL, the click route and the storage key. The dialog
 * registers on the event bus in onCreate and unregisters in onDestroy; while registered, a
 * KickOutInfo event closes it. It reports to DravoLinReporter when its view is first inflated
 * (operation 2), when the image is clicked (4) and when it is destroyed (3).
 */
package com.cydanix.ads.dialog

import app.session.KickOutInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dravolin.DravoLinReporter
import app.base2.EventBus as EventBusManager
import com.cydanix.ads.bean.AdInfo
import com.cydanix.ads.databinding.AppAdDialogBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.deeplink.DeepLinkRouter
import app.image2.ImageLoader
import org.greenrobot.eventbus.ThreadMode
import app.router.Router2
import session.UserSession
import app.storage4.KvStoreManager
import org.greenrobot.eventbus.Subscribe as EventSubscribe

class AppAdDialog : BaseDialogFragment() {
    /**
     * Kept across view recreation, so the layout is inflated only once per fragment instance.
     */
    private var mBinding: AppAdDialogBinding? = null
    var adInfo: AdInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
        EventBusManager.register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)

        DravoLinReporter.report(DravoLinBody().apply {
            scene = 5
            operation = 3
            // recom_id is null when adInfo or its id is null.
            recom_id = adInfo?.id?.toInt()
        })
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(infoEvent: KickOutInfo) {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Only the first inflation sends the operation 2 report; later calls return the same root.
        if (mBinding == null) {
            mBinding = AppAdDialogBinding.inflate(inflater, container, false)
            DravoLinReporter.report(DravoLinBody().apply {
                scene = 5
                operation = 2
                recom_id = adInfo?.id?.toInt()
            })
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun dismissAllowingStateLoss() {
        // Makes dismissal a no-op once the fragment is detached, so a late KickOutInfo event or a
        // repeated click does nothing.
        if (isAdded && fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }

    fun bindData(adInfo: AdInfo?) {
        this.adInfo = adInfo
    }


    private fun initView() {
        // The window wraps the ad image rather than filling the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
        mBinding?.apply {
            ImageLoader.loadUrl(this.imageFirst, adInfo?.picUrl)
            this.imageFirst.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: android.view.View?) {
                    // The route is handed off before the dialog dismisses itself, and the click
                    // report is sent last.
                    DeepLinkRouter.handleJumpPath(adInfo?.routePath)
                    AppAdDialog@ this@AppAdDialog.dismissAllowingStateLoss()
                    DravoLinReporter.report(DravoLinBody().apply {
                        scene = 5
                        operation = 4
                        recom_id = adInfo?.id?.toInt()
                    })
                }
            })
            // Records when the dialog was last shown, keyed by the user id followed by the ad id;
            // a null adInfo puts the text "null" into the key. The value is rewritten every time
            // initView runs.
            KvStoreManager.getNotClearStore().putLong(
                "key_show_app_dlg_ts${UserSession.getUserId()}${adInfo?.id}",
                System.currentTimeMillis()
            )
        }
    }

    private fun initListener() {
        mBinding?.apply {
            // The second image only closes the dialog, without navigation or a report.
            this.imageSecond.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: android.view.View?) {
                    AppAdDialog@ this@AppAdDialog.dismissAllowingStateLoss()
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the gravity, background and padding set here take
        // effect; tapping outside the dialog does not close it.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null);
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0);
        dialog?.setCanceledOnTouchOutside(false)
    }

}
