/*
 * Shows a full-screen dialog where the user previews and applies dresses on a pet, buying any
 * dresses the pet doesn't own first. onCreate starts three collectors on the activity-scoped view
 * model, and they chain. A new pet detail rebinds the tabs and fetches the config. A new config
 * seeds the selected-dress list from what the pet is wearing. Each change to that list rebuilds
 * the slot map and redraws the spine view, which can also capture and upload a thumbnail. mPetInfo
 * and mCalneRexConfig are the state shared by the collectors, the buttons and captureCatImage, and
 * setData should run before the dialog is shown.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import com.cydanix.core.common.data.live.DressConfig
import com.cydanix.core.common.data.live.CalneRexConfig
import com.cydanix.core.common.data.live.CalneRexInfo
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.databinding.DialogNativeCatShowDialogBinding
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.innerdailog.CPSpaceBuyDressDialog
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm.CpSpaceCatViewModel
import com.cydanix.clickAnimate
import com.cydanix.dpToPx
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UikitSpineView
import session.UserSession
import app.log4.Logger2
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import utils.BitmapSaver as ViewCaptureUtil
import app.live.cpgift.NavManager
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Extends a bottom-dialog base, but onStart turns the window into a centered, full-screen window
 * with no background.
 */
class NativeCatShowDialog : BaseBottomDialogFragment() {
    val TAG: String = "NativeCatShowDialog"

