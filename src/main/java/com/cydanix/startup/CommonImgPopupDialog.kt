/*
 * Shows a full-screen image popup from a serialized CommonImgDialogInfo. newInstance puts the info
 * into the arguments, onCreate reads it back, and onViewCreated loads bg_url into the image.
 * Tapping the image opens jump_url through the "/webview" route and then dismisses; tapping
 * elsewhere on the root view only dismisses.
 */
package com.cydanix.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fennevik.R
import com.cydanix.startup.bean.CommonImgDialogInfo
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.image2.ImageLoader
import router.Router

class CommonImgPopupDialog : BaseDialogFragment() {

    companion object {
        private const val KEY_DATA = "key_data"

        fun newInstance(data: CommonImgDialogInfo): CommonImgPopupDialog {
            return CommonImgPopupDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_DATA, data)
                }
            }
        }
    }

    private var data: CommonImgDialogInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed argument leaves data null, so the image gets a null URL and
        // tapping it does nothing.
        data = arguments?.getSerializable(KEY_DATA) as? CommonImgDialogInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // 全屏
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return inflater.inflate(R.layout.dialog_common_img_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val iv_bg = view.findViewById<ImageView>(R.id.iv_bg)
        ImageLoader.loadUrl(iv_bg, data?.bg_url)
        iv_bg.setOnClickListener {
            val url = data?.jump_url.orEmpty()
            // An empty or null jump_url keeps the popup open, because only the root view's
            // listener dismisses without a link.
            if (url.isNotEmpty()) {
                Router.build("/webview").withString("url", url).execute()
                dismissAllowingStateLoss()
            }
        }
        view.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
