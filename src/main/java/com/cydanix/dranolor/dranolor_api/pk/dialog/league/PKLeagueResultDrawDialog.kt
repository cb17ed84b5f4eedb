/*
 * Shows a full-width dialog with an avatar, title, badge and subtitle from a PKLeagueResultData;
 * call bindData before the view is created, because the views are filled only once, when the
 * binding is first inflated.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog.league

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.databinding.DialogPkLeagueResultDrawBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import image.loadImage

class PKLeagueResultDrawDialog : BaseDialogFragment() {

    /**
     * Kept across onCreateView calls, so a later call returns the same root without filling the
     * views again.
     */
    private var mBinding: DialogPkLeagueResultDrawBinding? = null
    private var mData: PKLeagueResultData? = null

    private fun initView() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        mBinding?.apply {
            // Safe calls skip views that a layout variant omits.
            viewClose?.setOnClickListener {
                dismissAllowingStateLoss()
            }
            imgAvatar.loadImage(mData?.avatarUrl, circleCrop = true)
            tvTitle?.text = mData?.titleText
            imgBadge.loadImage(mData?.badgeUrl, circleCrop = true)
            tvSubtitle?.text = mData?.subtitleText
        }
    }

    /**
     * Only stores the data; calling it after the view exists leaves the shown values unchanged.
     */
    fun bindData(mData: PKLeagueResultData?) {
        this.mData = mData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogPkLeagueResultDrawBinding.inflate(inflater, container, false)
            initView()
        }

        return mBinding?.root
    }

    class PKLeagueResultData {
        var avatarUrl: String? = null
        var titleText: String? = null
        var badgeUrl: String? = null
        var subtitleText: String? = null
    }
}
