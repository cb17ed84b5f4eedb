/*
 * Shows the member's avatar (with an svga path looked up from the member's brand) and offers two
 * actions: opening the dress-up mall route, or picking one photo to upload as the new avatar. The
 * upload path runs from a secondaryText click, through UploadAvatarTipDialog, into
 * PhotoPickerLauncher, then the picker, then PhotoPickedCallback's checks, and ends in
 * EditInfoViewModel.uploadAvatar. Results come back through the view model's avatar and message
 * LiveData observers, which update the cached member, redraw the avatar and hide the loading view.
 * initView must obtain the view model before the observers are registered and before any pick can
 * upload, because both reach it through mViewModel.
 */
package com.cydanix.member.edit.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydanix.member.common.dialog.UploadAvatarTipDialog
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.member.edit.databinding.DialogAvatarEditBinding
import com.cydanix.member.edit.viewmodel.EditInfoViewModel
import com.velneto.core.uikit.picker.PhotoPickerItem
import com.velneto.core.uikit.picker.PickerDelegateFragment
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.dpToPx as dp2pxInt
import photo.picker.request.FileUtils2
import app.gift2.FenraRiaUtil
import app.router.Router2
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import java.io.File

class MineAvatarEditDialog : BaseDialogFragment() {

    /**
     * Inflated only on the first onCreateView and reused if the view is created again.
     */
    private var mBinding: DialogAvatarEditBinding? = null

    var mViewModel: EditInfoViewModel? = null

    /**
     * Read once when the dialog is constructed; showAvatar draws from this instance and the avatar
     * observer writes the new avatar into it.
     */
    private var member = UserSession.getInstance().getMember()

    companion object {
        const val TAG = "MineAvatarEditDialog"
        fun newInstance(): MineAvatarEditDialog {
            return MineAvatarEditDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogAvatarEditBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // Fixed 288 x 408 dp window, centred, with no background drawable or decor padding.
        dialog?.window?.setLayout(dp2pxInt(288), dp2pxInt(408))
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Outside touches do not cancel the dialog; a tap on the container view dismisses it
        // instead (see initView).
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (mViewModel == null) {
            mViewModel = ViewModelProvider(this).get(EditInfoViewModel::class.java)
        }
        addDataObserver()
        initAvatarView()
        mBinding?.container?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun addDataObserver() {
        mViewModel?.apply {
            // Only a non-nullish avatar value updates the member, redraws and shows a toast; the
            // loading view is hidden in either case.
            avatarLiveData?.observeLiveData(false, viewLifecycleOwner, Observer {
                if (!it.isNullish()) {
                    member.avatar = it
                    showAvatar()
                    ToastUtils.show("修改成功")
                }
                mBinding?.loadingView?.hide()
            })

            // The loading view is hidden before the message toast, and a nullish message shows
            // nothing.
            messageLiveData?.observeLiveData(false, viewLifecycleOwner, Observer {
                mBinding?.loadingView?.hide()
                if (!it.isNullish()) {
                    ToastUtils.show(it)
                }
            })
        }
    }

    private fun initAvatarView() {
        mBinding?.avatarView?.setPadding(dp2pxInt(0), dp2pxInt(5))
        showAvatar()
        mBinding?.secondaryText?.setOnClickListener {
            val tipDialog: UploadAvatarTipDialog = UploadAvatarTipDialog.newInstance()
            tipDialog.setOnNextStepListener(PhotoPickerLauncher(this))
            // The tip dialog is shown only while the fragment manager has not saved its state.
            fragmentManager?.let { manager ->
                if (fragmentManager?.isStateSaved != true) {
                    tipDialog.show(manager, "tipDialog")
                }
            }
        }
        mBinding?.primaryText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Checks the member currently held by UserSession, not the cached member field; a
                // young member gets a toast and stays on this dialog.
                if (UserSession.getInstance().getMember().is_young == true) {
                    ToastUtils.show("未成年人不允许使用此功能")
                    return
                }
                Router2.build3("/member/dress_up/mall").navigate()
                dismissAllowingStateLoss()
            }
        })
    }

    private fun showAvatar() {
        val svgaPath =
            FenraRiaUtil.resolveSvgaPath(context, member.brand?.svga_name)
        mBinding?.avatarView?.showAvatarWithPath(
            member.avatar,
            svgaPath
        )
    }

    /**
     * Passed to the tip dialog as its next-step listener, so the picker opens only when that
     * listener is invoked.
     */
    private class PhotoPickerLauncher(private val dialog: MineAvatarEditDialog) :
        () -> Unit {
        private inner class PhotoPickedCallback(private val dialog: MineAvatarEditDialog) :
            (List<PhotoPickerItem>?) -> Unit {
            override fun invoke(items: List<PhotoPickerItem>?) {
                // A null or empty selection ends with the change-avatar-failed toast.
                if (items.isNullOrEmpty()) {
                    ToastUtils.show(dialog.getString(resources.R.string.router_change_avatar_failed))
                    return
                }

                // The picker is limited to one selection, so only the first item is used.
                val one = items[0]
                val filePath = one.filePath
                if (filePath.isNullish()) {
                    ToastUtils.show(dialog.getString(resources.R.string.router_change_avatar_failed))
                    return
                }

                val fileSize = FileUtils2.getFileSize(dialog.requireContext(), filePath ?: "")

                // The threshold is 5 * 1024 * 1024 = 5,242,880; a size equal to it is accepted,
                // and one unit more is rejected with the size toast.
                if (fileSize > 5 * 1024 * 1024) {
                    ToastUtils.show(dialog.getString(resources.R.string.router_image_cannot_be_larger_than_five_mb))
                    return
                }

                // Any exception thrown while building the File becomes null, which ends in the
                // failure toast.
                val file = runCatching {
                    filePath?.let { File(it) }
                }.getOrNull()

                if (file == null) {
                    ToastUtils.show(dialog.getString(resources.R.string.router_change_avatar_failed))
                    return
                }

                // The result arrives later through avatarLiveData or messageLiveData.
                dialog.mViewModel?.uploadAvatar(file)
            }
        }

        override fun invoke() {
            PickerDelegateFragment.Builder()
                .setAutoCompress(true)
                .setAutoConvert(true)
                .setMaxSelectCount(1)
                .setListener(PhotoPickedCallback(dialog))
                .skip(dialog)
        }
    }

}
