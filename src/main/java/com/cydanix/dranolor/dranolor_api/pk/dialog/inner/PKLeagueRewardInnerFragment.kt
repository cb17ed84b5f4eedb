/*
 * Shows a PK league's rewards: up to three award icons with names, a contribution list in a
 * RecyclerView, and tip texts from the active remote config with built-in fallbacks.
 * refreshUIWithData stores its data, so calls made before the view exists are replayed by initView
 * after the one-time inflation. It then fills the award slots, hands the list to the adapter and
 * updates the empty-state text.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.config6.ConfigManager
import app.image2.ImageLoader
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPkLeagueRewardInnerBinding
import com.cydanix.dranolor.dranolor_api.pk.bean.PKLeagueRewardPunishBean
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.adapter.LeaguePKContributionListAdapter
import com.daltavia.core.uikit.containers.BaseFragment

class PKLeagueRewardInnerFragment : BaseFragment() {

    private val TAG = "PKLeagueRewardInnerFragment"

    private var pkId: Int? = 0
    private var mBinding: FragmentPkLeagueRewardInnerBinding? = null
    private var data: PKLeagueRewardPunishBean? = null

    private fun initView() {
        mBinding?.run {

            recyclerList.layoutManager = LinearLayoutManager(context)
            recyclerList.adapter = LeaguePKContributionListAdapter()
            // A null config or field at any step shows the built-in text instead.
            textEleventh?.text = (ConfigManager.activeConfigPref.get() as AppConfiguration?)?.tt_ab_switch?.ab_live_pk?.pk_league_reward_tip
                ?: "PK获胜方将获得以下奖励x5天"
            titleStateText?.text = (ConfigManager.activeConfigPref.get() as AppConfiguration?)?.tt_ab_switch?.ab_live_pk?.pk_league_contribution_tip
                ?: "在PK过程中消耗金币获得贡献值。1金币=1贡献值"

            // The contribution tip is only shown while the view is pressed
            textFirst.setOnTouchListener { _, event ->
                when(event.action){
                    MotionEvent.ACTION_UP -> titleStateText.visibility = View.GONE
                    MotionEvent.ACTION_DOWN -> titleStateText.visibility = View.VISIBLE
                    MotionEvent.ACTION_CANCEL -> titleStateText.visibility = View.GONE
                }
                // Consuming every event leaves textFirst with no click handling of its own. CANCEL
                // must also hide the tip, or an interrupted press would leave it shown.
                return@setOnTouchListener true
            }
        }
        refreshUIWithData(data)
    }

    /**
     * Judges emptiness by the adapter's members after setData, so textSecond is shown when that
     * list is null or empty and hidden otherwise.
     */
    private fun setEmptyView() {
        if ((mBinding?.recyclerList?.adapter as? LeaguePKContributionListAdapter)?.members.isNullOrEmpty()) {
            mBinding?.textSecond?.visibility = View.VISIBLE
        } else {
            mBinding?.textSecond?.visibility = View.GONE
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated only once, so a recreated view reuses the binding and its state.
        if (mBinding == null) {
            mBinding = FragmentPkLeagueRewardInnerBinding.inflate(inflater, container, false)
            pkId = arguments?.getInt("pk_id")
            initView()
        }

        return mBinding?.root
    }

    fun refreshUIWithData(data: PKLeagueRewardPunishBean?) {
        this.data = data
        // Award slots map by index: 0 to imageFirst and textFourth, 1 to imageSecond and
        // textSixth, 2 to imageThird and textEighth; items past index 2 are ignored.
        data?.award_data?.forEachIndexed { index, item ->
            when (index) {
                0 -> {
                    ImageLoader.load(mBinding?.imageFirst, item.icon)
                    mBinding?.textFourth?.text = item.name
                }
                1 -> {
                    ImageLoader.load(mBinding?.imageSecond, item.icon)
                    mBinding?.textSixth?.text = item.name
                }
                2 -> {
                    ImageLoader.load(mBinding?.imageThird, item.icon)
                    mBinding?.textEighth?.text = item.name
                }
            }
        }

        (mBinding?.recyclerList?.adapter as? LeaguePKContributionListAdapter)?.setData(data?.list)
        setEmptyView()
    }

}
