/*
 * Lets the user pick, preview and upload one image greeting for the category and target sex that
 * bindData sets. It shares SayHiSettingViewModel with the host activity. initData collects
 * customSetting, keeps the server item whose msg_type is "image", and calls notifyImageChange.
 * That method shows the locally picked file first, otherwise the server image URL, otherwise the
 * empty add slot. openAlbum stores the picked file in mSelectFile, and submit uploads it, then
 * clears it and refetches on success, so the collector redraws from the server data.
 */
package com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.launchWhenStarted
import app.image2.ImageLoader
import app.log4.Logger2
import app.scheduling.MainDispatcher
import app.util.AppInfo
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.transTo
import com.cydanix.dranolor.dranolor_api.ResourceIdsD
import com.cydanix.dranolor.dranolor_api.databinding.FragmentTabSayhiEditImageBinding
import com.cydanix.dranolor.dranolor_api.sayhi_setting.bean.CustomSayHiItemBean
import com.cydanix.dranolor.dranolor_api.sayhi_setting.bean.CustomSayhiRequestBean
import com.cydanix.dranolor.dranolor_api.sayhi_setting.vm.SayHiSettingViewModel
import com.velneto.core.uikit.picker.PickerDelegateFragment
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import java.io.File
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TabCustomSayhiEditImageFragment : BaseFragment() {

    private val TAG = "TabCustomSayhiEditImageFragment"

    /**
     * activityViewModels scopes this instance to the host activity, so any other fragment of that
     * activity that asks the same way gets the same settings and upload state.
     */
    private val mViewModel by activityViewModels<SayHiSettingViewModel>()

    var mBinding: FragmentTabSayhiEditImageBinding? = null

    /**
     * Set only through bindData and read both for the server lookup and as request fields, so the
     * shown image and the uploaded one share the same category and sex.
     */
    var mCategory: Int? = null
    var mTargetSex: Int? = null

    // 当前服务器端返回图片打招呼
    var mServerImageItem: CustomSayHiItemBean? = null

    // 当前选择本地的图片文件
    private var mSelectFile: File? = null

    /**
     * Used both to select the server item and as the request msg_type.
     */
    val mMsgType = "image"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Setup runs only on the first call, so listeners and the collector are registered once;
        // later calls return the same root.
        if (mBinding == null) {
            mBinding = FragmentTabSayhiEditImageBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return mBinding?.root
    }

    private fun initData() {
        launchWhenStarted {
            launch {
                // Each emission recomputes the server item. A null setting or no match leaves it
                // null, and the display then falls back to the local file or the empty slot.
                mViewModel.customSetting.collect {
                    // Emissions that arrive before the binding exists are ignored.
                    mBinding?.let { ui ->
                        mServerImageItem = it?.findListByCategoryAndSex(
                            mCategory,
                            mTargetSex
                        )?.find { it.msg_type == mMsgType }
                        notifyImageChange()
                    }
                }
            }
        }
    }



    private fun initView() {
        val binding = mBinding ?: return
        binding.flEmptyAdd.setOnNoDoubleClickListener {
            openAlbum()
        }
        binding.ivDelete.setOnNoDoubleClickListener {
            // Only the local pick is dropped; mServerImageItem is untouched, so the next
            // notifyImageChange may show the server image again.
            mSelectFile = null
            binding.flEmptyAdd.visibility = View.VISIBLE
            binding.contentFrame.visibility = View.INVISIBLE
        }
        binding.tvSave.setOnNoDoubleClickListener {
            submit()
        }
    }

    fun notifyImageChange() {
        val binding = mBinding ?: return

        // 如果当前本地选择图片
        mSelectFile?.let { localFile ->
            binding.contentFrame.visibility = View.VISIBLE
            binding.flEmptyAdd.visibility = View.INVISIBLE

            ImageLoader.loadFile(
                binding.thirdImage,
                localFile,
                cornerRadius = 8.dp2pxInt()
            )
            return
        }
        // 当前服务器端返回图片打招呼
        if (!mServerImageItem?.content.isNullOrEmpty()) {
            binding.contentFrame.visibility = View.VISIBLE
            binding.flEmptyAdd.visibility = View.INVISIBLE

            ImageLoader.loadUrl(
                binding.thirdImage,
                mServerImageItem?.content ?: "",
                cornerRadius = 8.dp2pxInt()
            )
            return
        }
        // 还没设置图片打招呼
        binding.contentFrame.visibility = View.INVISIBLE
        binding.flEmptyAdd.visibility = View.VISIBLE
    }

    private fun openAlbum() {

        val activityInstance = activity ?: return
        // Picking is skipped silently when there is no valid activity.
        if (!AppInfo.isActivityValid(activityInstance)) return
        PickerDelegateFragment.Builder()
            .setAutoCompress(true)
            .setAutoConvert(true)
            .setMaxSelectCount(1)
            .setListener { list ->
                if (list.isNullOrEmpty()) {
                    ToastUtils.showToast(getString(ResourceIdsD.primaryId))
                    return@setListener
                }
                val list = list.transTo()
                val resultList = ArrayList<LocalMedia>()
                resultList.addAll(list as List<LocalMedia>)
                if (list.isNotEmpty()) {
                    // Only the first item is used, matching setMaxSelectCount(1).
                    val media = list[0] as LocalMedia
                    val localFilePath = media.path
                    val file = File(localFilePath)
                    Logger2.i(
                        TAG,
                        " Selected image file path: ${file.absolutePath}"
                    )
                    // A missing file leaves any earlier selection in place.
                    if (file.exists()) {
                        Logger2.i(
                            TAG,
                            " Selected image file path: ${file.absolutePath}，exists"
                        )
                        mSelectFile = file
                        // The view changes re-read mBinding through safe calls, so they do nothing
                        // if the binding is null when the posted block runs.
                        MainDispatcher.post {
                            mBinding?.contentFrame?.visibility = View.VISIBLE
                            mBinding?.flEmptyAdd?.visibility = View.INVISIBLE
                            ImageLoader.loadFile(
                                mBinding?.thirdImage,
                                file,
                                cornerRadius = 8.dp2pxInt()
                            )
                        }
                    } else {
                        ToastUtils.showToast("文件不存在")
                    }
                }
            }
            .startPicking(this, 0)
    }


    /**
     * status is fixed to 1, and nothing is sent unless a local file was picked.
     */
    private fun submit() {
        val requestBean = CustomSayhiRequestBean().apply {
            msg_type = mMsgType
            category = mCategory
            target_sex = mTargetSex
        }
        val localFile = mSelectFile ?: kotlin.run {
            ToastUtils.showToast("请选择图片")
            return
        }
        requestBean.file = localFile
        requestBean.status = 1
        mBinding?.loadingView?.show()
        // On failure only the loader is hidden and mSelectFile is kept, so the picked image stays
        // on screen for another try.
        mViewModel.uploadCustomSayHi(requestBean) { b, s ->
            mBinding?.loadingView?.hide()
            if (b) {
                ToastUtils.showToast("保存成功")
                mSelectFile = null
                // The refetch makes customSetting emit again, and with mSelectFile cleared the
                // uploaded server image is shown.
                mViewModel.fetchCustomSayHiSetting()
            }
        }
    }


    /**
     * Only stores the values and does not redraw; they take effect at the next customSetting
     * emission.
     */
    fun bindData(category: Int?, targetSex: Int?) {
        this.mCategory = category
        this.mTargetSex = targetSex
    }


}