    /**
     * The tab fragments are created lazily by selectTab, so they stay null until their tab is
     * first chosen, and the collectors' bindData calls skip them until then.
     */
    var mTabCatShowBgFragment: TabCatShowDressListFragment? = null
    var mTabCatShowCatFragment: TabCatShowDressListFragment? = null
    var mTabCatShowSkinFragment: TabCatShowSkinFragment? = null
    /**
     * Set only through setData. It is used for the config fetch and the refresh in onDestroy,
     * while dress-up uses the session member id instead.
     */
    private var memberId: String? = null
    var otherId: String? = null
    var mBinding: DialogNativeCatShowDialogBinding? = null
    /**
     * Scoped to the host activity, so the same instance outlives this dialog and is shared with
     * anything in that activity asking for this type.
     */
    val mViewModel: CpSpaceCatViewModel by activityViewModels()
    /**
     * Holds the latest petDetail value. While it is null, doDressUp treats every selected dress as
     * unowned, because the package lookup yields null for every id.
     */
    var mPetInfo: CalneRexInfo? = null
    var mCalneRexConfig: CalneRexConfig? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observerFlowData()
    }

    /**
     * The binding is reused across view recreation, and initView runs only on the first inflate,
     * so listeners and the initial tab are set up once per fragment instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogNativeCatShowDialogBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    /**
     * Returns empty extras, so a view model made through this fragment's own default factory
     * receives no creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    private fun initView() {
        val binding = mBinding ?: return
        binding.bottomImage.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The three sizes are given in dp and converted to pixels before reaching the spine view.
        binding.spineView?.setSize(220.dpToPx(), 180.dpToPx(), 300.dpToPx())
        // Opens on the icon tab, which also binds the skin fragment with whatever pet info is
        // present at that moment.
        selectTab(mBinding?.iconImage)
        binding.iconImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                selectTab(binding.iconImage)
            }
        })
        binding.backgroundImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                selectTab(binding.backgroundImage)
            }
        })
        binding.decorImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                selectTab(binding.decorImage)
            }
        })
        binding.tvCatShowSave.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                doDressUp()
                binding.tvCatShowSave.clickAnimate()
            }
        })
        binding.tvCatShowRefresh.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Only refetches the config; the chained collectors then reset the selection to
                // the dresses the pet is currently wearing.
                refreshAllDressData()//重新拉取宠物状态
                binding.tvCatShowRefresh.clickAnimate()
            }
        })
    }

    /**
     * Splits the selection into owned and unowned dresses. For example, if dresses 3 and 5 are
     * selected and the package holds only 3, the unowned list is [5]. The buy dialog then lists
     * the config entry for 5, and on submit all of [3, 5] are sent with the chosen price type and
     * the value passed back as c.
     */
    private fun doDressUp() {
        val caseId = UserSession.getMemberId()
        // A null dress id becomes 0 and counts as unowned unless the package holds a dress with id
        // 0.
        val dressIds = mViewModel.dressList.value.map { it.dress_id ?: 0 }
        if (dressIds.isEmpty()) {
            ToastUtils.showTextToast("当前没有选择的装扮")
            return
        }
        val dressPackage = mPetInfo?.pet?.dress_package
        val needBuyDressList = dressIds.filter { dressPackage?.find { dress -> dress.dress_id == it } == null }

        val currentPetId = mPetInfo?.pet?.pet_id
        //直接装扮
        if (needBuyDressList.isEmpty()) {
            // With nothing to buy, the price type and the other value are both passed as 0. On
            // failure the callback does nothing.
            mViewModel.dressUpPet(caseId, currentPetId, 0, 0, dressIds) {
                if (it) {
                    ToastUtils.showTextToast("装扮成功")
                    mViewModel.refreshPet(caseId, otherId)
                }
            }
            return
        }
        val buyDressDialog = CPSpaceBuyDressDialog()
        // This is null when the config hasn't arrived yet, and null is what the buy dialog then
        // receives.
        val setting = mCalneRexConfig?.setting?.filter { needBuyDressList.contains(it.dress_id) }
        buyDressDialog.bindData(setting)
        buyDressDialog.setSubmitAction { c, priceType ->
            mViewModel.dressUpPet(caseId, mPetInfo?.pet?.pet_id, priceType, c, dressIds) {
                if (it) {
                    ToastUtils.showTextToast("装扮成功")
                    mViewModel.refreshPet(caseId, otherId)
                }
            }
        }
        NavManager.showDialog(buyDressDialog)
    }

    /**
     * The children run in parallel. They are cancelled whenever the fragment drops below STARTED
     * and relaunched on the next start. Because dressList exposes .value, its collector gets the
     * current list again on each relaunch.
     */
    private fun observerFlowData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each pet update fetches the config again, which in turn resets dressList
                    // through the next collector.
                    mViewModel.petDetail.collect {
                        mPetInfo = it
                        mTabCatShowSkinFragment?.bindData(mPetInfo)
                        mTabCatShowCatFragment?.bindData(100, false)
                        mTabCatShowBgFragment?.bindData(0, false)
                        refreshAllDressData()
                    }
                }
                launch {
                    mViewModel.calneRexConfig.collect {
                        Logger2.i(TAG, "observerFlowData::data:${it?.setting?.size}")
                        mCalneRexConfig = it
                        // Seeds the selection with the dresses the pet has dressing set to true
                        // on. If the pet info is still missing, null is passed.
                        val currentDressList = mPetInfo?.pet?.dress_package?.filter { it.dressing == true }
                        mViewModel.setCurrentDressList(currentDressList)
                    }
                }
                launch {
                    mViewModel.dressList.collect {
                        Logger2.i(TAG, "currentDressList :$it")
                        // Slots from all selected dresses are merged in list order. If dress A
                        // maps slot "hat" to a and dress B later maps "hat" to b, the map ends
                        // with b. Dresses with no matching config add nothing.
                        val slotMap = HashMap<String, String>()
                        var tagIcon: DressConfig? = null
                        it.forEach { currentDress ->
                            val dressConfig = mCalneRexConfig?.setting?.firstOrNull { setting -> setting.dress_id == currentDress.dress_id }
                            dressConfig?.slots?.let {
                                slotMap.putAll(it)
                            }
                            // If several selected dresses have category 0, the last one in the
                            // list supplies the avatar image.
                            if (dressConfig?.category == 0) {
                                tagIcon = dressConfig
                            }
                        }
                        mPetInfo?.pet?.current_slots = slotMap
                        Logger2.i(TAG, "slotsMap :$slotMap")
                        val pet = mPetInfo?.pet
                        pet?.current_slots = slotMap
                        // Forces a redraw even if the pet object is the same instance, since only
                        // its slots changed.
                        mBinding?.spineView?.bindData(pet, forceRefresh = true)
                        tagIcon?.let {
                            if (it.icon != null) {
                                ImageLoader.loadUrl(mBinding?.avatarImage, it.bgSmall)
                            }
                        }
                        // The capture is posted so it runs after the spine view has processed the
                        // new slots. It repeats on every selection change while the flag stays
                        // true.
                        if (mPetInfo?.pet?.need_report_thumbnail == true) {
                            mBinding?.spineView?.let {
                                it.post {
                                    captureCatImage(it, this@NativeCatShowDialog)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Before the first pet detail arrives, the pet id passed here is null.
     */
    fun refreshAllDressData() {
        mViewModel.fetchPetConfig(mPetInfo?.pet?.pet_id, memberId, otherId)
    }

    /**
     * Swaps the three tab icons to mark the chosen one, creates or reuses that tab's fragment,
     * rebinds it and puts it into the container. A view whose id matches none of the three
     * constants changes nothing.
     */
    private fun selectTab(view: View?) {
        var fragment: BaseFragment? = null
        when (view?.id) {
            DranoLorApiConstants.cat_show_image_1 -> {
                mBinding?.let {
                    it.iconImage.setImageResource(R.drawable.dranolor_ic_skin_select)
                    it.backgroundImage.setImageResource(R.drawable.dranolor_ic_bg_noselect)
                    it.decorImage.setImageResource(R.drawable.dranolor_ic_clotose_cat_top)
                }
                if (mTabCatShowSkinFragment == null) {
                    mTabCatShowSkinFragment = TabCatShowSkinFragment()
                }
                mTabCatShowSkinFragment?.bindData(mPetInfo)
                fragment = mTabCatShowSkinFragment
            }

            DranoLorApiConstants.cat_show_image_2 -> {
                mBinding?.let {
                    it.backgroundImage.setImageResource(R.drawable.dranolor_ic_cloose_bg_bottom)
                    it.iconImage.setImageResource(R.drawable.dranolor_ic_cloose_bottom)
                    it.decorImage.setImageResource(R.drawable.dranolor_ic_clotose_cat_top)
                }
                if (mTabCatShowCatFragment == null) {
                    mTabCatShowCatFragment = TabCatShowDressListFragment()
                }
                mTabCatShowCatFragment?.bindData(100, false)
                fragment = mTabCatShowCatFragment
            }

            DranoLorApiConstants.cat_show_image_3 -> {
                mBinding?.let {
                    it.decorImage.setImageResource(R.drawable.dranolor_ic_clotose_cat_bottom)
                    it.backgroundImage.setImageResource(R.drawable.dranolor_ic_bg_noselect)
                    it.iconImage.setImageResource(R.drawable.dranolor_ic_cloose_bottom)
                }
                if (mTabCatShowBgFragment == null) {
                    mTabCatShowBgFragment = TabCatShowDressListFragment()
                }
                mTabCatShowBgFragment?.bindData(0, false)
                fragment = mTabCatShowBgFragment
            }
        }
        fragment?.run {
            childFragmentManager.beginTransaction().replace(DranoLorApiConstants.cat_show_container, this).commit()
        }
    }

    /**
     * The spine view is released, and the shared view model is told to refresh the pet, so the
     * host sees the state after any dress-up.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding?.spineView?.release()
        mViewModel.refreshPet(memberId, otherId)
    }

    /**
     * The window attributes are changed before super.onStart applies the dialog's window.
     */
    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        super.onStart()
    }

    /**
     * Inserts a MediaStore image row, copies the file into it, and on Android Q and later clears
     * the pending flag afterwards. If the insert returns no uri, the method returns without
     * writing.
     */
    fun saveFileToGallery(context: Context, file: File?, filename: String) {
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, filename) // 保存的图片名称
            put(MediaStore.Images.Media.MIME_TYPE, "image/png") // 文件类型为图片
        }
        // 将图片插入到媒体库
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1) // 标记为待处理状态
        }

        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        val path = uri ?: return
        try {
            val outputStream = resolver.openOutputStream(path) ?: throw IOException("无法写入文件")

            outputStream.use { stream ->
                val inputStream = FileInputStream(file)
                inputStream.use { input ->
                    input.copyTo(stream)
                }
            }
            // Runs only after the copy finished; a failed write removes the pending entry instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0) // 保存完成
                resolver.update(uri, contentValues, null, null)
            }
        } catch (e: IOException) {
            // Deleting the half-written entry is wrapped in runCatching so a failing delete can't
            // replace the original IOException.
            runCatching { resolver.delete(path, null, null) }
            e.printStackTrace()
        }
    }

    /**
     * Should be called before the dialog is shown, because the fetch, refresh and slot logic read
     * these ids.
     */
    fun setData(memberId: String?, otherId: String?) {
        this.memberId = memberId
        this.otherId = otherId
    }

}

/**
 * Captures the spine view as a bitmap, saves it as a timestamped PNG under the app's files
 * directory in "cat/", and uploads it with the current selection. The pet id falls back to 0 when
 * the pet info is missing.
 */
private fun captureCatImage(spineView: UikitSpineView, fragment: NativeCatShowDialog) {
    val bitmap = ViewCaptureUtil.captureView(spineView)
    val fileName = "cat_image_${System.currentTimeMillis()}.png"

    // 保存文件到应用的私有目录
    val parent = fragment.context?.filesDir?.absolutePath + "/cat/"

    // requireContext throws if the fragment is no longer attached when the posted capture runs.
    val file = ViewCaptureUtil.saveBitmap(fragment.requireContext(), bitmap, parent, fileName)
    //  上传所有已装扮的数据
    val dressIds = fragment.mViewModel.dressList.value.map { it.dress_id ?: 0 }
    val currentPetId = fragment.mPetInfo?.pet?.pet_id ?: 0
    fragment.mViewModel.uploadPetImage(currentPetId, dressIds.toMutableList(), file)
}
