/*
 * Shows a list of sticker labels in a wrapping flexbox list and reports each selection change to
 * the host. The factory stores the list and two callbacks on the instance. onCreateView then
 * inflates the binding once and builds the adapter from that list, wiring its selection listener
 * to the callbacks. The host pushes the current selected count back in through
 * notifySelectedCount.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayoutManager
import com.daltavia.business.moment.publish.bean.StickerLabelBean
import com.daltavia.business.moment.publish.databinding.FragmentPublicStickerLabelsBinding
import com.daltavia.business.moment.publish.ui.publish.adapter.MomentStickerLabelAdapter
import com.daltavia.core.uikit.containers.BaseFragment

class MomentStickerLabelsFragment : BaseFragment() {

    private var mBinding: FragmentPublicStickerLabelsBinding? = null
    private var mLabelList: List<StickerLabelBean>? = null
    private var mLabelAdapter: MomentStickerLabelAdapter? = null
    private var mAddCallback: ((StickerLabelBean) -> Unit)? = null
    private var mRemoveCallback: ((StickerLabelBean) -> Unit)? = null

    companion object {
        fun createFragment(
            list: List<StickerLabelBean>?,
            addCallback: (StickerLabelBean) -> Unit,
            removeCallback: (StickerLabelBean) -> Unit
        ): MomentStickerLabelsFragment {
            // The list and callbacks are set on the instance before any view exists, so initLabels
            // can read them later.
            val fragment = MomentStickerLabelsFragment()
            fragment.bindData(list)
            fragment.mAddCallback = addCallback
            fragment.mRemoveCallback = removeCallback
            return fragment
        }
    }

    private fun bindData(list: List<StickerLabelBean>?) {
        mLabelList = list
    }

    /**
     * Passes the count to the adapter; until onCreateView has built the adapter, this call does
     * nothing.
     */
    fun notifySelectedCount(count: Int) {
        mLabelAdapter?.setSelectedCount(count)
    }

    private fun initLabels() {
        mBinding?.labelRecyclerView?.layoutManager = FlexboxLayoutManager(context)
        // With no context the adapter stays null, so no labels are shown and notifySelectedCount
        // has no effect.
        mLabelAdapter = context?.let { context ->
            MomentStickerLabelAdapter(context, mLabelList)
        }
        mBinding?.labelRecyclerView?.adapter = mLabelAdapter
        // Selecting a label reports it as added, deselecting it as removed
        mLabelAdapter?.setOnSelectedListener { label ->
            if (label.selected) {
                mAddCallback?.invoke(label)
            } else {
                mRemoveCallback?.invoke(label)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates and initialises only on the first call; later calls reuse the stored binding
        // and its adapter.
        if (mBinding == null) {
            mBinding = FragmentPublicStickerLabelsBinding.inflate(inflater, container, false)
            initLabels()
        }
        return mBinding?.root
    }
}
