/*
 * Shows one benefit card: an image loaded from a URL, plus a title and a description. Callers must
 * set the three values with bindData before the view is first created, because initView reads them
 * only once, when the binding is inflated.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image2.ImageLoader
import com.cydanix.dranolor.dranolor_api.databinding.FragmentJoinFamilyBenefitBinding
import com.daltavia.core.uikit.containers.BaseFragment

class FragmentJoinFamilyBenefit : BaseFragment() {

    private lateinit var mBinding: FragmentJoinFamilyBenefitBinding

    private var mImgUrl: String? = null
    private var mTitle: String? = null
    private var mDesc: String? = null

    /**
     * Only stores the values and never touches the binding, so a view already on screen is not
     * redrawn.
     */
    fun bindData(mImgUrl: String?, mTitle: String?, mDesc: String?) {
        this.mImgUrl = mImgUrl
        this.mTitle = mTitle
        this.mDesc = mDesc
    }

    private fun initView() {
        ImageLoader.loadUrl(mBinding.imageView,mImgUrl)

        // The title goes to textTwo and the description to textOne; a null value leaves the text
        // empty.
        mBinding.textTwo.text = mTitle
        mBinding.textOne.text = mDesc
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept when the view is recreated, so the content is filled in only once.
        if (!::mBinding.isInitialized) {
            mBinding = FragmentJoinFamilyBenefitBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding.root
    }
}
