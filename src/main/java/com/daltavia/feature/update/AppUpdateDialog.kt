/*
 * Shows an update prompt as the view half of UpdateDialogPresenter. The presenter is built with
 * this dialog, the version model and the scene, and bindView pushes text and the manual-close
 * permission back through the UpdateView setters. The close and upgrade clicks go to the presenter
 * and are logged to both MomentTracker and DravoLinReporter. close() and a cancel both run
 * onClose. The back key dismisses only when manual close is allowed, and that path skips onClose.
 */
package com.daltavia.feature.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.cpgift.NavManager
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.dravolin.DravoLinReporter
import app.scene2.SceneType
import app.tracking3.PopupClickEvent
import app.update.UpdateDialogPresenter
import app.update.UpdatePresenter
import app.update.UpdateView
import app.util.DisplayUtils
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.feature.update.bean.AppVersions
import com.daltavia.feature.update.databinding.UpdateDialogAppUpdateBinding

/**
 * Each DravoLinReporter report uses scene 4; the operation value tells the events apart: 2 on
 * first view creation, 6 on close, 4 on upgrade, 3 on destroy.
 */
class AppUpdateDialog(
    versionModel: AppVersions = AppVersions(),
    scene: SceneType = SceneType.AUTO,
    private var isUserActive: Boolean = false,
    private var onClose: (() -> Unit)? = null
) : BaseDialogFragment(), UpdateView {
    /**
     * The binding survives view recreation: onCreateView inflates only while it is null, so
     * initView and the operation 2 report run once per instance.
     */
    private var binding: UpdateDialogAppUpdateBinding? = null
    private var mPresenter: UpdatePresenter = UpdateDialogPresenter(this, versionModel, scene)
    /**
     * Stays false until the presenter calls setAllowManualClose(true); until then the back key
     * does nothing.
     */
    private var allowManualClose: Boolean = false

    override fun canShow(): Boolean { return true }

    override fun close() {
        onClose?.invoke()
        dismiss()
    }

    override fun doDismiss() { dismiss() }

    override fun doShow() {
        NavManager.instance.showDialogWithDefaults(this)
    }

    override fun getPriority(): Int {
        return 100
    }

    override fun getUniqueName(): String {
        // The name is the class name, so every instance shares one unique name.
        return AppUpdateDialog::class.java.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = UpdateDialogAppUpdateBinding.inflate(LayoutInflater.from(context))

            initView()

            val dravoLinBody = DravoLinBody()
            dravoLinBody.scene = 4
            dravoLinBody.operation = 2
            DravoLinReporter.report(dravoLinBody)
        }

        return binding?.root
    }

    private fun initView() {
        // Sets the width to 85% of the screen width, truncated; for example, 1080 px gives 918.
        binding?.root?.layoutParams?.width = (DisplayUtils.screenWidth * 0.85).toInt()

        // Called only once the binding exists, because the setters write through binding?. and
        // would silently drop text sent before inflation.
        mPresenter.bindView()

        // The app icon acts as the close control, and setAllowManualClose shows it only when
        // manual close is allowed.
        binding?.appIcon?.setOnClickListener {
            mPresenter.dismiss()
            val tracker = ServiceLocator.getService(MomentTracker::class.java)
            tracker?.track(
                PopupClickEvent()
                    .setButtonContent("close")
                    .setTitle(if (isUserActive) "install_page" else "")
                    .setPopupType("upgrade_notification")
            )

            val dravoLinBody = DravoLinBody()
            dravoLinBody.scene = 4
            dravoLinBody.operation = 6
            DravoLinReporter.report(dravoLinBody)
        }
        binding?.updateButton?.setOnClickListener {
            mPresenter.downloadApk()
            val tracker = ServiceLocator.getService(MomentTracker::class.java)
            tracker?.track(
                PopupClickEvent()
                    .setButtonContent("upgrade")
                    .setTitle(if (isUserActive) "install_page" else "")
                    .setPopupType("upgrade_notification")
            )

            val dravoLinBody = DravoLinBody()
            dravoLinBody.scene = 4
            dravoLinBody.operation = 4
            DravoLinReporter.report(dravoLinBody)
        }
        dialog?.setCanceledOnTouchOutside(false)
        // A cancel runs onClose without logging a tracking event.
        dialog?.setOnCancelListener {
            onClose?.invoke()
        }
        // Dismissing with back logs "dismiss" to MomentTracker only, with no DravoLin report and
        // no onClose call.
        setOnBackListener {
            if (allowManualClose) {
                val tracker = ServiceLocator.getService(MomentTracker::class.java)
                tracker?.track(
                    PopupClickEvent()
                        .setButtonContent("dismiss")
                        .setTitle(if (isUserActive) "install_page" else "")
                        .setPopupType("upgrade_notification")
                )
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        val dravoLinBody = DravoLinBody()
        dravoLinBody.scene = 4
        dravoLinBody.operation = 3
        DravoLinReporter.report(dravoLinBody)
    }

    /**
     * notifyDismiss runs on every view destruction, whichever path closed the dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        notifyDismiss()
    }

    /**
     * Also toggles the close icon, so the icon's visibility always matches whether back can
     * dismiss.
     */
    override fun setAllowManualClose(allowManualClose: Boolean) {
        this.allowManualClose = allowManualClose
        binding?.appIcon?.visibility = if (allowManualClose) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setDesc(text: String) {
        binding?.versionText?.text = text
    }

    override fun setSubTitle(text: String) {
        binding?.titleText?.text = text
    }

    override fun setTitle(text: String) {
        binding?.contentText?.text = text
    }
}
