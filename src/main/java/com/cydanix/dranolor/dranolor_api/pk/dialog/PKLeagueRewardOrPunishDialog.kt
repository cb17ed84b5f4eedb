/*
 * Shows a league-battle settlement dialog with a reward tab and a punishment tab. On the first
 * inflation it reads pk_id and pk_result from its arguments, wires the buttons and opens the first
 * tab. On every onCreateView it then observes the ViewModel's LiveData and asks for settlement
 * data, so the initial inner fragment already exists when the result arrives. Each result fills
 * the header views and goes to whichever inner fragments have been created. The tabs swap
 * fragments in one shared container.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.log4.Logger2
import session.UserSession
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.DialogPkLeagueRewardOrPunishBinding
import com.cydanix.dranolor.dranolor_api.pk.bean.PKLeagueRewardPunishBean
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.PKLeaguePunishInnerFragment
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.PKLeagueRewardInnerFragment
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.model.PKLeagueRewardOrPunishViewModel
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * @des 联盟战结算页
 */
class PKLeagueRewardOrPunishDialog: BaseDialogFragment() {

    private val TAG = "PKLeagueRewardOrPunishDialog"
    /**
     * Null only when there is no arguments bundle; a bundle without the key gives 0.
     */
    private var pkId: Int? = 0
    /**
     * 1 blocks the punishment tab with a toast and 2 blocks the reward tab; any other value,
     * including a missing 0, opens on reward and allows both tabs.
     */
    private var pkResult: Int? = 0
    /**
     * Latest bean from the LiveData, kept to seed an inner fragment that is created after the data
     * has arrived.
     */
    private var data: PKLeagueRewardPunishBean? = null

    /**
     * Kept across onCreateView calls so views, listeners and the first tab are set up once per
     * dialog instance.
     */
    private var mBinding: DialogPkLeagueRewardOrPunishBinding? = null
    private val TAB_INDEX_REWARD = 0
    private val TAB_INDEX_PUNISH = 1
    private var pkLeagueRewardFragment: PKLeagueRewardInnerFragment? = null
    private var pkLeaguePunishFragment: PKLeaguePunishInnerFragment? = null

    /**
     * Scoped to this dialog, so each view recreation reuses the same ViewModel and its LiveData.
     */
    private val viewModel: PKLeagueRewardOrPunishViewModel by lazy {
        ViewModelProvider(this).get(PKLeagueRewardOrPunishViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogPkLeagueRewardOrPunishBinding.inflate(
                inflater, container, false
            )
            pkId = arguments?.getInt("pk_id")
            pkResult = arguments?.getInt("pk_result")
            initView()
        }
        // Runs on every onCreateView; the observer is bound to the new viewLifecycleOwner and goes
        // away with that view.
        addObserver()
        loadData()
        return mBinding?.root
    }

    private fun addObserver(){
        Logger2.i(TAG, "addObserver::viewModel::${viewModel.hashCode()}")

        viewModel.rewardPunishLiveData.observeLiveData(false, viewLifecycleOwner) {
            data = it
            mBinding?.punishText?.let { textView ->
                val showRank = it?.self_data?.rank ?: 0
                val rank = if (showRank > 0) "${it?.self_data?.rank}" else "未上榜"
                textView.text = rank
            }
            // Falls back to the session member's avatar when self_data or its avatar_url is null.
            ImageLoader.loadUrl(
                mBinding?.backgroundImage,
                it?.self_data?.avatar_url
                    ?: UserSession.getSession().getMember()?.avatar,
                circle = true
            )
            mBinding?.rewardText?.text =
                it?.self_data?.nickname ?: UserSession.getSession()
                    .getMember()?.nickname
            // A missing weekly contribution is shown as "0".
            mBinding?.titleText?.text = "${it?.self_data?.week_contribution ?: 0}"
            // Fragments that have not been created are still null here, so the safe calls skip
            // them.
            pkLeaguePunishFragment?.refreshUIWithData(it)
            pkLeagueRewardFragment?.refreshUIWithData(it)
        }
    }

    /**
     * Creates each inner fragment at most once and gives it pk_id (0 when pkId is null). Any index
     * other than the two tab constants does nothing.
     */
    private fun changeTab(index: Int) {
        if (index == TAB_INDEX_PUNISH) {
            mBinding?.let { binding ->
                if (pkLeaguePunishFragment == null) {
                    pkLeaguePunishFragment = PKLeaguePunishInnerFragment()
                    // 传递参数
                    val bundle = Bundle()
                    bundle.putInt("pk_id", pkId ?: 0)
                    pkLeaguePunishFragment?.arguments = bundle

                    pkLeaguePunishFragment?.refreshUIWithData(data)
                }
                val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
                // replace drops the current child from the container. The instance stays in its
                // field, so switching back reuses the same fragment.
                transaction.replace(DranoLorApiConstants.containerId, pkLeaguePunishFragment!!)
                // commitAllowingStateLoss does not throw if the host state has already been saved.
                transaction.commitAllowingStateLoss()
                binding.footerLayout.setBackgroundResource(ResourceIds.punishTabBackground)
            }
        } else if (index == TAB_INDEX_REWARD) {
            mBinding?.let { binding ->
                if (pkLeagueRewardFragment == null) {
                    pkLeagueRewardFragment = PKLeagueRewardInnerFragment()
                    // 传递参数
                    val bundle = Bundle()
                    bundle.putInt("pk_id", pkId ?: 0)
                    pkLeagueRewardFragment?.arguments = bundle

                    pkLeaguePunishFragment?.refreshUIWithData(data)
                }
                val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
                transaction.replace(DranoLorApiConstants.containerId, pkLeagueRewardFragment!!)
                transaction.commitAllowingStateLoss()
                binding.footerLayout.setBackgroundResource(ResourceIds.rewardTabBackground)
            }
        }
    }

    private fun initView() {
        // Full width, with height wrapping the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mBinding?.let { binding->
            binding.iconImage?.setOnClickListener {
                dismissAllowingStateLoss()
            }

            binding.confirmText?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // A winner, result 1, only gets a toast instead of the punishment tab.
                    if (pkResult != 1) {
                        changeTab(TAB_INDEX_PUNISH)
                    } else {
                        ToastUtils.showTextToast("您为本次PK胜利方！")
                    }
                }
            })

            binding.cancelText?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // A loser, result 2, only gets a toast instead of the reward tab.
                    if (pkResult != 2) {
                        changeTab(TAB_INDEX_REWARD)
                    } else {
                        ToastUtils.showTextToast("您为本次PK战败方！")
                    }
                }
            })
        }

        // Opens on punishment only for result 2; every other value opens on reward.
        if (pkResult != null && pkResult == 2) {
            changeTab(TAB_INDEX_PUNISH)
        } else {
            changeTab(TAB_INDEX_REWARD)
        }
    }

    private fun loadData() {
        Logger2.i(TAG, "loadData::pkId::${pkId}")
        // The room id is null when DranoLorState has no live room.
        viewModel.requestRewardPunish(DranoLorState.instance.getLiveRoom()?.id, pkId)
    }
}
