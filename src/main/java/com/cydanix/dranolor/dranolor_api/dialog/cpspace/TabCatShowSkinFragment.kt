/*
 * Shows six skin icons as tabs above one child dress-list fragment, and tells that child which
 * data code to show when a tab is picked. onCreateView inflates the binding once and wires the
 * clicks. Each click goes to selectTab, which repaints every icon to its normal state, highlights
 * the clicked one and passes its code to the child. onResume places the child into the tab
 * container, and refresh moves the selection back to the first tab. Nothing in this class sets the
 * binding or the child fragment back to null.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.log4.Logger2
import com.cydanix.core.common.data.live.DressConfig
import com.cydanix.core.common.data.live.CalneRexInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FragmentTabCpSpaceCatShowSkinBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment

class TabCatShowSkinFragment : BaseFragment() {
    /**
     * Because nothing here clears this, onCreateView reuses the stored binding and returns the
     * same view tree each time the view is created again.
     */
    private var mBinding: FragmentTabCpSpaceCatShowSkinBinding? = null
    private val TAG = "TabCatShowSkinFragment"
    /**
     * The single dress-list child, made in initView and put into the tab container on every
     * onResume.
     */
    private var mFragment: TabCatShowDressListFragment? = null

    private var mCalneRexInfo: CalneRexInfo? = null
    private var mSelectItem: DressConfig? = null

    private fun initView() {
        mBinding?.run {
            Logger2.info(TAG, "initView")
            // Made only when absent, so bindData, changeData and the replace in onResume all act
            // on the same instance.
            if (mFragment == null) mFragment = TabCatShowDressListFragment()
            mFragment?.bindData(200)
            // Starts with skinIcon4 highlighted and code 200 sent to the child, which works only
            // while skinIcon4's id equals tab200Id.
            selectTab(skinIcon4)
            // All six listeners pass the clicked view to selectTab, where its id alone picks the
            // tab.
            skinIcon4.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    selectTab(view)
                }
            })
            skinIcon3.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    selectTab(view)
                }
            })
            skinIcon1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    selectTab(view)
                }
            })
            skinIcon2.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    selectTab(view)
                }
            })
            skinIcon5.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    selectTab(view)
                }
            })
            skinIcon6.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    selectTab(view)
                }
            })
        }
    }

    private fun selectTab(it: View?) {
        mBinding?.run {
            // Every icon is reset before one is highlighted, so at most one looks selected; a
            // background resource of 0 removes the background.
            skinIcon4.setImageResource(ResourceIds.skinIcon4Normal)
            skinIcon4.setBackgroundResource(0)
            skinIcon3.setImageResource(ResourceIds.skinIcon3Normal)
            skinIcon3.setBackgroundResource(0)
            skinIcon1.setImageResource(ResourceIds.skinIcon1Normal)
            skinIcon1.setBackgroundResource(0)
            skinIcon2.setImageResource(ResourceIds.skinIcon2Normal)
            skinIcon2.setBackgroundResource(0)
            skinIcon5.setImageResource(ResourceIds.skinIcon5Normal)
            skinIcon5.setBackgroundResource(0)
            skinIcon6.setImageResource(ResourceIds.skinIcon6Normal)
            skinIcon6.setBackgroundResource(0)
            // A null view, or an id that matches none of the six constants, leaves every icon in
            // its normal state and sends no code to the child.
            when (it?.id) {
                // Icon order and data codes differ: skinIcon4 maps to 200, skinIcon3 to 301,
                // skinIcon1 to 302, skinIcon2 to 300, skinIcon5 to 303 and skinIcon6 to 304, so
                // the view ids in DranoLorApiConstants must stay in step with these layout
                // views.
                DranoLorApiConstants.tab200Id -> {
                    skinIcon4.setImageResource(ResourceIds.skinIcon4Selected)
                    skinIcon4.setBackgroundResource(ResourceIds.skinIconSelectedBg)
                    mFragment?.changeData(200)
                }
                DranoLorApiConstants.tab301Id -> {
                    skinIcon3.setImageResource(ResourceIds.skinIcon3Selected)
                    skinIcon3.setBackgroundResource(ResourceIds.skinIconSelectedBg)
                    mFragment?.changeData(301)
                }
                DranoLorApiConstants.tab302Id -> {
                    skinIcon1.setImageResource(ResourceIds.skinIcon1Selected)
                    skinIcon1.setBackgroundResource(ResourceIds.skinIconSelectedBg)
                    mFragment?.changeData(302)
                }
                DranoLorApiConstants.tab300Id -> {
                    skinIcon2.setImageResource(ResourceIds.skinIcon2Selected)
                    skinIcon2.setBackgroundResource(ResourceIds.skinIconSelectedBg)
                    mFragment?.changeData(300)
                }
                DranoLorApiConstants.tab303Id -> {
                    skinIcon5.setImageResource(ResourceIds.skinIcon5Selected)
                    skinIcon5.setBackgroundResource(ResourceIds.skinIconSelectedBg)
                    mFragment?.changeData(303)
                }
                DranoLorApiConstants.tab304Id -> {
                    skinIcon6.setImageResource(ResourceIds.skinIcon6Selected)
                    skinIcon6.setBackgroundResource(ResourceIds.skinIconSelectedBg)
                    mFragment?.changeData(304)
                }
            }

        }
    }

    fun bindData(mCalneRexInfo: CalneRexInfo?) {
        this.mCalneRexInfo = mCalneRexInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and listener wiring happen only on the first call; later calls return the
        // stored root without selecting a tab again.
        if (mBinding == null) {
            mBinding = FragmentTabCpSpaceCatShowSkinBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and replaces whatever sits in tabContainerId with the same child
        // instance; it is skipped while mFragment is still null.
        mFragment?.let {
            childFragmentManager.beginTransaction()
                .replace(DranoLorApiConstants.tabContainerId, it)
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.info(TAG, "onDestroy")
    }

    fun refresh() {
        // Follows the same path as a tap on skinIcon4, so the child is switched back to code 200;
        // before the binding exists this does nothing.
        selectTab(mBinding?.skinIcon4)
    }
}
