/*
 * Lets a member choose an avatar, either from a server-supplied list of images or from one local
 * photo picked through the picker, and hands that choice to AvatarUploadPresenter for upload.
 * onCreateView inflates the binding once, wires the views and creates the presenter, which then
 * calls back through the AvatarUploadView methods. The current choice is held in mAvatarUrl and
 * mAvatarPath, and the shown callers set at most one of them. Most presenter callbacks are posted
 * through MainDispatcher with zero delay and reach views through the nullable _binding.
 */
package com.cydanix.feature.member.avatar.upload

import app.avatar.AvatarServiceImpl
import app.base2.EventBus as AppEventBus
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import feature.AvatarStrings
import app.feature2.AvatarFeature as LogUtils
import feature.PickerRequestCodes
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.scheduling.MainDispatcher
import app.text.isNullish
import app.tracking6.LoginClickTracker
import com.cydanix.feature.member.avatar.databinding.MemberFragmentUploadAvatarBinding
import com.velneto.core.uikit.picker.PickerDelegateFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import session.UserSession
import dranolor.DranoLorManager
import photo.picker.request.FileUtils2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import java.io.File

class UploadAvatarFragment : BaseFragment(), AvatarUploadView {
    companion object {
        /**
         * The exit callback is stored so that close() can invoke it after popping the back stack.
         */
        fun newInstance(onExit: () -> Unit): UploadAvatarFragment {
            return UploadAvatarFragment().apply {
                setOnExitListener(onExit)
            }
        }
    }

    private var _binding: MemberFragmentUploadAvatarBinding? = null
    /**
     * Throws if it is read while _binding is null, for example before onCreateView has run.
     */
    private val binding
        get() = _binding!!

    private val TAG = UploadAvatarFragment::class.java.simpleName

    private var mAdapter: SingleImageAdapter? = null
    private var presenter: AvatarUploadPresenter? = null
    private var mAvatarUrl: String? = null
    private var mAvatarPath: String? = null

    /**
     * Read once, on first access, which happens when onCreateView builds the presenter.
     */
    private val gender: Int by lazy {
        UserSession.getMember().sex
    }
    private var mOnExitListener: (() -> Unit)? = null


    private fun initView() {
        resetAvatar()
        binding.subtitleText.setOnClickListener {
            LoginClickTracker.trackLoginClick("choose_avatar", "skip_step")
            close()
        }
        // Tapping the title reloads the list with loadData(false), while the first load in
        // onCreateView passes true.
        binding.titleText.setOnClickListener {
            presenter?.loadData(false)
        }

        binding.uploadButton.setOnClickListener {
            LoginClickTracker.trackLoginClick("choose_avatar", "next_step")
            // A URL takes priority over a local path, so if both were set the system avatar would
            // be uploaded. If neither is set, a centered toast is shown instead.
            if (!isNullish(mAvatarUrl)) {
                mAvatarUrl?.let {
                    presenter?.uploadSysAvatar(it)
                }
            } else if (!isNullish(mAvatarPath)) {
                mAvatarPath?.let {
                    presenter?.uploadBySelect(it)
                }
            } else {
                ToastUtils.showToastCentered("请选择头像")
            }
        }

        // This empty adapter is a placeholder until loadAvatars replaces it, and mAdapter stays
        // null until then.
        binding.recyclerView.adapter = SingleImageAdapter(emptyList())

        setOnBackListener {
            close()
        }
    }

    /**
     * Returns the UI to the no-avatar state: the preview and camera icon are hidden, and the tips
     * layout is shown and opens the picker when tapped.
     */
    private fun resetAvatar() {
        mAvatarUrl = null
        mAvatarPath = null
        _binding?.albumIcon?.visibility = View.GONE
        _binding?.tipsLayout?.visibility = View.VISIBLE
        _binding?.cameraIcon?.visibility = View.GONE
        _binding?.tipsLayout?.setOnClickListener { showBottomDialog() }

    }

