/*
 * Shows a bottom dialog of five remote images and treats a tap on the title as the next step.
 * onCreateView inflates the binding once, and initView loads the images and wires the click, which
 * calls the listener registered through setOnNextStepListener and then dismisses.
 */
package com.cydanix.member.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import image.load
import com.cydanix.member.common.databinding.DialogUploadAvatarTipBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

/**
 * description：上传头像提示 Dialog
 */
class UploadAvatarTipDialog : BaseBottomDialogFragment() {

    companion object {
        fun newInstance(): UploadAvatarTipDialog {
            return UploadAvatarTipDialog()
        }
    }

    private var binding: DialogUploadAvatarTipBinding? = null
    private var nextStepListener: (() -> Unit)? = null

    private val imgArray = arrayListOf(
        "https://img.example/upload/files/202311/2023112118382369380370.png",
        "https://img.example/upload/files/202311/2023112118370982368390.png",
        "https://img.example/upload/files/202311/2023112118372714780093.png",
        "https://img.example/upload/files/202311/202311211837444756052.png",
        "https://img.example/upload/files/202311/2023112118380443622060.png"
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept and reused across view recreations, but initView runs on every call,
        // so the images and the click handler are applied again.
        if (binding == null) {
            binding = DialogUploadAvatarTipBinding.inflate(inflater, container, false)
        }
        initView()
        return binding?.root
    }

    private fun initView() {
        binding?.apply {
            // Indexes 0 to 4 map one-to-one onto the close image and the four tip images, so the
            // list must keep at least five entries.
            closeImage.load(imgArray[0])
            tipImage1.load(imgArray[1])
            tipImage2.load(imgArray[2])
            tipImage3.load(imgArray[3])
            tipImage4.load(imgArray[4])

            titleText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    nextStepListener?.invoke()
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    override fun dismissAllowingStateLoss() {
        // Makes dismissal a no-op once the fragment is no longer attached, so a late title click
        // cannot dismiss a detached dialog.
        if (isAdded && fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }

    fun setOnNextStepListener(listener: () -> Unit) {
        this.nextStepListener = listener
    }

}
