/*
 * Shows up to two activity pictures in a centered, full-width dialog, and each picture opens its
 * target route when tapped. bindData stores the pop list before the view exists. The first
 * onCreateView passes the first two entries to bindPop, which either hides an image that has no
 * entry or loads its picture and sets its click handler.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.ImageView
import app.image2.ImageLoader
import app.router.Router2
import com.cydanix.dranolor.dranolor_api.bean.TwoActivityDada
import com.cydanix.dranolor.dranolor_api.bean.TwoActivityPopDada
import com.cydanix.dranolor.dranolor_api.databinding.DialogTwoActivityRewardBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * The room's activity pop (DranoLorApi.getActivityPop): the first two pops' pictures, each opening
 * its target_on_confirm route when tapped.
 */
class PublicLiveTwoActivityDialog : BaseDialogFragment() {

    private var mBinding: DialogTwoActivityRewardBinding? = null
    private var mData: TwoActivityDada? = null
    private var mPops: List<TwoActivityPopDada>? = null

    /**
     * This must be called before the view is first created, because initView reads mPops only at
     * the first inflation.
     */
    fun bindData(data: TwoActivityDada?, pops: List<TwoActivityPopDada>?) {
        mData = data
        mPops = pops
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (mBinding == null) {
            mBinding = DialogTwoActivityRewardBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        val binding = mBinding ?: return
        // getOrNull returns null for a null list or a missing index, so one pop hides imageTwo and
        // no pops hide both; pops past the second are never shown.
        bindPop(binding.imageOne, mPops?.getOrNull(0))
        bindPop(binding.imageTwo, mPops?.getOrNull(1))
    }

    private fun bindPop(image: ImageView, pop: TwoActivityPopDada?) {
        if (pop == null) {
            image.visibility = View.GONE
            return
        }
        image.visibility = View.VISIBLE
        ImageLoader.loadImage(image, pop.picture)
        image.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val target = pop.target_on_confirm
                // A null or empty target skips navigation, but the dialog still closes.
                if (!target.isNullOrEmpty()) {
                    Router2.navigateUrl(target)
                }
                dismissAllowingStateLoss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Width fills the screen and height follows the content; with the decor padding cleared
        // above, the images can reach the window's side edges.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