    /**
     * Stores the choice and switches the UI to preview mode. A non-blank URL loads a circular
     * remote image; otherwise the local file is shown only if it exists.
     */
    private fun selectAvatar(url: String?, path: String?) {
        mAvatarUrl = url
        mAvatarPath = path
        if (url == null || url.isBlank()) {// 仅清空
            mAdapter?.reset()
        }
        _binding?.albumIcon?.visibility = View.VISIBLE
        _binding?.tipsLayout?.visibility = View.GONE
        _binding?.cameraIcon?.visibility = View.VISIBLE

        // The camera icon reopens the picker so the user can replace the current choice.
        _binding?.cameraIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showBottomDialog()
            }
        })
        if (!isNullish(url)) {
            ImageLoader.loadUrl(
                imageView = _binding?.albumIcon,
                url = url,
                circle = true
            )
        } else {
            val file = File(path)
            if (file.exists()) {
                ImageLoader.loadFile(
                    view = _binding?.albumIcon,
                    file = file,
                    isCircle = true
                )
            }
        }
    }

    /**
     * Opens a single-photo picker with compression and conversion turned on. Empty results and
     * null or empty paths get the selectPhoto toast. Files larger than 5 * 1024 * 1024 = 5,242,880
     * bytes are rejected, so a 6 MB photo shows photoTooLarge and leaves the earlier choice
     * unchanged.
     */
    private fun showBottomDialog() {
        PickerDelegateFragment.Builder()
            .setAutoCompress(true)
            .setAutoConvert(true)
            .setMaxSelectCount(1)
            .setListener { it ->
                if (it.isNullOrEmpty()) {
                    ToastUtils.showToastCentered(getString(AvatarStrings.selectPhoto))
                    return@setListener
                }
                val filePath = it[0].filePath
                if (!filePath.isNullOrEmpty()) {
                    if (FileUtils2.getFileSize(requireContext(), filePath) > 5 * 1024 * 1024
                    ) {
                        ToastUtils.showToastCentered(getString(AvatarStrings.photoTooLarge))
                        return@setListener
                    }
                    selectAvatar(
                        path = filePath,
                        url = null
                    )
                    // Re-enabled here because loadAvatars disables the button when nothing is
                    // chosen.
                    binding.uploadButton.isEnabled = true
                } else {
                    ToastUtils.showToastCentered(getString(AvatarStrings.selectPhoto))
                }
            }
            .startPicking(this, PickerRequestCodes.PICK_AVATAR)
    }

    /**
     * Runs posted on MainDispatcher. The back stack is popped only while the fragment is added and
     * AppContext is initialized, but the exit listener and the DranoLorManager event fire in
     * either case.
     */
    override fun close() {
        MainDispatcher.postDelayed(0, {
            LogUtils.getAvatarFeature().v(TAG, "close ::")
            if (isAdded && AppContext.isInitialized()) {
                NavManager.instance.popBackStack()
            }
            mOnExitListener?.invoke()
            AppEventBus.post(DranoLorManager())
        })
    }

    override fun loadAvatars(imageUrls: List<String>) {
        MainDispatcher.postDelayed(0, {
            // Caps the list at eight entries: 12 URLs give the first 8, and 5 URLs give all 5.
            val images: List<String> = if (imageUrls.size < 8) {
                imageUrls
            } else {
                imageUrls.subList(0, 8)
            }
            val adList: List<Pair<Int, String>> =
                images.map { url -> SingleImageAdapter.TYPE_AVATAR to url }
            mAdapter = SingleImageAdapter(adList)
            // This uses the same picker settings and size check as showBottomDialog, but a valid
            // file goes straight to uploadBySelect instead of into the selectAvatar preview.
            mAdapter?.setOnSelectListener {
                PickerDelegateFragment.Builder()
                    .setAutoCompress(true)
                    .setAutoConvert(true)
                    .setMaxSelectCount(1)
                    .setListener { it ->
                        if (it.isNullOrEmpty()) {
                            ToastUtils.showToastCentered(getString(AvatarStrings.selectPhoto))
                            return@setListener
                        }
                        val filePath = it[0].filePath
                        if (!filePath.isNullOrEmpty()) {
                            if (FileUtils2.getFileSize(requireContext(), filePath) > 5 * 1024 * 1024
                            ) {
                                ToastUtils.showToastCentered(getString(AvatarStrings.photoTooLarge))
                                return@setListener
                            }
                            presenter?.uploadBySelect(filePath)
                        } else {
                            ToastUtils.showToastCentered(getString(AvatarStrings.selectPhoto))
                        }
                    }
                    .startPicking(this, PickerRequestCodes.PICK_AVATAR)
            }
            // Choosing a listed image stores it as the URL and clears any local path.
            mAdapter?.setOnPickListener { path ->
                selectAvatar(url = path, path = null)
                binding.uploadButton.isEnabled = true
            }
            binding.recyclerView.adapter = mAdapter
            // The button is disabled only when nothing is chosen, so a photo picked before the
            // list arrives stays uploadable.
            if (isNullish(mAvatarUrl) && isNullish(mAvatarPath)) {
                binding.uploadButton.isEnabled = false
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The null check reuses an existing binding and presenter when the view is created again,
        // so initView and loadData(true) run only once per instance.
        if (_binding == null) {
            _binding = MemberFragmentUploadAvatarBinding.inflate(inflater, container, false)
            initView()
            presenter = AvatarUploadPresenter(this, AvatarServiceImpl(), gender).apply {
                loadData(true)
            }
        }
        return _binding?.root
    }


    /**
     * Drives loadingView, which is separate from the uploadLoadingView that setLoading toggles.
     */
    override fun setAvatarLoading(isLoading: Boolean) {
        MainDispatcher.postDelayed(0, {
            LogUtils.getAvatarFeature().v(TAG, "setAvatarLoading :: isLoading = $isLoading")
            if (isLoading) {
                _binding?.loadingView?.show()
            } else {
                _binding?.loadingView?.hide()
            }
        })
    }

    override fun setLoading(isLoading: Boolean) {
        MainDispatcher.postDelayed(0, {
            LogUtils.getAvatarFeature().v(TAG, "setLoading :: isLoading = $isLoading")
            if (isLoading) {
                _binding?.uploadLoadingView?.show()
            } else {
                _binding?.uploadLoadingView?.hide()
            }
        })
    }

    /**
     * Shows the toast directly rather than posting it through MainDispatcher.
     */
    override fun showMessage(msg: String?) {
        ToastUtils.showToastCentered(msg)
    }

    /**
     * Passing null, the default, removes the callback that close() would invoke.
     */
    fun setOnExitListener(onExit: (() -> Unit)? = null) {
        mOnExitListener = onExit
    }
}
