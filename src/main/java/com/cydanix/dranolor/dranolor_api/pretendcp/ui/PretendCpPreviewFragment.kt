package com.cydanix.dranolor.dranolor_api.pretendcp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image2.ImageLoader
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPretendCpPreviewBinding
import com.cydanix.dranolor.dranolor_api.pretendcp.bean.PretendCpPairs
import com.daltavia.core.uikit.containers.BaseImmersiveFragment

/**
 * The page a published pretend-CP pair opens from the members-scene dialog: the pair's published
 * snapshot (pub_snapshot) with the pair's nicknames. Call bindData before it is shown.
 */
class PretendCpPreviewFragment : BaseImmersiveFragment() {
    private var mBinding: FragmentPretendCpPreviewBinding? = null
    private var mPairs: PretendCpPairs? = null

    fun bindData(pairs: PretendCpPairs?) {
        mPairs = pairs
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = FragmentPretendCpPreviewBinding.inflate(inflater, container, false)
            mBinding?.textFirst?.text = "${mPairs?.male_member?.nickname ?: ""}&${mPairs?.female_member?.nickname ?: ""}"
            mBinding?.imageFirst?.let { ImageLoader.loadImage(it, mPairs?.pub_snapshot) }
        }
        return mBinding?.root
    }
}
