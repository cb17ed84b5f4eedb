/*
 * Shows the garden butler dialog. onCreateView inflates the binding once, and initView reads the
 * current game info from GardenGameDataRepository twice: once for hasButler and once for
 * stewardInfo. These values decide the enabled state and text of descriptionText. Tapping
 * descriptionText opens the /find/cp/match route and then closes the dialog.
 */
package com.velneto.game.mining.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quararo.game.game_common.databinding.DialogGameGardenHourseKeeperBinding
import com.cydanix.disableView
import com.cydanix.enableView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.guide.GardenGameDataRepository
import app.router.Router2
import time.TimeUtils

class GameGardenHourseKeeperDialog : BaseDialogFragment() {

    private var mBinding: DialogGameGardenHourseKeeperBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogGameGardenHourseKeeperBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.apply {
            iconImage.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // hasButler decides whether descriptionText is disabled or enabled, with a matching
            // fixed text for each case.
            if (GardenGameDataRepository.getCurrentGameInfo().hasButler) {
                descriptionText.disableView()
                descriptionText.text = "已激活"
            } else {
                descriptionText.enableView()
                descriptionText.text = "组CP开通花园管家"
            }
            val stewardInfo = GardenGameDataRepository.getCurrentGameInfo().stewardInfo
            // The hour count comes from stewardInfo.manHours; if stewardInfo is null it falls back
            // to 0, so a value of 8 puts 8 into the sentence and a null gives 0.
            descriptionText.text = "管家在你离线期间最多工作" + (stewardInfo?.manHours ?: 0) + "小时"

            descriptionText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The time is read at the moment of the tap and sent as click_timestamp with
                    // the route.
                    val clickTimestamp = TimeUtils.currentTimeMillis()
                    // The route gets three parameters: event_source game_find_cp, game_ty -100 and
                    // the click time.
                    Router2.build("/find/cp/match")
                        .addParameter("event_source", "game_find_cp")
                        .addParameter("game_ty", -100)
                        .addParameter("click_timestamp",clickTimestamp)
                        .execute()
                    // The dialog closes only after the navigation has been executed.
                    dismissAllowingStateLoss()
                }
            })
        }
    }
}
