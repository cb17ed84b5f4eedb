/*
 * Shows the winning-side result of a league PK match as a dialog: the top three contributors, up
 * to three award entries, the viewer's own rank and weekly contribution, and a tip text. On each
 * view creation it registers an observer on the view model's reward LiveData and asks the view
 * model to fetch results for the current room and PK id. Every emission is stored in the data
 * field and the whole view is redrawn by initView. Before any data arrives, initView has already
 * run once, so placeholders show first.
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
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.DialogPkLeagueResultWinBinding
import com.cydanix.dranolor.dranolor_api.pk.bean.AwardItemV2
import com.cydanix.dranolor.dranolor_api.pk.bean.ContributionMember
import com.cydanix.dranolor.dranolor_api.pk.bean.PKLeagueRewardPunishBean
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.model.PKLeagueRewardOrPunishViewModel
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.live.room.DranoLorState
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.log4.Logger2
import session.UserSession

class PKLeagueResultWinDialog : BaseDialogFragment() {

    private val TAG = PKLeagueResultWinDialog::class.java.simpleName
    private val viewModel: PKLeagueRewardOrPunishViewModel by viewModels()
    private var pkId: Int? = 0
    private var pkResult: Int? = 0

    private var mBinding: DialogPkLeagueResultWinBinding? = null

    private var data: PKLeagueRewardPunishBean? = null

    /**
     * The binding is inflated and arguments read only on the first call, and the binding is kept
     * in the field afterwards. The observer and the request are still repeated on every call,
     * since each new view lifecycle needs its own observer. If the argument key is absent,
     * Bundle.getInt yields 0; if arguments are null, the id becomes null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogPkLeagueResultWinBinding.inflate(inflater, container, false)
            pkId = arguments?.getInt("pk_id")
            pkResult = arguments?.getInt("pk_result")
            initView()
        }
        addObserver()
        loadData()
        return mBinding?.root
    }

    private fun addObserver() {
        Logger2.info(TAG, "addObserver::viewModel::${viewModel.hashCode()}")
        // Each result replaces data wholesale and triggers a full redraw; earlier values are not
        // merged.
        viewModel.rewardPunishLiveData.observeLiveData(false, owner = viewLifecycleOwner) {
            data = it
            initView()
        }
    }

    private fun initView() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBinding?.apply {
            sparkleImage?.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // Slots are filled by list position, so a list of two entries fills the first two
            // slots and the third gets the empty placeholder.
            setRankItem(crownImage, leftTeamText, rightNameText, data?.list?.getOrNull(0))
            setRankItem(leftAvatarImage, rightTeamText, leftScoreText, data?.list?.getOrNull(1))
            setRankItem(rightAvatarImage, scoreValueText, rightScoreText, data?.list?.getOrNull(2))

            setAwardItem(rightFrameImage, leftDecorImage, subtitleText, data?.award_data_v2?.getOrNull(0))
            setAwardItem(leftStarImage, rightDecorImage, timeText, data?.award_data_v2?.getOrNull(1))
            setAwardItem(rightStarImage, trophyImage, rankText, data?.award_data_v2?.getOrNull(2))

            // The configured tip is used only when the config object and every nested field down
            // to the tip are non-null; otherwise the built-in text is shown.
            countdownText.text =
                (ConfigManager.getActiveConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.ab_live_pk?.pk_league_contribution_tip
                    ?: "马上开启红包雨，胜方联盟将瓜分本次PK双方联盟的 1% 贡献值，获得金币奖励～\nPK过程中赠送礼物累计火力值，1 金币 = 10 贡献值"

            mBinding?.rightRankText?.apply {
                // Only a positive rank is shown as a number. For example, rank 5 gives "5", while
                // a null or 0 rank falls through to the not-ranked text.
                text = if ((data?.self_data?.rank ?: 0) > 0) "${data?.self_data?.rank}" else "未上榜"
            }
            // Without an own entry in the result, the signed-in member's profile is shown
            ImageLoader.load(
                mBinding?.backgroundImage,
                data?.self_data?.avatar_url ?: UserSession.getInstance().getCurrentMember()?.avatar,
                isCircle = true
            )
            mBinding?.rewardText?.apply {
                text = data?.self_data?.nickname ?: UserSession.getInstance().getCurrentMember()?.nickname
            }
            mBinding?.leftNameText?.apply {
                text = "${data?.self_data?.week_contribution ?: 0}"
            }

        }
    }

    private fun loadData() {
        Logger2.info(TAG, "loadData::pkId::$pkId")
        // Both the room id and pkId may be null here; the request is passed whatever is present.
        viewModel.requestRewardPunish(DranoLorState.instance.liveRoom?.id, pkId)
    }

    /**
     * A null member switches the slot to the empty avatar resource, placeholder name and a partly
     * transparent white, and hides the score. A present member restores full white and visibility,
     * which is needed because slots are redrawn on every emission.
     */
    private fun setRankItem(mAvatarImage: ImageView?, mNameText: TextView?, mScoreText: TextView?, data: ContributionMember?) {
        if (null == data) {
            mAvatarImage?.setImageResource(ResourceIds.rank_empty_avatar)
            mNameText?.text = "虚位以待"
            mNameText?.setTextColor(Color.parseColor("#ccffffff"))
            mScoreText?.visibility = View.GONE
        } else {
            ImageLoader.load(mAvatarImage, data.avatar_url, isCircle = true)
            mNameText?.text = data.nickname
            mNameText?.setTextColor(Color.parseColor("#ffffff"))
            mScoreText?.visibility = View.VISIBLE
            mScoreText?.text = "贡献值 ${data.week_contribution}"
        }
    }

    private fun setAwardItem(mLeftImage: ImageView?, mRightImage: ImageView?, mTextView: TextView?, data: AwardItemV2?) {
        ImageLoader.load(mLeftImage, data?.avatar?.icon)
        ImageLoader.load(mRightImage, data?.title?.icon)
        // With no award entry, the text is set to null, which a TextView displays as empty.
        mTextView?.text = data?.avatar?.name
    }

}
