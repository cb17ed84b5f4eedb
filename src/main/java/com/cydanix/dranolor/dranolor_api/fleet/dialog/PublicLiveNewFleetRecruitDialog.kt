/*
 * Shows a centred, non-cancelable fleet recruitment dialog whose image comes from the active
 * config's fleet_qr_code_url. An app-click event is reported in onCreate. The close button reports
 * "close", sends action 2 and dismisses. The save button reports "save", sends action 1, renders
 * contentLayout to a PNG and hands it to the album-save route before dismissing. bindData supplies
 * the name sent with each action, so call it before the user can tap.
 */
package com.cydanix.dranolor.dranolor_api.fleet.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.network.ApiClient
import app.config6.ConfigManager
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveNewFleetRecruitBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.net.request.request
import app.image2.ImageLoader
import app.router.Router2
import app.api.service.DranoLorApi
import app.coroutine2.Globals.ToastUtils
import app.live.track.LiveEventReporter
import utils.BitmapSaver
import app.common.ScreenUtils2

class PublicLiveNewFleetRecruitDialog : BaseDialogFragment() {
    private var mBinding: DialogPublicLiveNewFleetRecruitBinding? = null
    /**
     * Sent unchanged with every reportActivityResult call, and stays null unless bindData is
     * called.
     */
    private var mTestName: String? = null

    private fun initView() {
        val config = ConfigManager.getActiveConfigPref().get()
        val fleetConfig = config?.fleet_config
        
        // 设置二维码
        ImageLoader.loadUrl(
            mBinding?.avatarImage,
            fleetConfig?.fleet_qr_code_url,
        )

        // 设置关闭按钮
        mBinding?.badgeIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                LiveEventReporter.reportCommonPopupClick(
                    "convoy_recruit",
                    "convoy_recruit",
                    "close"
                )
                reportAction(2)
            }
        })

        // 设置保存按钮
        mBinding?.recruitText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                LiveEventReporter.reportCommonPopupClick(
                    "convoy_recruit",
                    "convoy_recruit",
                    "save"
                )
                // Action code 1 marks save, while the close handler sends 2.
                reportAction(1)
                // Runs before dismissAllowingStateLoss, so requireContext inside saveQrCode is
                // called while the fragment is still attached.
                saveQrCode()
                dismissAllowingStateLoss()
            }
        })
    }

    private fun reportAction(actionType: Int) {
        val request = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .reportActivityResult(
                actionType,
                mTestName
            )
        // The response handler is empty, so the report's outcome has no effect on the dialog.
        request.request {
            // 不处理返回结果
            setOnResponse { call, response -> }
        }
    }

    /**
     * Returns silently, with no toast, when the binding is gone.
     */
    private fun saveQrCode() {
        // 获取需要保存的View
        val contentView = mBinding?.contentLayout ?: return
        
        // 捕获View为Bitmap
        val bitmap = BitmapSaver.captureView(contentView)
        
        // 生成文件名
        val fileName = "qi_code_${System.currentTimeMillis()}.png"
        
        // 获取保存路径
        val saveDir = "${context?.filesDir?.absolutePath}/share_images/"
        
        // 保存Bitmap
        val saveFile = BitmapSaver.saveBitmap(
            requireContext(),
            bitmap,
            saveDir,
            fileName
        )
        
        // Only a file that exists on disk is passed to the album route by its absolute path. A
        // null result or a missing file shows the failure toast instead.
        if (saveFile != null && saveFile.exists()) {
            // 保存成功，保存到相册
            Router2.build3("/moment/save_file_to_album")
                .addParameter("path", saveFile.absolutePath)
                .addParameter("filename", fileName)
                .execute()
        } else {
            // 保存失败
            ToastUtils.showToast("生成图片失败")
        }
    }

    fun bindData(mTestName: String?) {
        this.mTestName = mTestName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveEventReporter.reportAppClick(
            "convoy_recruit",
            "convoy_recruit"
        )
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (mBinding == null) {
            mBinding = DialogPublicLiveNewFleetRecruitBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        // Window layout is set in onStart, once the dialog window exists: centred, no decor
        // padding, full screen width, and height wrapping the content.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(ScreenUtils2.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT)

        // Disables back-press and outside-touch dismissal, so the dialog is closed through its
        // buttons.
        isCancelable = false
        super.onStart()
    }
}
