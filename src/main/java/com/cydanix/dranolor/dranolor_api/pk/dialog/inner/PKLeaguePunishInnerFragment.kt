/*
 * Shows a PK league's punishment rules: tip and condition text from the active remote config with
 * built-in fallbacks, up to two punishment item names, and a button that opens the non-punish
 * dialog for this PK.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config6.ConfigManager
import app.router.Router2
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPkLeaguePunishInnerBinding
import com.cydanix.dranolor.dranolor_api.pk.bean.PKLeagueRewardPunishBean
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment

class PKLeaguePunishInnerFragment : BaseFragment() {

    private val TAG = "PKLeaguePunishInnerFragment"

    private var pkId: Int? = 0
    private var mBinding: FragmentPkLeaguePunishInnerBinding? = null
    private var data: PKLeagueRewardPunishBean? = null

    private fun initView() {
        mBinding?.run {
            textView4.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    Router2.build3("/dranolor/league/pk/non_punish_dialog")
                        .withParam("pk_id", pkId.toString())
                        .execute()
                }
            })

            // A null at any step of the config chain falls back to the built-in text.
            textView5?.text = (ConfigManager.activeConfigPref.get() as AppConfiguration?)?.tt_ab_switch?.ab_live_pk?.pk_league_punish_tip
                ?: "PK活动结束后，失败的家族全员要加惩罚标\n(胜方榜一大哥的丫头或者跟班x5天)"
            textView1.text = (ConfigManager.activeConfigPref.get() as AppConfiguration?)?.tt_ab_switch?.ab_live_pk?.pk_league_punish_conditions
                ?: "\n" +
                "  1、PK中在败方贡献2W金币以上的用户免受惩罚，且能帮助另外1人免除惩罚；\n" +
                "  2、PK中在败方贡献2W金币以上且全局排行榜第一的用户，可帮助另外3个人免除惩罚；\n" +
                "  3、PK中在败方贡献2W金币以上且全局排行榜第二的用户，可帮助另外2个人免除惩罚；\n" +
                "  4、PK中在败方贡献2W金币以上且全局排行榜第三的用户，可帮助另外1个人免除惩罚；"

        }
        // Applies data passed to refreshUIWithData before the binding existed, when that call
        // could only store it.
        refreshUIWithData(data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating once keeps the same view, and arguments are read only on this first pass; a
        // missing pk_id key reads as 0, and missing arguments give null.
        if (mBinding == null) {
            mBinding = FragmentPkLeaguePunishInnerBinding.inflate(inflater, container, false)
            pkId = arguments?.getInt("pk_id")
            initView()
        }

        return mBinding?.root
    }

    /**
     * Only the first two punish_data items are shown, index 0 in textView2 and index 1 in
     * textView3; extra items are ignored, and a shorter list leaves the remaining text unchanged.
     */
    fun refreshUIWithData(data: PKLeagueRewardPunishBean?) {
        this.data = data
        data?.punish_data?.forEachIndexed { index, item ->
            when (index) {
                0 -> {
                    mBinding?.textView2?.text = item.name
                }
                1 -> mBinding?.textView3?.text = item.name
            }
        }
    }

}
