/*
 * Shows a league PK loss result dialog. It inflates its binding once, reads pk_id and pk_result
 * from the arguments and draws an empty placeholder state. It then asks the view model for reward
 * and punishment data for the current live room and this PK. Each bean the view model emits is
 * stored in data and the whole view is redrawn from it. initView can run before any data arrives,
 * so every value it reads is null-safe and falls back to placeholder text or to the session user.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog.league

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.DialogPkLeagueResultLoseBinding
import com.cydanix.dranolor.dranolor_api.pk.bean.ContributionMember
import com.cydanix.dranolor.dranolor_api.pk.bean.PKLeagueRewardPunishBean
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.model.PKLeagueRewardOrPunishViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.config6.ConfigManager
import image.loadImage
import app.log4.Logger2
import app.live.room.DranoLorState
import app.router.Router2
import session.UserSession

class PKLeagueResultLoseDialog: BaseDialogFragment() {

    private var mBinding: DialogPkLeagueResultLoseBinding? = null
    private val viewModel: PKLeagueRewardOrPunishViewModel by viewModels()

    private val TAG = PKLeagueResultLoseDialog::class.java.simpleName
    /**
     * getInt returns 0 when the key is absent, so pkId only stays null if there are no arguments
     * at all.
     */
    private var pkId: Int? = 0
    private var pkResult: Int? = 0
    private var data: PKLeagueRewardPunishBean? = null

    private fun addObserver() {
        Logger2.i(TAG, "addObserver::viewModel::" + viewModel.hashCode())
        // Bound to viewLifecycleOwner so the callback ends with the view; each emission replaces
        // data and redraws every field rather than patching single ones.
        viewModel.rewardPunishLiveData.observeLiveData(false, viewLifecycleOwner) { bean ->
            data = bean
            initView()
        }
    }

    private fun initView() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mBinding?.viewClose?.setOnClickListener { dismissAllowingStateLoss() }
        mBinding?.apply {
            // Slots 0 to 2 map to ranks 1 to 3; getOrNull turns a short list into nulls, so a
            // two-member list shows the third slot as a placeholder.
            setRankItem(ivRank1Avatar, tvRank1Name, tvRank1Contribution, data?.list?.getOrNull(0))
            setRankItem(ivRank2Avatar, tvRank2Name, tvRank2Contribution, data?.list?.getOrNull(1))
            setRankItem(ivRank3Avatar, tvRank3Name, tvRank3Contribution, data?.list?.getOrNull(2))
            tvPunish1.text = data?.punish_data?.getOrNull(0)?.name
            tvPunish2.text = data?.punish_data?.getOrNull(1)?.name
            // Configured texts fall back to the built-in defaults
            tvPunishTip?.text = ConfigManager.getActiveConfigPref().get()?.tt_ab_switch?.ab_live_pk?.pk_league_punish_tip
                ?:"PK活动结束后，PK战败方联盟全体成员将加带惩罚标签（胜方榜一大哥的丫头or跟班），有效期5天；"

            tvPunishConditions.text = ConfigManager.getActiveConfigPref().get()?.tt_ab_switch?.ab_live_pk?.pk_league_punish_conditions ?:"""
  1、PK中在败方贡献2W金币以上的用户免受惩罚，且能帮助另外1人免除惩罚；
  2、PK中在败方贡献2W金币以上且全局排行榜第一的用户，可帮助另外3个人免除惩罚；
  3、PK中在败方贡献2W金币以上且全局排行榜第二的用户，可帮助另外2个人免除惩罚；
  4、PK中在败方贡献2W金币以上且全局排行榜第三的用户，可帮助另外1个人免除惩罚；"""
            // A missing count is treated as zero; only a positive count enables the button, so a
            // count of 2 shows X2 at full opacity and routes to the non-punish dialog with pk_id.
            val times = data?.impunity_times ?: 0
            if (times > 0) {
                tvImpunity.text = "帮TA免惩X${data?.impunity_times?:0}"
                tvImpunity.alpha = 1f
                tvImpunity.setOnClickListener (object : NoDoubleClickListener()  {
                    override fun onNoDoubleClick(v: View?) {
                        Router2.build("/dranolor/league/pk/non_punish_dialog")
                            .addParameter("pk_id", pkId.toString())
                            .execute()
                    }
                })
            } else {
                tvImpunity.alpha = 0.5f
                tvImpunity.text = "免惩条件未满足"
            }

            // A missing rank or a rank of 0 both show the unranked text.
            tvSelfRank?.text = if ((data?.self_data?.rank?:0) > 0) "${data?.self_data?.rank}" else "未上榜"
            ivSelfAvatar.loadImage(data?.self_data?.avatar_url ?: UserSession.getInstance().member?.avatar, circleCrop = true)
            tvSelfNickname?.text = data?.self_data?.nickname ?: UserSession.getInstance().member?.nickname
            tvSelfContribution?.text = "${data?.self_data?.week_contribution ?:0}"
        }

    }

    private fun loadData() {
        Logger2.i(TAG, "loadData::pkId::$pkId")
        val liveData = DranoLorState.getLiveRoom()
        // The room id is null when there is no live room, and it is passed on unchanged.
        viewModel.requestRewardPunish(liveData?.id, pkId)
    }

    /**
     * The same views are reused on every redraw, so the member branch must set the score visible
     * again after an empty pass has hidden it.
     */
    private fun setRankItem(bt: ImageView?, tvName: TextView?, tvScore: TextView?,member: ContributionMember?) {
        if (member == null) {
            bt?.setImageResource(ResourceIds.rankEmptyAvatar)
            tvName?.text = "虚位以待"
            tvName?.setTextColor(Color.parseColor("#ccffffff"))
            tvScore?.visibility = View.GONE
        } else {
            bt.loadImage(member.avatar_url, circleCrop = true)
            tvName?.text = member.nickname
            tvName?.setTextColor(Color.parseColor("#ffffff"))
            tvScore?.visibility = View.VISIBLE
            tvScore?.text = "贡献值 ${member.week_contribution}"
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is created only once, so a later onCreateView returns the existing root
        // without re-reading the arguments.
        if (mBinding == null) {
            mBinding = DialogPkLeagueResultLoseBinding.inflate(inflater, container, false)
            pkId = arguments?.getInt("pk_id")
            pkResult = arguments?.getInt("pk_result")
            initView()
        }
        // The observer is registered before the request, so the response is delivered to it.
        addObserver()
        loadData()
        return mBinding?.root
    }
}
